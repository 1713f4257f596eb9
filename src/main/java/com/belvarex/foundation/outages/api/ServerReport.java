/*
 * Holds one optional LocalizedServerReport per locale key of the outage JSON and picks the one
 * matching a Region. Gson fills a field only when its key appears, so any of them may be null.
 */
package com.belvarex.foundation.outages.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.localization.Region;

public class ServerReport {

    /**
     * Keys must match the JSON exactly; a locale key not listed here is dropped during parsing.
     */
    @SerializedName("en_US")
    @Expose
    public LocalizedServerReport enUS;


    @SerializedName("en_CA")
    @Expose
    public LocalizedServerReport enCA;

    @SerializedName("en_GB")
    @Expose
    public LocalizedServerReport enGB;

    @SerializedName("fr_CA")
    @Expose
    public LocalizedServerReport frCA;

    @SerializedName("fr_FR")
    @Expose
    public LocalizedServerReport frFR;

    @SerializedName("de_DE")
    @Expose
    public LocalizedServerReport deDE;

    @SerializedName("sv_SE")
    @Expose
    public LocalizedServerReport svSE;

    @SerializedName("nl_NL")
    @Expose
    public LocalizedServerReport nlNL;

    @SerializedName("fr_BE")
    @Expose
    public LocalizedServerReport frBE;

    @SerializedName("nl_BE")
    @Expose
    public LocalizedServerReport nlBE;

    /**
     * Also serves New Zealand, see getLocalizedReport.
     */
    @SerializedName("en_AU")
    @Expose
    public LocalizedServerReport enAU;

    @SerializedName("de_CH")
    @Expose
    public LocalizedServerReport deCH;

    @SerializedName("fr_CH")
    @Expose
    public LocalizedServerReport frCH;

    @SerializedName("pt_BR")
    @Expose
    public LocalizedServerReport ptBR;

    /**
     * Maps a Region to its field through a chain of equality checks; a region with no branch, or a
     * null region, returns null, as does a matched field the JSON left out. For example
     * NEW_ZEALAND takes the enAU entry, and BELGIUM takes nlBE while BELGIUM_FRENCH takes frBE.
     */
    public LocalizedServerReport getLocalizedReport(Region region) {
        LocalizedServerReport report = null;
        if (region == Region.UNITED_STATES) {
            report = enUS;
        } else if (region == Region.UNITED_KINGDOM) {
            report = enGB;
        } else if (region == Region.CANADA) {
            report =  enCA;
        } else if (region == Region.CANADA_FRENCH) {
            report =  frCA;
        } else if (region == Region.FRANCE) {
            report =  frFR;
        } else if (region == Region.GERMANY) {
            report =  deDE;
        } else if (region == Region.SWEDEN) {
            report =  svSE;
        } else if (region == Region.NETHERLANDS) {
            report =  nlNL;
        } else if (region == Region.BELGIUM_FRENCH) {
            report =  frBE;
        } else if (region == Region.BELGIUM) {
            report =  nlBE;
        } else if (region == Region.AUSTRALIA || region == Region.NEW_ZEALAND) {
            report =  enAU;
        } else if (region == Region.SWITZERLAND_GERMAN) {
            report =  deCH;
        } else if (region == Region.SWITZERLAND_FRENCH) {
            report =  frCH;
        } else if (region == Region.BRAZIL) {
            report =  ptBR;
        }
        // Callers need to handle null here before reading the report.
        return report;
    }
}
