/*
 * Feature flags for this module; each flag reports its enum constant name as its name.
 */
package com.belvarex.experts.plugins;

import com.belvarex.foundation.whisper.Feature;

public enum ExpertsFeatures implements Feature {

    SHOW_COACHING;

    @Override
    public String getName() {
        return name();
    }
}
