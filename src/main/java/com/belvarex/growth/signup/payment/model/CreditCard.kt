/*
 * Classifies and validates payment card numbers by network. Each constant holds three things: a
 * prefix pattern that isType and getType use to guess the network while digits are still being
 * typed, a full pattern that isValid applies before the Luhn checksum in check, and a grouping
 * rule that format uses for display. Every method taking a number strips spaces first, so
 * formatted input is accepted. The companion also maps supported-card entries to constants and
 * builds a readable list of their names.
 */
package com.belvarex.growth.signup.payment.model

import com.belvarex.foundation.util.StringUtil
import com.belvarex.growth.common.model.Rule

import java.util.regex.Pattern

/**
 * Credit card types
 *
 * Common methods to work with credit card numbers
 */
enum class CreditCard private constructor(typeRegEx: String, validRegEx: String, private val numberOfSpaces: Int, private val displayName: String, val cardType: Int) {

    /**
     * The third argument picks the grouping in format: 3 puts breaks after the 4th, 8th and 12th
     * digits, and 2 puts them after the 4th and 10th.
     */
    VISA("^4.*", "^4[0-9]{12}(?:[0-9]{3})?$", 3, "Visa", 1),
    MASTER_CARD("^((?:5[1-5])|(?:222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)).*",
            "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$", 3, "MasterCard", 2),
    AMERICAN_EXPRESS("^3[47].*", "^3[47][0-9]{13}$", 2, "American Express", 3),
    DINERS_CLUB("^3(?:0[0-5]|[68]).*", "^3(?:0[0-5]|[68][0-9])[0-9]{11}$", 2, "Diners Club", 7),
    DISCOVER("^6(?:011|5).*", "^6(?:011|5[0-9]{2})[0-9]{12}$", 3, "Discover", 4),
    MAESTRO("^(5018|5020|5038|6304|6759|6761|6763).*", "^(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15}$", 3, "Maestro", 15),
    ELO("^(?:401178|401179|431274|438935|451416|457393|457631|457632|504175|627780|636297|636368|655000|655001|651652|651653|651654|650485|650486|650487|650488|506699|5067[0-6][0-9]|50677[08]|509[0-9]{3}).*",
            "^(?:401178|401179|431274|438935|451416|457393|457631|457632|504175|627780|636297|636368|655000|655001|651652|651653|651654|650485|650486|650487|650488|506699|5067[0-6][0-9]|50677[08]|509[0-9]{3})[0-9]{10}$", 3, "Elo", 19),
    /**
     * The empty patterns match only an empty string, and numberOfSpaces 0 makes format add no
     * breaks. getType returns this constant when no other prefix matches.
     */
    UNKNOWN("", "", 0, "Unknown", 0);

    /**
     * Both patterns are compiled once per constant, when the enum is initialised.
     */
    private val typePattern: Pattern = Pattern.compile(typeRegEx)
    private val validPattern: Pattern = Pattern.compile(validRegEx)

    /**
     * Whether the card number starts like a number of this card type
     */
    fun isType(cardNumber: String?) =
            typePattern.matcher(cardNumber?.replace(" ", "")).matches()


    /**
     * Luhn algorithm to validate the credit card number
     */
    fun isValid(cardNumber: String): Boolean {
        val cleanCardNumber = cardNumber.replace(" ", "")

        // Luhn runs only when the full pattern matches, so a wrong length, a wrong prefix or a
        // non-digit character returns false without a checksum.
        if (validPattern.matcher(cleanCardNumber).matches()) {
            val digits = IntArray(cleanCardNumber.length)
            for (i in cleanCardNumber.indices) {
                // The full pattern allows only 0-9 here, so every value lands in 0..9.
                digits[i] = Character.getNumericValue(cleanCardNumber[i])
            }
            return check(digits)
        }

        return false
    }

    /**
     * Format Credit Card number to display on the UI
     */
    fun format(cardNumber: String): String {
        val cleanCardNumber = cardNumber.replace(" ", "")
        val ccWithSpace = StringBuffer()

        for (i in cleanCardNumber.indices) {
            ccWithSpace.append(cleanCardNumber[i])

            // Breaks are placed after zero-based indexes. For example, with 2 spaces
            // "123456789012345" becomes "1234 567890 12345".
            if (numberOfSpaces == 2 && (i == 3 || i == 9)) {
                ccWithSpace.append(' ')
            } else if (numberOfSpaces == 3 && (i == 3 || i == 7 || i == 11)) {
                ccWithSpace.append(' ')
            }
        }
        // trim drops the break added when the input ends exactly on a group boundary, so "4111"
        // stays "4111" and does not become "4111 ".
        return ccWithSpace.toString().trim()
    }

    private fun check(digits: IntArray): Boolean {
        var i = 0
        var sum = 0
        while (i < digits.size) {

            // The loop walks from the rightmost digit. Every second digit from the right (odd i)
            // is doubled, and a doubled value above 9 loses 9, which equals summing its two
            // digits. For example, with digits 5,9: the 9 stays, the 5 becomes 10 and then 1, the
            // sum is 10, so the number is valid.
            var digit = digits[digits.size - i - 1]
            if (i % 2 == 1) {
                digit *= 2
            }
            if (digit > 9) {

                digit -= 9
            }
            sum += digit
            ++i
        }
        return sum % 10 == 0
    }

    override fun toString(): String {
        return displayName
    }

    companion object {

        /**
         * Get credit card type from string
         */
        @JvmStatic
        fun getType(cardNumber: String?): CreditCard {

            // The first match wins, so the order decides prefixes that fit more than one pattern.
            // For example, a number starting 650485 matches DISCOVER before ELO is tried.
            return when {
                VISA.isType(cardNumber) -> VISA
                MASTER_CARD.isType(cardNumber) -> MASTER_CARD
                AMERICAN_EXPRESS.isType(cardNumber) -> AMERICAN_EXPRESS
                DINERS_CLUB.isType(cardNumber) -> DINERS_CLUB
                DISCOVER.isType(cardNumber) -> DISCOVER
                MAESTRO.isType(cardNumber) -> MAESTRO
                ELO.isType(cardNumber) -> ELO
                else -> UNKNOWN
            }
        }

        @JvmStatic
        fun fromSupportedCcToCreditCard(supportedCc: Rule.Data.SupportedCc): CreditCard {
            // A constant matches when name() equals its upper-cased display name, such as
            // "MASTERCARD" or "AMERICAN EXPRESS". uppercase ignores the device locale. Entries
            // with no match map to UNKNOWN.
            for (cc in CreditCard.values()) {
                if (cc.displayName.uppercase() == supportedCc.name()) {
                    return cc
                }
            }
            return CreditCard.UNKNOWN
        }

        @JvmStatic
        fun fromSupportedCcListToString(supportedCcList: List<Rule.Data.SupportedCc>): String {
            val supportedCcNameList = mutableListOf<String>()
            supportedCcList.forEach { supportedCc ->
                supportedCcNameList.add(fromSupportedCcToCreditCard(supportedCc).toString())
            }
            // Only the first "Maestro" entry is removed, and entries that map to UNKNOWN stay in
            // as "Unknown". Sorting is by string order, so Visa, Maestro and Elo yield "Elo,
            // Visa".
            supportedCcNameList.remove(CreditCard.MAESTRO.toString())
            supportedCcNameList.sort()

            return StringUtil.join(supportedCcNameList, ", ")
        }
    }
}
