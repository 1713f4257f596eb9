// Stand-in for the meeting SDK's feature flag of its design system (the SDK's remote settings, a host
// that is not rebuilt): the flag that hands widget colours to the new theme engine. No settings reach
// this machine, so it is off and the widgets apply their style colours.
package us.zoom.proguard;

import androidx.annotation.NonNull;

public final class PrismFeatureFlags {

    private static final PrismFeatureFlags instance = new PrismFeatureFlags();

    private PrismFeatureFlags() {
    }

    @NonNull
    public static PrismFeatureFlags get() {
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }
}
