package com.sydalio.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the bundled settings archive (a zip holding app.sydalio and any language files) into the
 * cache directory, and remembers how the last unpack ended.
 */
public final class StorageErrorState {

    public enum ErrorKind {
        NO_ERROR,
        PARSING_ERROR,
        NO_MEMORY_LEFT
    }

    public static volatile ErrorKind state = ErrorKind.NO_ERROR;

    /**
     * Writes every entry of the archive under directory, replacing files of the same name, and
     * closes the stream. A full disk ends as NO_MEMORY_LEFT, any other failure as PARSING_ERROR.
     * Every entry is written on the first load and on reloads alike; updateNativeSettings does not
     * change that.
     */
    public static boolean unpack(String directory, InputStream inputStream, Context context, boolean updateNativeSettings) {
        state = ErrorKind.NO_ERROR;
        if (inputStream == null) {
            state = ErrorKind.PARSING_ERROR;
            return false;
        }
        boolean any = false;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(inputStream)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                any = true;
            }
        } catch (IOException e) {
            File dir = new File(directory);
            boolean full = dir.getUsableSpace() < buffer.length || String.valueOf(e.getMessage()).contains("ENOSPC");
            state = full ? ErrorKind.NO_MEMORY_LEFT : ErrorKind.PARSING_ERROR;
            Logger2.error("Settings archive could not be unpacked: %s", e.getMessage());
            return false;
        }
        if (!any) {
            state = ErrorKind.PARSING_ERROR;
        }
        return any;
    }

    /**
     * Deletes what the directory holds; with recursive, the contents of its sub-directories (the
     * language databases per app) too. The directory itself stays.
     */
    public static void clear(String directory, boolean recursive) {
        File[] files = new File(directory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    clear(file.getPath(), true);
                    file.delete();
                }
            } else {
                file.delete();
            }
        }
    }
}
