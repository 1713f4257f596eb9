// Stand-in for React Native (not served by Maven Central): the members the app's module, package and
// activity classes call, so they run without the JavaScript engine; no bundle is loaded.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** Gives the activity a root view for the main component, with the launch options as its props. */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private Bundle initialProperties;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    /** The props the root component got (the launch options). */
    public Bundle getInitialProperties() {
        return initialProperties;
    }

    protected void onCreate(Bundle savedInstanceState) {
        initialProperties = getLaunchOptions();
        FrameLayout root = new FrameLayout(activity);
        root.setTag(mainComponentName);
        activity.setContentView(root);
    }
}
