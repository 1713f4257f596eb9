package com.sydalio.android;

/**
 * Told once an update of the localized texts has ended.
 */
public interface SydalioCallback {
    void onLocalizeFinished(boolean success);
}
