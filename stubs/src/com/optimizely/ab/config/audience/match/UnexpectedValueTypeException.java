// Stand-in for the Optimizely SDK's audience matching (com.optimizely.ab, not served), written from its caller
// MatchType: thrown for a known match type given a value of the wrong kind.
package com.optimizely.ab.config.audience.match;

public class UnexpectedValueTypeException extends Exception {
}
