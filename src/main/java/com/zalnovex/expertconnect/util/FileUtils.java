/*
 * Provides a folder named ExpertConnect under external storage and copies streams into files.
 */
package com.zalnovex.expertconnect.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static File getStorageDir() {
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + "ExpertConnect" + File.separator);

        // Creates only this one folder level; the path is returned whether or not creation
        // succeeds.
        if (!f.exists())
            f.mkdir();

        return f;
    }

    /**
     * Copies the stream into the file in 8 KB chunks and closes the stream; a copy that fails
     * removes the partly written file.
     */
    public static void copyToFile(InputStream is, File file) throws IOException {
        boolean complete = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                out.close();
            }
            // Set only after the output stream has closed, so an error while writing, flushing or
            // closing leaves complete false and the file is deleted.
            complete = true;
        } finally {
            if (!complete) {
                file.delete();
            }
            is.close();
        }
    }
}
