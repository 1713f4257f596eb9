// Stand-in for React Native (not served by Maven Central): the members the app's module, package and
// activity classes call, so they run without the JavaScript engine; no bundle is loaded.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
    /** The new renderer is off: there is no renderer here. */
    public static final boolean fabricEnabled = false;

    private DefaultNewArchitectureEntryPoint() {
    }

    public static boolean getFabricEnabled() {
        return fabricEnabled;
    }
}
