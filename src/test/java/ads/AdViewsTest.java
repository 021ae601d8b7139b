/*
 * Tests, under Robolectric, how ad event handlers build, restyle, hide and remove views in an
 * AdContainer with id 1 and session s. Each test builds an AdEvent from JSON whose container and
 * session match that container and hands it to a handler. It then reads back the view tree, the
 * container's maps and the shared logger. Events delivered with send reach their handlers through
 * a global registration instead of a direct call, which also tests that each handler acts on its
 * own view only.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.adcolony.adsession.AdSession;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdViewsTest {
    final AdContainer container = new AdContainer(RuntimeEnvironment.getApplication(), 1, "s");
    /**
     * The entries come from the logger of the static controller, so the tests for missing views
     * look for their line with contains.
     */
    final List<String> log = AdEnvironment.getController().getLogger().entries;

    /**
     * fields is appended after the id, so it must start with a comma or be empty. container_id 1
     * and session s address the container built above.
     */
    static AdEvent event(String type, int id, String fields) throws Exception {
        return new AdEvent(type, 1, new AdJson("{\"container_id\":1,\"ad_session_id\":\"s\",\"id\":" + id + fields + "}"));
    }

    @Test
    public void editableEventCreatesAHiddenStyledTextViewWithItsTenHandlers() throws Exception {
        container.adSession = new AdSession();
        // The asserts below expect this editable create to give bold text from font_style 1 and
        // alignment centred horizontally at the bottom from align_x 1 and align_y 2. They also
        // expect a 70 by 20 view placed at 5,6.
        new TextViewFactory(container).handle(event("TextView.create", 3, ",\"editable\":true,\"x\":5,\"y\":6,"
                + "\"width\":70,\"height\":20,\"font_family\":3,\"font_style\":1,\"font_size\":18,\"text\":\"hi\","
                + "\"background_color\":\"#00FF00\",\"font_color\":\"#FF0000\",\"align_x\":1,\"align_y\":2"));

        AdTextView view = (AdTextView) container.getChildAt(0);
        // Editable views start hidden and stay so until a set_visible event arrives.
        assertEquals(View.INVISIBLE, view.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals("70x20+5+6", params.width + "x" + params.height + "+" + params.leftMargin + "+" + params.topMargin);
        assertEquals(Typeface.BOLD, view.getTypeface().getStyle());
        assertEquals(18f, view.getTextSize(), 0f);
        assertEquals("hi", view.getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, view.getGravity());
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(10, container.handlers.size());
        assertEquals("TextView.align", container.handlerNames.get(9));
        assertSame(view, container.editTextViews.get(3));
        assertTrue(container.editableFlags.get(3));
        // The view is registered with the ad session as a friendly obstruction of purpose OTHER.
        assertEquals(FriendlyObstructionPurpose.OTHER, container.adSession.friendlyObstructions.get(view));

        // The handlers answer through the global registration, each to its own view only.
        event("TextView.set_visible", 3, ",\"visible\":true").send();
        event("TextView.set_font_size", 3, ",\"font_size\":24").send();
        event("TextView.set_font_style", 3, ",\"font_style\":2").send();
        Typeface italic = view.getTypeface();
        // A style of 7 is stored in fontStyle but leaves the italic typeface in place, which the
        // assertSame below checks.
        event("TextView.set_font_style", 3, ",\"font_style\":7").send();
        // This event is addressed to id 8, which has no view, so the size of view 3 stays 24.
        event("TextView.set_font_size", 8, ",\"font_size\":9").send();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(24f, view.getTextSize(), 0f);
        assertEquals(Typeface.ITALIC, italic.getStyle());
        assertEquals(7, view.fontStyle);
        assertSame(italic, view.getTypeface());
    }

    @Test
    public void otherEventsMakeAButtonStyledOrPlainLabel() throws Exception {
        TextViewFactory factory = new TextViewFactory(container);
        // Within one factory, the button flag makes id 3 clickable, and without that flag id 4
        // stays a plain label that is not editable.
        factory.handle(event("TextView.create", 3, ",\"button\":true,\"text\":\"b\",\"width\":50,\"height\":10"));
        factory.handle(event("TextView.create", 4, ",\"text\":\"l\",\"width\":50,\"height\":10"));

        assertEquals(2, container.getChildCount());
        assertTrue(container.textViews.get(3).isClickable());
        assertFalse(container.textViews.get(4).isClickable());
        assertFalse(container.editableFlags.get(4));
    }

    @Test
    public void destroyRemovesATextViewByIdOrReportsItMissing() throws Exception {
        new TextViewFactory(container).handle(event("TextView.create", 3, ",\"editable\":true"));
        ViewDestroyHandler destroy = new ViewDestroyHandler(container);

        // Removal clears the child and also its entries in viewMap and editTextViews, so the
        // second destroy finds nothing and logs the missing line.
        destroy.handle(event("TextView.destroy", 3, ""));
        assertEquals(0, container.getChildCount());
        assertTrue(container.viewMap.isEmpty() && container.editTextViews.isEmpty());
        destroy.handle(event("TextView.destroy", 3, ""));
        assertTrue(log.contains("missing TextView.destroy 3"));
    }

    @Test
    public void removeUnregistersAModuleViewsModuleAndReportsAMissingView() throws Exception {
        ModuleView view = new ModuleView(container.getContext(), 9);
        container.addView(view);
        container.viewMap.put(7, view);
        container.embeddedViews.put(7, view);
        AdModule module = AdEnvironment.getController().getModule();
        module.modules.add(9);
        ViewRemoveHandler remove = new ViewRemoveHandler(container);

        // This event carries container_id 2 after the helper's 1, and the test expects it to leave
        // the view in place.
        remove.handle(event("WebView.destroy", 7, ",\"container_id\":2"));
        assertEquals(1, container.getChildCount());
        // The matching destroy removes the view and also unregisters its module 9 from the
        // controller's module.
        remove.handle(event("WebView.destroy", 7, ""));
        assertEquals(0, container.getChildCount());
        assertFalse(module.modules.contains(9));
        remove.handle(event("WebView.destroy", 7, ""));
        assertTrue(log.contains("missing WebView.destroy 7"));
    }

    @Test
    public void visibilityShowsOrHidesItsImageOnly() throws Exception {
        ImageAd image = new ImageAd(container.getContext(), 4, container);
        VisibilityHandler handler = new VisibilityHandler(image);

        handler.handle(event("ImageView.set_visible", 4, ",\"visible\":false"));
        // Id 5 is not the image's id 4, so this visible event must not show the image.
        handler.handle(event("ImageView.set_visible", 5, ",\"visible\":true"));
        assertEquals(View.INVISIBLE, image.getVisibility());
        handler.handle(event("ImageView.set_visible", 4, ",\"visible\":true"));
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void bannerTaskPinsTheCornerViewToTheContainersBottom() {
        BannerAdView banner = new BannerAdView(container.getContext());
        banner.density = 2;
        banner.container = container;
        container.height = 100;

        new AddBannerViewTask(banner, container.getContext()).run();

        assertSame(banner.contentView, container.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.contentView.getLayoutParams();
        // At density 2 the corner view is expected to be 8 pixels square. Its top margin of 92 is
        // the container height of 100 minus those 8 pixels, which pins it to the bottom left.
        assertEquals("8x8+0+92", params.width + "x" + params.height + "+" + params.leftMargin + "+" + params.topMargin);
    }
}
