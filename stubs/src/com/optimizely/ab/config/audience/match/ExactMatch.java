// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "exact" condition on a string or boolean, holding the value to equal.
package com.optimizely.ab.config.audience.match;

class ExactMatch<T> implements Match {

    final T value;

    ExactMatch(T value) {
        this.value = value;
    }
}
