/*
 * Glide transformation that centre-crops each picture to the requested size, then paints it
 * through a bitmap shader into a pooled bitmap, limited to a rounded-rectangle path. The radii
 * array is also the transformation's identity: equals, hashCode and the disk cache key are all
 * built from it, so two instances with equal radii share cached results.
 */
package com.js.movie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation that centre-crops a picture to the target size and rounds its corners
 * with the given radii (top left, top right, bottom right, bottom left), in pixels.
 */
public class RoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.js.movie.RoundCornerTransform";

    private final float[] radii;

    public RoundCornerTransform(Context context, float[] radii) {
        this.radii = radii;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Centre-cropping first makes the source exactly outWidth by outHeight, so the rounded
        // path below spans the whole picture.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path radii come as an x and y pair per corner; each given radius fills both, so radii
        // {8, 8, 0, 0} rounds only the top two corners with 8-pixel circular arcs. The array needs
        // at least four entries.
        float[] corners = new float[8];
        for (int i = 0; i < 4; i++) {
            corners[i * 2] = radii[i];
            corners[i * 2 + 1] = radii[i];
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), corners, Path.Direction.CW);
        // Only pixels inside the path are painted, taken from the cropped source through the
        // shader.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radii are part of the key, so the same picture transformed with different radii is
        // cached separately.
        messageDigest.update((ID + Arrays.toString(radii)).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && Arrays.equals(radii, ((RoundCornerTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(radii);
    }
}
