package com.zalnovex.expertconnect.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder on demand; mkdir result is ignored, so the directory may still not exist.
     */
    public static File getStorageDir() {
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + "ExpertConnect" + File.separator);

        if (!f.exists())
            f.mkdir();

        return f;
    }
}
