/*
 * Groups per-locale outage reports, keyed in the JSON by locale codes such as "en_US", and picks
 * one for a given Region. Each field stays null when its locale is absent from the payload, so a
 * lookup can return null even for a mapped region.
 */
package com.belvarex.foundation.outages.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.networking.Region
import com.belvarex.networking.Region.*

@JsonClass(generateAdapter = true)
class ServerReport {
    @Json(name = "en_US")
    var enUS: LocalizedServerReport? = null

    @Json(name = "en_GB")
    var enGB: LocalizedServerReport? = null

    @Json(name = "fr_FR")
    var frFR: LocalizedServerReport? = null

    @Json(name = "de_DE")
    var deDE: LocalizedServerReport? = null

    @Json(name = "sv_SE")
    var svSE: LocalizedServerReport? = null

    @Json(name = "nl_NL")
    var nlNL: LocalizedServerReport? = null

    @Json(name = "fr_BE")
    var frBE: LocalizedServerReport? = null

    @Json(name = "nl_BE")
    var nlBE: LocalizedServerReport? = null

    @Json(name = "en_AU")
    var enAU: LocalizedServerReport? = null

    @Json(name = "fr_CH")
    var frCH: LocalizedServerReport? = null

    @Json(name = "de_CH")
    var deCH: LocalizedServerReport? = null

    @Json(name = "pt_BR")
    var ptBR: LocalizedServerReport? = null

    @Json(name = "en_CA")
    var enCA: LocalizedServerReport? = null

    @Json(name = "fr_CA")
    var frCA: LocalizedServerReport? = null

    /**
     * Returns the LocalizedServerReport object associated with the region value provided.
     * Returns null if the region has no report.
     */
    fun getLocalizedReport(region: Region): LocalizedServerReport? = when (region) {
        UNITED_STATES -> enUS
        UNITED_KINGDOM -> enGB
        CANADA -> enCA
        CANADA_FRENCH -> frCA
        FRANCE -> frFR
        GERMANY -> deDE
        SWEDEN -> svSE
        NETHERLANDS -> nlNL
        BELGIUM_FRENCH -> frBE
        // Plain BELGIUM reads the Dutch report, while the French variant reads fr_BE.
        BELGIUM -> nlBE
        // Both regions share the en_AU report, since no separate New Zealand key is parsed.
        AUSTRALIA, NEW_ZEALAND -> enAU
        SWITZERLAND_GERMAN -> deCH
        SWITZERLAND_FRENCH -> frCH
        // Regions not matched above fall to the else branch and get null.
        BRAZIL -> ptBR
        else -> null
    }
}
