// Stand-in for React Native (not served by Maven Central): the members the app's module, package and
// activity classes call, so they run without the JavaScript engine; no bundle is loaded.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
    public abstract String getName();
}
