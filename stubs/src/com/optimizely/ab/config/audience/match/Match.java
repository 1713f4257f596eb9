// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: an audience condition's matcher, as MatchType hands it out (no member of it is called
// in the tree).
package com.optimizely.ab.config.audience.match;

public interface Match {
}
