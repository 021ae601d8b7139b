/*
 * Robolectric checks of a shadow painter whose three gradient colours are derived from a base
 * colour, and of a binder proxy for a string provider interface.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;
import android.os.Binder;
import app.proto.StringProviderProxy;
import app.shadow.ShadowPainter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidLibraryPiecesTest {

    @Test
    public void shadowAlphaStepsFollowTheBaseColour() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.shadowStartColor);
        // Each shadow colour keeps the base's RGB and applies its own alpha: for red, start 0x44,
        // middle 0x14 and end 0x00. The paint takes the start colour, and the default base yields
        // 0x44000000.
        painter.setBaseColor(Color.RED);
        assertEquals(0x44FF0000, painter.shadowStartColor);
        assertEquals(0x14FF0000, painter.shadowMiddleColor);
        assertEquals(0x00FF0000, painter.shadowEndColor);
        assertEquals(0x44FF0000, painter.shadowPaint.getColor());
    }

    @Test
    public void stringProviderProxyHoldsItsBinderAndDescriptor() {
        Binder binder = new Binder();
        StringProviderProxy proxy = new StringProviderProxy(binder);
        // The proxy returns the very binder it was built with and reports a fixed interface
        // descriptor.
        assertSame(binder, proxy.asBinder());
        assertEquals("com.google.android.gms.measurement.api.internal.IStringProvider", proxy.getInterfaceDescriptor());
    }
}
