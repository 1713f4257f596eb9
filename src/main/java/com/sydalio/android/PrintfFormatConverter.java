package com.sydalio.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts printf-style format specifiers into ones understood by {@link java.util.Formatter}.
 * <p>
 * Date/time conversions (prefixed by 't' or 'T') are left untouched.
 * </p>
 */
public class PrintfFormatConverter {
    /**
     * Group 7 allows a positional "n$" or "<" after the precision; group 9 takes an optional
     * length modifier before the final conversion letter.
     */
    private static final String formatSpecifier = "\\%(\\d+\\$)?([-+0#])?(\\d+|\\*)?(\\.(\\d+|\\*))?((\\d+\\$)|(<))?(hh?|ll?|L|z|j|t|T)?[DdiuUfFeEgGxXoOscpaA@yjmYHIklMSLNpzZQbBhCtT]";
    /**
     * This is a character class, so it matches any single listed character, including '|', '?',
     * 'h', 'l', 'L', 'z', 'j', 't' and 'T', not the whole modifier tokens.
     */
    private static final String sizeModifier = "[hh?|ll?|L|z|j|t|T]";
    /**
     * Also a character class; '|' counts as a member.
     */
    private static final String dateTimeConversion = "[H|I|k|l|M|S|L|N|p|z|Z|s|Q|B|b|h|A|a|C|Y|y|j|m|d|e]";
    /**
     * Maps a conversion character to its java.util.Formatter equivalent.
     */
    public final Map<String, String> conversionMap;
    public final Pattern formatSpecifierPattern;
    public final Pattern sizeModifierPattern;
    public final Pattern dateTimeConversionPattern;

    public PrintfFormatConverter() {
        formatSpecifierPattern = Pattern.compile(formatSpecifier);
        sizeModifierPattern = Pattern.compile(sizeModifier);
        dateTimeConversionPattern = Pattern.compile(dateTimeConversion);
        conversionMap = createConversionMap();
    }

    /**
     * Counts the matches found by the matcher.
     *
     * @param matcher - matcher to run.
     * @return total count of matches
     */
    public final int countMatches(Matcher matcher) {
        int count = 0;
        while (matcher.find())
            count++;
        return count;
    }

    /**
     * Returns the converted string, or null when the input is null or empty, has no specifiers, or
     * ends up unchanged.
     */
    public String convertFormat(String translation) {
        if (translation == null || translation.isEmpty())
            return null;

        Matcher formatSpecifierMatcher = formatSpecifierPattern.matcher(translation);

        List<String> specifierList = new ArrayList<>();
        while (formatSpecifierMatcher.find())
            specifierList.add(formatSpecifierMatcher.group());

        if (specifierList.size() > 0) {
            String temp = translation;
            for (String specifier : specifierList) {

                // Get last characters
                String c = specifier.substring(specifier.length() - 1);
                // Every match has at least two characters ('%' plus the conversion), so length - 2
                // is never negative.
                char tc = specifier.charAt(specifier.length() - 2);

                // A 't' or 'T' just before the conversion marks a date/time specifier, so those
                // are not rewritten here.
                if (conversionMap.containsKey(c) &&// check that format is supported by Java
                        tc != 't' && tc != 'T') {
                    // check amount of different size specifiers
                    Matcher sizeSpecifierMatcher = sizeModifierPattern.matcher(specifier);
                    // Any size-modifier character anywhere in the specifier counts, e.g. "%ld" and
                    // "%lu" both become "%s".
                    if (countMatches(sizeSpecifierMatcher) > 0) {
                        // Specifiers with size modifiers are replaced by %s
                        temp = temp.replaceAll(Pattern.quote(specifier), "%s");
                        continue;
                    }
                    // Swap the conversion character for the Java one
                    String convertedSpecifier = conversionMap.get(c);
                    String tempSpecifier = specifier.substring(0, specifier.length() - 1) + convertedSpecifier;
                    // Replaces every occurrence, so duplicate specifiers in the list are already
                    // handled on the first pass.
                    temp = temp.replace(specifier, tempSpecifier);
                } else {
                    // check if date/time conversion is used if yes just ignore this
                    Pattern pattern = dateTimeConversionPattern;
                    Matcher matcher = pattern.matcher(c);
                    if (matcher.matches() && (tc == 'T' || tc == 't'))
                        continue;
                    // Match(size modifier) is not supported in java replace it with string
                    Matcher formatSpecifierMatcher1 = sizeModifierPattern.matcher(specifier);
                    // matches() needs the entire specifier to be one modifier character, which a
                    // specifier starting with '%' cannot be.
                    if (formatSpecifierMatcher1.matches()) {
                        temp = temp.replace(specifier, "%s");
                    }
                }
            }
            if (!translation.equals(temp))
                return temp;
            else
                return null;
        }
        return null;
    }

    public final Map<String, String> createConversionMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put("@", "s");

        map.put("d", "d");
        map.put("D", "d");

        map.put("x", "x");
        map.put("X", "X");

        map.put("o", "o");
        map.put("O", "o");

        map.put("f", "f");
        map.put("e", "e");
        map.put("g", "g");
        map.put("G", "G");

        map.put("c", "c");
        map.put("C", "C");


        map.put("s", "s");
        map.put("S", "S");

        map.put("a", "a");
        map.put("A", "A");

        map.put("F", "f");
        // Not supported by java
        map.put("i", "d");
        map.put("u", "d");
        map.put("U", "d");
        map.put("p", "d");

        map.put("E", "E");
        map.put("b", "b");
        map.put("B", "B");


        // Read-only, so callers cannot change the shared table.
        return Collections.unmodifiableMap(map);
    }
}
