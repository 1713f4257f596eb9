// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "exact" condition on a number, holding the number to equal.
package com.optimizely.ab.config.audience.match;

class ExactNumberMatch implements Match {

    final Number value;

    ExactNumberMatch(Number value) {
        this.value = value;
    }
}
