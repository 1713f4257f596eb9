/*
 * Int ids for this package's color resources, such as toolbar, text and checkbox colors; callers
 * resolve each id through Android resources to get the color.
 */
package com.belvarex.connected_devices.presentation;

public final class R$color {
    public static final int bottomNavIconSelected = 2131099862;
    public static final int connectedProvidersOnboardingBgColor = 2131100344;
    public static final int multi_tracking_check_box = 2131101494;
    public static final int textColorPrimary = 2131101972;
    public static final int toolbarBackground = 2131102036;
    public static final int ww100 = 2131102213;
}
