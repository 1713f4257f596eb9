// Stand-in for the meeting SDK's common library (cmmlib; a host library that is not rebuilt), written from
// its caller: a new empty temporary file in a folder.
package com.belrozo.cmmlib;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class AppUtil {

    private AppUtil() {
    }

    public static String createTempFile(String prefix, String dir, String ext) {
        try {
            return File.createTempFile(prefix, "." + ext, new File(dir)).getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
