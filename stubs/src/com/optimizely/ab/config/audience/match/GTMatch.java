// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "gt" condition, holding the bound to exceed.
package com.optimizely.ab.config.audience.match;

class GTMatch implements Match {

    final Number value;

    GTMatch(Number value) {
        this.value = value;
    }
}
