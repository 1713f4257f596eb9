/*
 * Builds the matcher for one audience condition from its match-type string and value, picking the
 * Match class from both the string and the value's runtime type. An unknown type string throws
 * UnknownMatchTypeException at once. A known type whose value has the wrong type breaks out of the
 * switch and throws UnexpectedValueTypeException instead. The returned object keeps the type
 * string for toString and hands out the matcher.
 */
package com.optimizely.ab.config.audience.match;

import com.optimizely.ab.internal.AttributesUtil;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchType {
    public static final Logger logger = LoggerFactory.getLogger(MatchType.class);

    private String matchType;
    private Match matcher;

    public static MatchType getMatchType(String matchType,
                                         Object value) throws UnexpectedValueTypeException, UnknownMatchTypeException {

        // A missing match type falls back to the legacy case, which accepts only string values.
        if (matchType == null) matchType = "legacy_custom_attribute";

        switch (matchType) {
        case "exists":
            return new MatchType(matchType, new ExistsMatch(value));
        case "exact":
            // Checks run string, then number, then boolean; for example, value 5 gives an
            // ExactNumberMatch and value true gives ExactMatch<Boolean>.
            if (value instanceof String)
                return new MatchType(matchType, new ExactMatch<String>((String)value));
            else if (AttributesUtil.isValidNumber(value))
                return new MatchType(matchType, new ExactNumberMatch((Number)value));
            //noinspection ConstantConditions
            else if (value instanceof Boolean)
                return new MatchType(matchType, new ExactMatch<Boolean>((Boolean)value));
            // error
            break;
        case "substring":
            if (value instanceof String)
                return new MatchType(matchType, new SubstringMatch((String)value));
            // error
            break;
        case "gt":
            if (AttributesUtil.isValidNumber(value))
                return new MatchType(matchType, new GTMatch((Number)value));
            // error
            break;
        case "lt":
            if (AttributesUtil.isValidNumber(value))
                return new MatchType(matchType, new LTMatch((Number)value));
            // error
            break;
        case "legacy_custom_attribute":
            if (value instanceof String)
                return new MatchType(matchType, new DefaultMatchForLegacyAttributes<String>((String)value));
            // error
            break;
        // Only here is the type string itself rejected; every other failure reaches the throw
        // after the switch.
        default:
            // error
            throw new UnknownMatchTypeException();
        }
        // error
        throw new UnexpectedValueTypeException();
    }

    /**
     * Private, so instances come only from getMatchType with a non-null matcher.
     */
    private MatchType(String matchType, Match matcher) {

        this.matchType = matchType;
        this.matcher = matcher;
    }

    public @Nonnull Match getMatcher() {

        return matcher;
    }

    @Override
    public String toString() {
        return this.matchType;
    }



}
