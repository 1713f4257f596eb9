/*
 * Turns a bitmap into a circular image for Picasso: it crops the centered square, then paints that
 * square through a shader as a circle on a new bitmap of the same size.
 */
package com.zalnovex.expertconnect.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    private static final CircleTransform INSTANCE = new CircleTransform();

    public static CircleTransform getInstance() {
        return INSTANCE;
    }

    private Paint paint;

    private CircleTransform() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public Bitmap transform(Bitmap src) {

        int size = Math.min(src.getWidth(), src.getHeight());

        // Centers the square crop; for a 200 by 100 source, size is 100 and the crop starts at x
        // 50, y 0.
        Bitmap squaredBitmap = Bitmap.createBitmap(src, (src.getWidth() - size) / 2,
                (src.getHeight() - size) / 2, size, size);
        if (squaredBitmap != src) {
            src.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, src.getConfig());

        Canvas canvas = new Canvas(bitmap);
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        // Copies the shared anti-aliased paint so that setting a shader here never changes the
        // singleton's template.
        Paint paint = new Paint(this.paint);
        paint.setShader(shader);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
