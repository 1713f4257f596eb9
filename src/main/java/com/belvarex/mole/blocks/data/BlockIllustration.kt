/*
 * Lists the named illustrations a block can show, each read and written through its camelCase
 * serial string.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only names the enum's serial descriptor; each value is still encoded
 * through its own per-constant name.
 */
@Serializable
@SerialName("illustration")
public enum class BlockIllustration {
    /**
     * By default, decoding a string not listed here throws, so changing an existing serial name
     * stops older payloads from decoding.
     */
    @SerialName("activity")         ACTIVITY,
    @SerialName("barcodeScanner")   BARCODE_SCANNER,
    @SerialName("bowl")             BOWL,
    @SerialName("clockTime")        CLOCK_TIME,
    @SerialName("coffeeSpilled")    COFFEE_SPILLED,
    @SerialName("emptyInbox")       EMPTY_INBOX,
    @SerialName("error")            ERROR,
    @SerialName("myDayBudget")      MY_DAY_BUDGET,
    @SerialName("plate")            PLATE,
    @SerialName("search")           SEARCH,
    @SerialName("searchError")      SEARCH_ERROR,
    @SerialName("thumbsUp")         THUMBS_UP,
    @SerialName("wave")             WAVE,
}
