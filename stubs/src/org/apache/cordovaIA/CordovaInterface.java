// Stand-in for the InterApp build of Apache Cordova (org.apache.cordovaIA), written from its callers:
// what the hosting activity hands to the web view and its plugins.
package org.apache.cordovaIA;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

    Activity getActivity();

    ExecutorService getThreadPool();
}
