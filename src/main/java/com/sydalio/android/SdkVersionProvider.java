/*
 * Single-method interface: getSdkInt returns an SDK level as an int.
 */
package com.sydalio.android;

public interface SdkVersionProvider {

    int getSdkInt();
}
