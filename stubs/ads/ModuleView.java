// Stand-in for the ad SDK's embedded view that runs a module of its own.
package ads;

import android.content.Context;

public class ModuleView extends EmbeddedView {
    private final int adcModuleId;

    public ModuleView(Context context, int adcModuleId) {
        super(context);
        this.adcModuleId = adcModuleId;
    }

    public int getAdcModuleId() {
        return adcModuleId;
    }
}
