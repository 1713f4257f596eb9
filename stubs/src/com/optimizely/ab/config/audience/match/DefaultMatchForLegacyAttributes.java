// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the legacy custom attribute condition, holding the value to equal.
package com.optimizely.ab.config.audience.match;

class DefaultMatchForLegacyAttributes<T> implements Match {

    final T value;

    DefaultMatchForLegacyAttributes(T value) {
        this.value = value;
    }
}
