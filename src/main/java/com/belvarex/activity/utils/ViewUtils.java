package com.belvarex.activity.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * View helpers of the activity screens (written from their callers: the track screen's and the
 * dashboard's header images).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the drawable in the view, decoded at the largest power-of-two reduction that is still
     * at least as wide as the screen; a drawable that is no bitmap is set as it is.
     */
    public static void setScaledImage(ImageView imageView, int drawableRes, Resources resources) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, drawableRes, options);
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        while (screenWidth > 0 && options.outWidth / (sampleSize * 2) >= screenWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableRes, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(drawableRes);
        }
    }
}
