/*
 * Stream and file helpers. copy moves bytes in 8 KB chunks until end of stream, read gathers a
 * whole stream into a byte array, readAsString decodes that array (UTF-8 by default), and write
 * compresses a Bitmap into memory before writing it to a file.
 */
package com.belvarex.foundation.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public class IOUtil {

    public static byte[] read(final InputStream in) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Reads to end of stream. The input stream is never closed here, so the caller keeps
        // ownership of it.
        copy(in, baos);
        baos.close();
        return baos.toByteArray();
    }

    public static void copy(final InputStream in, final OutputStream out)
    throws IOException {
        int len;
        byte buf[] = new byte[8192];
        // read returns -1 only at end of stream. A zero-length read simply loops again.
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    public static String readAsString(final InputStream in) throws IOException {
        try {
            return readAsString(in, Charsets.UTF_8);
        } catch (final UnsupportedEncodingException e) {
            // won't throw the exception for UTF-8 so this can never happen
            return new String(read(in));
        }
    }

    public static String readAsString(final InputStream in, final Charset encoding)
    throws IOException, UnsupportedEncodingException {
        return new String(read(in), encoding);
    }

    public static void write(final File f,
                             final Bitmap saveFile,
                             final Bitmap.CompressFormat format,
                             final int quality) throws IOException {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole compressed image is held in memory before the file is opened. quality is
        // passed straight to Bitmap.compress.
        saveFile.compress(format, quality, stream);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            fos.write(stream.toByteArray());
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }
}
