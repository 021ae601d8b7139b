// Stand-in for the ad SDK's ad container view: the views it holds by id, the handlers its text views
// registered, and the OMID session; it accepts events sent to its id and ad session.
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iab.omid.library.adcolony.adsession.AdSession;

import java.util.ArrayList;
import java.util.HashMap;

public class AdContainer extends FrameLayout {
    public final Context context;
    public final int id;
    public final String adSessionId;
    public int height;
    public AdSession adSession;
    public final ArrayList<EventHandler> handlers = new ArrayList<>();
    public final ArrayList<String> handlerNames = new ArrayList<>();
    public final HashMap<Integer, TextView> editTextViews = new HashMap<>();
    public final HashMap<Integer, TextView> textViews = new HashMap<>();
    public final HashMap<Integer, View> viewMap = new HashMap<>();
    public final HashMap<Integer, Boolean> editableFlags = new HashMap<>();
    public final HashMap<Integer, EmbeddedView> embeddedViews = new HashMap<>();

    public AdContainer(Context context, int id, String adSessionId) {
        super(context);
        this.context = context;
        this.id = id;
        this.adSessionId = adSessionId;
    }

    public boolean accepts(AdEvent event) {
        return event.data.json.optInt("container_id") == id
                && adSessionId.equals(event.data.getString("ad_session_id"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }
}
