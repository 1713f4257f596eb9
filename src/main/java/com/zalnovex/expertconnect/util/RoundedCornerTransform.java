package com.zalnovex.expertconnect.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds an image's corners, each with its own radius, in the order top-left, top-right,
 * bottom-right, bottom-left; a chat bubble gets its tail from one smaller corner.
 */
public class RoundedCornerTransform implements Transformation {
    private final float[] radii;

    public RoundedCornerTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    public Bitmap transform(Bitmap src) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        // Picasso requires the input to be recycled when a new bitmap is returned.
        src.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "rounded(" + radii[0] + "," + radii[2] + "," + radii[4] + "," + radii[6] + ")";
    }
}
