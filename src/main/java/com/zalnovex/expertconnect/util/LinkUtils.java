package com.zalnovex.expertconnect.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zalnovex.expertconnect.activity.ImageViewActivity;
import com.zalnovex.expertconnect.activity.WebActivity;
import com.zalnovex.expertconnect.api.model.action.WebAction;

import java.util.Locale;

public class LinkUtils {

    /**
     * Resolves the screen which should handle the link
     *
     * @param link
     * @return
     */
    public static Intent newIntent(Context context, String link) {

        // Extension checks come first, so an https link to a .png opens in the image viewer rather
        // than the web view.
        if (isImageUrl(link)) {
            return ImageViewActivity.newIntent(context, Uri.parse(link));

        } else if (isWebViewUrl(link)) {
            return WebActivity.newIntent(context, WebAction.fromUrl(link));
        }

        // Anything else, including YouTube links, goes to whichever app handles ACTION_VIEW.
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(link));
    }

    /**
     * Determines whether the link is Image
     *
     * @param link
     * @return
     */
    private static boolean isImageUrl(String link) {
        // Locale.US keeps lowercasing stable under locales such as Turkish; query strings after
        // the extension defeat the match.
        String imgLink = link.toLowerCase(Locale.US);
        return imgLink.endsWith(".jpg")
                || imgLink.endsWith(".jpeg")
                || imgLink.endsWith(".png")
                || imgLink.endsWith(".gif");
    }


    /**
     * Determines whether the link may be handled by the internal {@link android.webkit.WebView}
     *
     * @param link
     * @return
     */
    private static boolean isWebViewUrl(String link) {
        // The scheme check is case-sensitive; YouTube pages are sent outside the internal web
        // view.
        return (link.startsWith("http://")
                || link.startsWith("https://"))
                && !link.startsWith("http://www.youtube.com")
                && !link.startsWith("https://www.youtube.com");
    }

    /**
     * Gets the file content type for the input uri
     *
     * @param resolver application's {@link ContentResolver}
     * @param uri      input file's uri
     * @return uri's content type, i.e. (image/jpg, image/png)
     */
    public static String getMimeType(ContentResolver resolver, Uri uri) {

        if (uri == null)
            return null;

        String contentType = resolver.getType(uri);
        // Falls back to the URL extension when the resolver does not know the type, e.g. file
        // URIs.
        if (contentType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null) {
                contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }

        return contentType;
    }
}
