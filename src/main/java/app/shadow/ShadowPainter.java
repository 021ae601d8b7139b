/*
 * Keeps the paints and colors for drawing a shadow: a base color becomes three alpha variants and
 * the main shadow paint takes the strongest, while corner and edge paints share dithered fill
 * settings.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();
    public int shadowStartColor, shadowMiddleColor, shadowEndColor;

    /**
     * Static, so every ShadowPainter shares these arrays; each color array has as many slots as
     * its positions array, 3 and 4.
     */
    public static final int[] edgeColors = new int[3];
    public static final float[] edgePositions = {0f, 0.5f, 1f};
    public static final int[] cornerColors = new int[4];
    public static final float[] cornerPositions = {0f, 0f, 0.5f, 1f};
    public final Paint cornerShadowPaint;
    public final Paint edgeShadowPaint;

    /**
     * setBaseColor runs before cornerShadowPaint and edgeShadowPaint are assigned, so it may touch only
     * shadowPaint.
     */
    public ShadowPainter(){
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);

        // Copied after the style is set, so the edge paint also gets the dither flag and FILL
        // style.
        edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    public void setBaseColor(int baseColor) {
        // Keeps the RGB of baseColor and replaces only its alpha: with Color.BLACK the three
        // colors are black at alpha 68, 20 and 0 out of 255.
        this.shadowStartColor = ColorUtils.setAlphaComponent(baseColor, 68);
        this.shadowMiddleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(baseColor, 0);

        shadowPaint.setColor(shadowStartColor);
    }
}
