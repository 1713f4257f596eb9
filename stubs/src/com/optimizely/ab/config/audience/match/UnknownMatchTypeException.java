// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: thrown for a match type it does not know.
package com.optimizely.ab.config.audience.match;

public class UnknownMatchTypeException extends Exception {
}
