package com.belvarex.systemsettings

/**
 * System settings read from the application context:
 * accessibility, dark mode and text scaling.
 *
 * The application must have been set before these are read.
 */
public object SystemSettings {
    /**
     * Each getter reads the current configuration on every access, so values follow runtime
     * changes.
     */
    public val isAccessibilityEnabled: Boolean
        get() = application.isAccessibilityEnabled()

    public val isDarkMode:  Boolean
        get() = application.isDarkMode()

    public val textScaling: Float
        get() = application.textScaling
}
