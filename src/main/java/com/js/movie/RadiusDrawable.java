package com.js.movie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A mask laid over a picture to round its corners: it paints, in the given colour, the corner
 * parts outside a rounded rectangle of the given radii (top left, top right, bottom right,
 * bottom left).
 */
public class RadiusDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] radii;
    private final Path path = new Path();

    public RadiusDrawable(int color, int[] radii) {
        this.radii = radii;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The path depends on the bounds, so it is rebuilt here and not on every draw.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float[] corners = new float[8];
        // radii needs at least four values. Each corner uses the same x and y radius; for example,
        // {8, 8, 0, 0} rounds only the top corners.
        for (int i = 0; i < 4; i++) {
            corners[i * 2] = radii[i];
            corners[i * 2 + 1] = radii[i];
        }
        path.reset();
        // With EVEN_ODD, the area inside both the rectangle and the rounded rectangle stays empty.
        // Only the corner parts outside the curve are filled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(new RectF(bounds), Path.Direction.CW);
        path.addRoundRect(new RectF(bounds), corners, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The inside is left unpainted, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
