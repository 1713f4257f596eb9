// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "exists" condition, holding its condition value.
package com.optimizely.ab.config.audience.match;

class ExistsMatch implements Match {

    final Object value;

    ExistsMatch(Object value) {
        this.value = value;
    }
}
