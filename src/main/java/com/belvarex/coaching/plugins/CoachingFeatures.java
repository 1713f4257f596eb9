/*
 * Two coaching feature flags, each named by its constant name.
 */
package com.belvarex.coaching.plugins;

import com.belvarex.foundation.whisper.Feature;

public enum CoachingFeatures implements Feature {
    SHOW_CHAT, SHOW_WEB_COACHING;

    @Override public String getName() {
        return this.name();
    }
}
