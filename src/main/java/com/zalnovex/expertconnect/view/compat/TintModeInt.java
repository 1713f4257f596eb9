package com.zalnovex.expertconnect.view.compat;

import android.graphics.PorterDuff;

/**
 * Maps the integer values of the tint-mode attributes to their PorterDuff modes, as the platform's
 * backgroundTintMode does (3 src_over, 5 src_in, 9 src_atop, 14 multiply, 15 screen, 16 add).
 */
final class TintModeInt {

    private TintModeInt() {
    }

    static PorterDuff.Mode modeFromInt(int value) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return PorterDuff.Mode.SRC_IN;
        }
    }
}
