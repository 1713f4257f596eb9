// Stand-in for the meeting SDK's MIME and clipboard helper (a host library that is not rebuilt), written
// from its callers, ZappAppComponent: copies a text to the clipboard; the chat's FileAndTextProcessor: a
// file name's or content URI's MIME type and name.
package us.zoom.libtools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

public final class ZmMimeTypeUtils {

    private ZmMimeTypeUtils() {
    }

    /** True once [text] is on the clipboard. */
    public static boolean copyText(@Nullable Context context, @Nullable String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** A file name's MIME type, from its extension (chat's file sending). */
    public static final class MimeTypeInfo {
        @Nullable
        public final String mimeType;

        MimeTypeInfo(@Nullable String mimeType) {
            this.mimeType = mimeType;
        }
    }

    @Nullable
    public static MimeTypeInfo getMimeTypeInfo(@Nullable String fileName) {
        if (fileName == null || fileName.lastIndexOf('.') < 0) {
            return null;
        }
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        return new MimeTypeInfo(android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
    }

    /** A content URI's file name and extension (from its MIME type), or null when it has no name. */
    @Nullable
    public static us.zoom.proguard.FileTypeInfo getFileTypeInfo(@Nullable Context context, @Nullable android.net.Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String name = null;
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[] {android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        if (name == null) {
            return null;
        }
        String ext = android.webkit.MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        return new us.zoom.proguard.FileTypeInfo(name, ext);
    }
}
