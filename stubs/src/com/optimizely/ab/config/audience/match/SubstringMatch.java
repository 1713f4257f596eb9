// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: the "substring" condition, holding the text to find.
package com.optimizely.ab.config.audience.match;

class SubstringMatch implements Match {

    final String value;

    SubstringMatch(String value) {
        this.value = value;
    }
}
