package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();

    public final Paint shadowPaint = new Paint();
    public int startAlpha, midAlpha, endAlpha;

    /**
     * Static, so every instance shares these arrays; fill and use them from one thread at a time.
     */
    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientStops3 = {0f, 0.5f, 1f};
    public static final int[] gradientColors4 = new int[4];
    /**
     * Both of the first two stops sit at 0, so the first colour gets no width and the gradient
     * starts hard on the second.
     */
    public static final float[] gradientStops4 = {0f, 0f, 0.5f, 1f};
    public final Paint blurPaint;
    public final Paint copyPaint;

    /**
     * setBaseColor runs before blurPaint and copyPaint are assigned, so it may touch only
     * shadowPaint.
     */
    public ShadowPainter(){
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        copyPaint = new Paint(blurPaint);
    }

    public void setBaseColor(int baseColor) {
        this.startAlpha = ColorUtils.setAlphaComponent(baseColor, 68);
        this.midAlpha = ColorUtils.setAlphaComponent(baseColor, 20);
        this.endAlpha = ColorUtils.setAlphaComponent(baseColor, 0);

        shadowPaint.setColor(startAlpha);
    }
}
