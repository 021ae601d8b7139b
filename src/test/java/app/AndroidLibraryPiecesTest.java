package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import androidx.customview.view.AbsSavedState;
import app.proto.StringProviderProxy;
import app.shadow.ShadowPainter;
import app.ui.button.ButtonBackgroundHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.oblelin.mibandfinder.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import savedstate.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidLibraryPiecesTest {

    private static ExtendableSavedState roundTrip(ExtendableSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void savedStateKeepsNamedBundlesInOrderThroughAParcel() {
        Bundle parent = new Bundle();
        parent.putString("s", "v");
        ExtendableSavedState state = new ExtendableSavedState(parent);
        Bundle a = new Bundle();
        a.putInt("x", 1);
        state.states.put("a", a);
        state.states.put("b", new Bundle());
        ExtendableSavedState copy = roundTrip(state);
        assertEquals(2, copy.states.size());
        assertEquals("a", copy.states.keyAt(0));
        assertEquals(1, copy.states.valueAt(0).getInt("x"));
        assertEquals("v", ((Bundle) copy.getSuperState()).getString("s"));
        assertSame(AbsSavedState.EMPTY_STATE, roundTrip(new ExtendableSavedState(AbsSavedState.EMPTY_STATE)).getSuperState());
        assertThrows(IllegalArgumentException.class, () -> new ExtendableSavedState((Bundle) null));
    }

    @Test
    public void shadowAlphaStepsFollowTheBaseColour() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.startAlpha);
        painter.setBaseColor(Color.RED);
        assertEquals(0x44FF0000, painter.startAlpha);
        assertEquals(0x14FF0000, painter.midAlpha);
        assertEquals(0x00FF0000, painter.endAlpha);
        assertEquals(0x44FF0000, painter.shadowPaint.getColor());
    }

    @Test
    public void buttonBackgroundIsLayeredThenFollowsInsetsStrokeAndShape() {
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ShapeAppearanceModel shape = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build();
        ButtonBackgroundHelper helper = new ButtonBackgroundHelper(button, shape);
        helper.updateStroke();
        assertNull(helper.getBackgroundDrawable());
        helper.backgroundTint = ColorStateList.valueOf(Color.RED);
        helper.strokeWidth = 2;
        helper.insetTop = 4;
        helper.updateInternalBackground();
        assertTrue(button.getBackground() instanceof RippleDrawable);
        assertEquals(helper.backgroundTint, helper.getBackgroundDrawable().getTintList());
        assertEquals(2f, helper.getBackgroundDrawable().getStrokeWidth(), 0f);
        assertSame(shape, helper.getInnerShape().getShapeAppearanceModel());

        button.setPadding(0, 10, 0, 10);
        helper.updateInsets(6, 2);
        assertEquals(12, button.getPaddingTop());
        assertEquals(12, button.getPaddingBottom());
        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20f).build();
        helper.setShapeAppearanceModel2(round);
        assertSame(round, helper.getStrokeDrawable().getShapeAppearanceModel());
        assertSame(round, helper.getInnerShape().getShapeAppearanceModel());
        helper.strokeWidth = 3;
        helper.updateStroke();
        assertEquals(3f, helper.getBackgroundDrawable().getStrokeWidth(), 0f);
    }

    @Test
    public void stringProviderProxyHoldsItsBinderAndDescriptor() {
        Binder binder = new Binder();
        StringProviderProxy proxy = new StringProviderProxy(binder);
        assertSame(binder, proxy.asBinder());
        assertEquals("com.google.android.gms.measurement.api.internal.IStringProvider", proxy.getInterfaceDescriptor());
    }
}
