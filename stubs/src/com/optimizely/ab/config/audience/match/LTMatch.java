// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "lt" condition, holding the bound to stay under.
package com.optimizely.ab.config.audience.match;

class LTMatch implements Match {

    final Number value;

    LTMatch(Number value) {
        this.value = value;
    }
}
