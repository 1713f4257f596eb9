package com.belvarex.food.foods.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.foundation.localization.Region;
import com.belvarex.networking.Env;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.util.StringUtil;

import java.util.List;

/**
 * Image reference with a size type; the helpers below resolve URLs and pick a preferred size.
 */
@AutoValue
public abstract class Image implements Parcelable {
    public enum ImageType {
        SMALL,
        MEDIUM,
        LARGE,
        SQUARE600,
        ORIGINAL;
    }

    public abstract String altTag();

    public abstract String url();

    public abstract ImageType imageType();

    /**
     * Static TypeAdapter factory for Gson
     *
     * @param gson The primary GSON object
     * @return The TypeAdapter for the AutoValue object
     */
    public static TypeAdapter<Image> typeAdapter(Gson gson) {
        return new $AutoValue_Image.GsonTypeAdapter(gson);
    }

    /**
     * Returns null for a null image or an empty url.
     */
    public static Uri uri(Image image, Context context)
    {
        if ( image != null)
        {
            return uri(image.url(), context);
        }

        return null;
    }

    public static Uri uri(String imageUrl, Context context) {
        Uri result = null;

        if (!StringUtil.isEmpty(imageUrl)) {
            result = Uri.parse(imageUrl);

            // relative paths are resolved against the production US host
            if (result.isRelative()) {
                result = Uri.parse(Host.WWW.getUrl(imageUrl, Env.PROD, Region.UNITED_STATES).toString());
            }
        }

        return result;
    }

    /**
     * Returns the first image with the given type, or null. pScale must not be null; elements of
     * pImages must not be null.
     */
    public static Image find( List<Image> pImages, ImageType pScale )
    {
        Image image = null;

        if ( pImages != null )
        {
            for ( Image candidate : pImages )
            {
                if ( pScale.equals( candidate.imageType() ) )
                {
                    image = candidate;
                    break;
                }
            }
        }

        return image;
    }

    /**
     * Prefers SQUARE600, then LARGE, MEDIUM, ORIGINAL and finally SMALL. Returns null for a null
     * or empty list, or when no image has one of these types.
     */
    public static Image find( List<Image> pImages )
    {
        Image image = null;

        if ( pImages != null )
        {
            // try to get a square600
            image = find( pImages, Image.ImageType.SQUARE600 );

            // if that doesn't work try LARGE
            if ( image == null )
                image = find( pImages, Image.ImageType.LARGE );

            // if that doesn't work try MEDIUM
            if ( image == null )
                image = find( pImages, Image.ImageType.MEDIUM );

            // if that doesn't work try ORIGINAL
            if ( image == null )
                image = find( pImages, Image.ImageType.ORIGINAL );

            // if that doesn't work try SMALL
            if ( image == null )
                image = find( pImages, Image.ImageType.SMALL );
        }

        return image;
    }
}
