/*
 * Builds and updates a MaterialButton's background as a stack of layers. Two drawables built from
 * shapeModel, a stroke layer and a background layer, sit in a LayerDrawable inside an
 * InsetDrawable, with a ripple and its mask around them. updateInternalBackground rebuilds the
 * stack from the fields and installs it. The getters then pull layers back out by position, so
 * they return null until a stack exists. Later shape or stroke changes either patch those layers
 * in place or rebuild the stack.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.oblelin.mibandfinder.R;

import d4.b_2;

import f4.f_2;
import f4.i_2;
import f4.m_2;

import k0.y_2;

public class ButtonBackgroundHelper {

    /**
     * Set to true here, which selects the RippleDrawable layout in updateInternalBackground and
     * the matching unwrap in getMaterialDrawable.
     */
    public static final boolean SUPPORTS_RIPPLE;
    /**
     * True on API 22 and below. There setShapeAppearanceModel2 rebuilds the background instead of
     * patching layers, unless padding was overridden.
     */
    public static final boolean IS_LEGACY_API;

    public final MaterialButton button;
    public i_2 shapeModel;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int strokeWidth;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int elevation;
    public int cornerRadius;
    /**
     * Root of the installed stack, which is the RippleDrawable itself in the ripple layout. It is
     * null until updateInternalBackground runs.
     */
    public LayerDrawable layerDrawable;
    public Drawable maskDrawable;
    public boolean useSurfaceColor = false;

    /**
     * When set, updateInsets and setShapeAppearanceModel2 skip rebuilding the background.
     */
    public boolean paddingOverridden = false;
    public boolean checkable = false;
    public boolean clickable = false;

    static {
        SUPPORTS_RIPPLE = true;
        IS_LEGACY_API = Build.VERSION.SDK_INT <= 22;
    }

    public ButtonBackgroundHelper(MaterialButton button, i_2 shapeModel) {
        this.button = button;
        this.shapeModel = shapeModel;
    }

    public f_2 getBackgroundDrawable() {
        return getMaterialDrawable(false);
    }

    /**
     * The inner shape is at layer 2 when there are three or more layers, otherwise at layer 1. In
     * the ripple layout that is the mask.
     */
    public m_2 getInnerShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (m_2) ((layerDrawable.getNumberOfLayers() > 2
                    ? layerDrawable.getDrawable(2)
                    : layerDrawable.getDrawable(1)));
        }
        return null;
    }

    public final f_2 getStrokeDrawable() {
        return getMaterialDrawable(true);
    }

    public final f_2 getMaterialDrawable(boolean getStroke) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // With ripple support the layers sit inside an InsetDrawable wrapped by the ripple.
            LayerDrawable drawable = SUPPORTS_RIPPLE
                    ? (LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()
                    : layerDrawable;
            // Layer 0 is the stroke drawable and layer 1 is the background drawable, following the
            // array order in updateInternalBackground.
            return (f_2) drawable.getDrawable(!getStroke ? 1 : 0);
        }
        return null;
    }

    public final void updateInsets(int insetTop, int insetBottom) {
        int paddingStart = y_2.e_2.f(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = y_2.e_2.e(button);
        int paddingBottom = button.getPaddingBottom();

        // The padding values and the old insets are read before the fields change, so the
        // adjustment below starts from the current state.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!paddingOverridden) {
            updateInternalBackground();
        }
        // The second and fourth values grow by the change in their inset. For example, padding top
        // 12 with the inset going from 6 to 10 gives 12 + 10 - 6 = 16.
        y_2.e_2.k(button, paddingStart, (paddingTop + insetTop) - oldInsetTop, paddingEnd, (paddingBottom + insetBottom) - oldInsetBottom);
    }

    /**
     * Stores the new model. On legacy API levels it rebuilds the whole background and writes back
     * the four padding values read beforehand. Otherwise it updates both shape layers and the
     * inner shape in place.
     */
    public void setShapeAppearanceModel2(i_2 shapeAppearanceModel) {
        this.shapeModel = shapeAppearanceModel;
        if (IS_LEGACY_API && !paddingOverridden) {
            int paddingStart = y_2.e_2.f(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = y_2.e_2.e(button);
            int paddingBottom = button.getPaddingBottom();
            updateInternalBackground();
            y_2.e_2.k(button, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }

        f_2 backgroundMaterialDrawable = getBackgroundDrawable();
        if (backgroundMaterialDrawable != null) {
            // The model is assigned on the drawable directly, so invalidateSelf is called to get a
            // redraw.
            backgroundMaterialDrawable.m.a = shapeAppearanceModel;
            backgroundMaterialDrawable.invalidateSelf();
        }
        f_2 strokeMaterialDrawable = getStrokeDrawable();
        if (strokeMaterialDrawable != null) {
            strokeMaterialDrawable.m.a = shapeAppearanceModel;
            strokeMaterialDrawable.invalidateSelf();
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Every call makes new drawables from the current fields and replaces the whole stack, so
     * earlier in-place changes to old layers are lost. setTint(0) gives the stroke layer a
     * transparent tint.
     */
    public final void updateInternalBackground() {
        f_2 buttonMaterialDrawable = new f_2(shapeModel);
        buttonMaterialDrawable.o(button.getContext());
        e0.a_2.b_2.h(buttonMaterialDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            e0.a_2.b_2.i(buttonMaterialDrawable, backgroundTintMode);
        }
        buttonMaterialDrawable.t(strokeWidth, strokeColor);
        f_2 maskMaterialDrawable = new f_2(shapeModel);
        maskMaterialDrawable.setTint(0);

        maskMaterialDrawable.s(
                strokeWidth,
                this.useSurfaceColor
                        ? s2.a_2.u(button, R.attr.colorSurface)
                        : 0);

        Drawable rippleContent;
        // The mask lies outside the InsetDrawable, so the insets apply only to the two shape
        // layers.
        if (SUPPORTS_RIPPLE) {
            maskDrawable = new f_2(shapeModel);
            e0.a_2.b_2.g(maskDrawable, -1);
            layerDrawable =
                    new RippleDrawable(
                            b_2.a(rippleColor),
                            new InsetDrawable(new LayerDrawable(new Drawable[] {maskMaterialDrawable, buttonMaterialDrawable}), insetLeft, insetTop, insetRight, insetBottom),
                            maskDrawable);
            rippleContent = layerDrawable;
        } else {
            maskDrawable = new d4.a_2(shapeModel);
            e0.a_2.b_2.h(maskDrawable, b_2.a(rippleColor));
            layerDrawable = new LayerDrawable(new Drawable[] {maskMaterialDrawable, buttonMaterialDrawable, maskDrawable});
            rippleContent = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setInternalBackground(rippleContent);
        // Read back through the getter, so the elevation is applied to layer 1 of the new stack.
        f_2 backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.p(elevation);
        }
    }

    /**
     * Updates stroke width and color in place without a rebuild. It does nothing before a stack
     * exists, and the stroke layer is only touched when the background layer is present.
     */
    public final void updateStroke() {
        f_2 backgroundDrawable = getBackgroundDrawable();
        f_2 strokeDrawable = getStrokeDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.t(strokeWidth, strokeColor);
            if (strokeDrawable != null) {
                strokeDrawable.s(
                        strokeWidth,
                        this.useSurfaceColor
                                ? s2.a_2.u(button, R.attr.colorSurface)
                                : 0);
            }
        }
    }
}
