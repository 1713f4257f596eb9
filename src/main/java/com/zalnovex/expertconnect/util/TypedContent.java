/*
 * Presents the content behind a Uri to Retrofit as both a typed input and a typed output, reading
 * it through a ContentResolver each time it is needed.
 */
package com.zalnovex.expertconnect.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class TypedContent implements TypedInput, TypedOutput {

    private ContentResolver resolver;
    private Uri uri;

    public TypedContent(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public String fileName() {
        // Adds an extension from the MIME type only when the Uri has none; for a last segment of
        // 42 typed image/jpeg, the name becomes 42.jpg.
        String originalFileName = uri.getLastPathSegment();
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String fileName = originalFileName;
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.mimeType());
        if (extension != null && TextUtils.isEmpty(fileExtension)) {
            fileName = fileName + "." + extension;
        }

        return fileName;
    }

    @Override
    public String mimeType() {
        return LinkUtils.getMimeType(resolver, uri);
    }

    @Override
    public long length() {
        // No size is computed, so the length is reported as -1.
        return -1;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        // The input stream is closed once the copy ends.
        InputStream input = in();
        try {
            copy(input, output);
        } finally {
            input.close();
        }
    }

    @Override
    public InputStream in() throws IOException {
        // Opens a new stream on every call, so each writeTo reads the content from the start.
        return resolver.openInputStream(uri);
    }

    /**
     * Copies in 4 KB chunks until read returns -1 and returns the byte count.
     */
    private static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }
}
