/*
 * Callback pair: one call when a download starts and one when it ends, carrying a success flag.
 */
package com.belvarex.mobile.classes;

public interface DownloadInterface {
    public void downloadCommencing();
    public void downloadDone(boolean _success);
}
