package com.belvarex.accessibility

/**
 * We support accessibility via TalkBack screen reader. Characters like < > have to be spelled out in text
 * descriptions. This class is to centralize sanitization of text descriptions, so we do not have to write the
 * same code everywhere in the app.
 *
 */
object SanitizeTextAccessibilityHelper {

    /**
     * Read all special characters correctly for accessibility support
     */
    fun sanitizeSpecialCharacters(text: String): String {
        // Replacements pad symbols with spaces, so the final pass collapses any whitespace run to
        // one space, e.g. "a<b" becomes "a less than b".
        return text.replace("<", " less than ")
            .replace(">", " greater than ")
            .replace(Regex("\\s+"), " ")
    }


}
