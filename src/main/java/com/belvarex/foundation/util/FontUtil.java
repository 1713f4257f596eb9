package com.belvarex.foundation.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.foundation.R;

import io.github.inflationx.calligraphy3.TypefaceUtils;

/**
 * A util for setting font typefaces.
 */
public class FontUtil {

    /**
     * @see {@link #getTypeface(Context, String)}
     */
    public static Typeface getTypeface(final Context context, final int fontId) {
        return getTypeface(context, getTypefacePath(context, fontId));
    }

    /**
     * Get the typeface defined by the given path.
     * @param path the path of the font typeface as it appears in the assets folder.
     */
    public static Typeface getTypeface(final Context context, final String path) {
        return TypefaceUtils.load(context.getAssets(), path);
    }

    /**
     * @see {@link R.string#font_regular}
     */
    public static int getTypefaceId(final int style) {
        // Typeface.BOLD_ITALIC is also 3, so it resolves to the light font rather than a bold
        // italic one.
        switch (style) {
            case Typeface.BOLD: return R.string.font_bold;
            case Typeface.ITALIC: return R.string.font_italic;
            case 3: return R.string.font_light;
            case 4: return R.string.font_medium;
            case Typeface.NORMAL:
            // Any unknown style falls back to the regular font.
            default:
                return R.string.font_regular;
        }
    }

    /**
     * @return the font path as it appears in the assets folder.
     */
    public static String getTypefacePath(final Context context, final int style) {
        return context.getString(getTypefaceId(style));
    }

    /**
     * Will recursively go through and set all children text views of this view to the given typeface.
     */
    public static void setFont(final View v, final Typeface typeface) {
        if (v instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) v;
            for (int i = 0, l = vg.getChildCount(); i < l; ++i) {
                setFont(vg.getChildAt(i), typeface);
            }
        }
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }

    /**
     * Will recursively go through and set all children text views of this view to the given typeface.
     */
    public static void setFont(final View v, final int style) {
        // A null view is ignored; the other overload has no null check and treats null as a plain
        // non-matching view.
        if (v != null) {
            setFont(v, getTypeface(v.getContext(), style));
        }
    }

    /**
     * Will recursively go through and set all children text views of this view to the given typeface.
     */
    public static void setFont(final View v, final String typefacePath) {
        if (v != null) {
            setFont(v, getTypeface(v.getContext(), typefacePath));
        }
    }
}
