package com.belvarex.experts.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.calroto.atlas.util.picasso.transformations.CircleTransform;
import com.squareup.picasso.Picasso;
import com.belvarex.experts.R;

public class ImageUtil {

    /**
     * Built once and then reused for every later call, using the resources of the first ImageView
     * it is given.
     */
    private static RoundedBitmapDrawable emptyUserCircle;


    /**
     * Load user image on ImageView
     *
     * @param iv      to be filled with the image
     * @param userUrl for the image
     * @return the filled image view
     */
    public static ImageView loadUserImage(ImageView iv, String userUrl) {

        // A null view is returned unchanged.
        if (iv != null) {

            try {

                if (emptyUserCircle == null) {
                    emptyUserCircle = getRoundedBitmapDrawable(iv, R.drawable.empty_user_image);
                }

                // The circular empty image is shown while loading and again if loading fails.
                Picasso.get().load(userUrl)
                    .transform(new CircleTransform("CircleTransform"))
                    .placeholder(emptyUserCircle)
                    .error(emptyUserCircle)
                    .into(iv);

            } catch (Exception ignored) {
                Picasso.get().cancelRequest(iv);
                iv.setImageDrawable(emptyUserCircle);
            }
        }

        return iv;
    }

    private static RoundedBitmapDrawable getRoundedBitmapDrawable(ImageView iv, int drawable) {

        Bitmap thumb = getCenterCropThumb(iv, drawable);

        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(iv.getResources(), thumb);
        roundedBitmap.setCircular(true);

        return roundedBitmap;
    }

    /**
     * Generates a center-cropped square thumbnail from a bitmap or vector drawable.
     *
     * @param iv       used for loading the drawable
     * @param drawable is the PNG or vector drawable resource ID.
     * @return square Bitmap thumb, or null for other drawable types
     */
    private static Bitmap getCenterCropThumb(ImageView iv, int drawable) {
        // Crops a square from the centre along the shorter side. For example, a 120x80 bitmap
        // gives an 80x80 thumb.
        Bitmap bitmap;
        Drawable obj = iv.getContext().getDrawable(drawable);
        if (obj instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) obj).getBitmap();
        } else if (obj instanceof VectorDrawable) {
            bitmap = getBitmapFromVector((VectorDrawable) obj);
        } else {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }

    /**
     * Extracts a bitmap from a vector drawable
     */
    private static Bitmap getBitmapFromVector(VectorDrawable vd) {
        // Drawn at the drawable's intrinsic size.
        Bitmap output = Bitmap.createBitmap(vd.getIntrinsicWidth(),vd.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        vd.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        vd.draw(canvas);
        return output;
    }
}
