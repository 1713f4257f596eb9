package com.belvarex.mobile.settings.ui

/**
 * Platform variants, each holding a fixed suffix string.
 */
sealed class PlatformType(val suffix: String) {
    object Web : PlatformType("")
    object Android : PlatformType("message/android")
    object IOs : PlatformType("message/ios")
}
