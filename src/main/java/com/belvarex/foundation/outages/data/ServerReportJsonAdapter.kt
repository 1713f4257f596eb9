/*
 * Converts a ServerReport to and from a JSON object whose keys are fourteen locale codes, each
 * holding one LocalizedServerReport. Reading matches each key by its index in a fixed options
 * table and records the value plus a seen flag per locale. It skips any other key, then copies
 * only the seen locales onto a fresh ServerReport. Writing emits all fourteen keys in the same
 * order. One nested adapter, taken from Moshi once at construction, reads and writes every
 * locale's value.
 */
package com.belvarex.foundation.outages.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServerReportJsonAdapter(moshi: Moshi) : JsonAdapter<ServerReport>() {
    /**
     * The position of each code here is the index selectName returns, so the when branches in
     * fromJson depend on this order: en_US is index 5 and lands in enUSReport. Adding or
     * reordering a locale means changing this table, the matching branch and the key written in
     * toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("de_CH", "de_DE", "en_AU", "en_CA", 
            "en_GB", "en_US", "fr_BE", "fr_CA", "fr_CH", "fr_FR", "nl_BE", "nl_NL", "pt_BR", "sv_SE")

    /**
     * A single nullable adapter serves all fourteen locale keys, so every locale's value is read
     * and written the same way.
     */
    private val localizedServerReportAdapter: JsonAdapter<LocalizedServerReport?> =
            moshi.adapter(LocalizedServerReport::class.java, emptySet(), "deCH")

    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("ServerReport")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ServerReport {
        reader.beginObject()
        var deCHReport: LocalizedServerReport? = null
        var deDEReport: LocalizedServerReport? = null
        var enAUReport: LocalizedServerReport? = null
        var enCAReport: LocalizedServerReport? = null
        var enGBReport: LocalizedServerReport? = null
        var enUSReport: LocalizedServerReport? = null
        var frBEReport: LocalizedServerReport? = null
        var frCAReport: LocalizedServerReport? = null
        var frCHReport: LocalizedServerReport? = null
        var frFRReport: LocalizedServerReport? = null
        var nlBEReport: LocalizedServerReport? = null
        var nlNLReport: LocalizedServerReport? = null
        var ptBRReport: LocalizedServerReport? = null
        var svSEReport: LocalizedServerReport? = null
        // Each flag starts at 0 and becomes -1 once its key is read. This separates a key that was
        // present, even with a null value, from one that was absent; the report variable alone
        // cannot tell these apart, since both leave it null.
        var deCHSet = 0
        var deDESet = 0
        var enAUSet = 0
        var enCASet = 0
        var enGBSet = 0
        var enUSSet = 0
        var frBESet = 0
        var frCASet = 0
        var frCHSet = 0
        var frFRSet = 0
        var nlBESet = 0
        var nlNLSet = 0
        var ptBRSet = 0
        var svSESet = 0

        // If a key appears twice, the later value overwrites the earlier one and its flag stays
        // -1.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deCHReport = localizedServerReportAdapter.fromJson(reader)
                    deCHSet = -1
                }
                1 -> {
                    deDEReport = localizedServerReportAdapter.fromJson(reader)
                    deDESet = -1
                }
                2 -> {
                    enAUReport = localizedServerReportAdapter.fromJson(reader)
                    enAUSet = -1
                }
                3 -> {
                    enCAReport = localizedServerReportAdapter.fromJson(reader)
                    enCASet = -1
                }
                4 -> {
                    enGBReport = localizedServerReportAdapter.fromJson(reader)
                    enGBSet = -1
                }
                5 -> {
                    enUSReport = localizedServerReportAdapter.fromJson(reader)
                    enUSSet = -1
                }
                6 -> {
                    frBEReport = localizedServerReportAdapter.fromJson(reader)
                    frBESet = -1
                }
                7 -> {
                    frCAReport = localizedServerReportAdapter.fromJson(reader)
                    frCASet = -1
                }
                8 -> {
                    frCHReport = localizedServerReportAdapter.fromJson(reader)
                    frCHSet = -1
                }
                9 -> {
                    frFRReport = localizedServerReportAdapter.fromJson(reader)
                    frFRSet = -1
                }
                10 -> {
                    nlBEReport = localizedServerReportAdapter.fromJson(reader)
                    nlBESet = -1
                }
                11 -> {
                    nlNLReport = localizedServerReportAdapter.fromJson(reader)
                    nlNLSet = -1
                }
                12 -> {
                    ptBRReport = localizedServerReportAdapter.fromJson(reader)
                    ptBRSet = -1
                }
                13 -> {
                    svSEReport = localizedServerReportAdapter.fromJson(reader)
                    svSESet = -1
                }
                -1 -> {
                    // selectName returned -1 without consuming the unmatched name, so both the
                    // name and its value, however deeply nested, are skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consuming the closing brace leaves the reader positioned after this object, as an
        // enclosing adapter expects.
        reader.endObject()
        // Only seen keys are assigned, so absent locales keep whatever the ServerReport
        // constructor gives them, while an explicit null overwrites it: for {"en_US": null}
        // enUSSet is -1 and enUS becomes null, but for {} enUS is left untouched.
        return ServerReport().apply {
            if (deCHSet != 0) this.deCH = deCHReport
            if (deDESet != 0) this.deDE = deDEReport
            if (enAUSet != 0) this.enAU = enAUReport
            if (enCASet != 0) this.enCA = enCAReport
            if (enGBSet != 0) this.enGB = enGBReport
            if (enUSSet != 0) this.enUS = enUSReport
            if (frBESet != 0) this.frBE = frBEReport
            if (frCASet != 0) this.frCA = frCAReport
            if (frCHSet != 0) this.frCH = frCHReport
            if (frFRSet != 0) this.frFR = frFRReport
            if (nlBESet != 0) this.nlBE = nlBEReport
            if (nlNLSet != 0) this.nlNL = nlNLReport
            if (ptBRSet != 0) this.ptBR = ptBRReport
            if (svSESet != 0) this.svSE = svSEReport
        }
    }

    override fun toJson(writer: JsonWriter, value: ServerReport?) {
        // A null report cannot be written as an object here, so it fails before anything reaches
        // the writer.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All fourteen keys are written every time, including locales whose value is null; each
        // value, null or not, is handed to the nested adapter.
        writer.beginObject()
        writer.name("de_CH")
        localizedServerReportAdapter.toJson(writer, value.deCH)
        writer.name("de_DE")
        localizedServerReportAdapter.toJson(writer, value.deDE)
        writer.name("en_AU")
        localizedServerReportAdapter.toJson(writer, value.enAU)
        writer.name("en_CA")
        localizedServerReportAdapter.toJson(writer, value.enCA)
        writer.name("en_GB")
        localizedServerReportAdapter.toJson(writer, value.enGB)
        writer.name("en_US")
        localizedServerReportAdapter.toJson(writer, value.enUS)
        writer.name("fr_BE")
        localizedServerReportAdapter.toJson(writer, value.frBE)
        writer.name("fr_CA")
        localizedServerReportAdapter.toJson(writer, value.frCA)
        writer.name("fr_CH")
        localizedServerReportAdapter.toJson(writer, value.frCH)
        writer.name("fr_FR")
        localizedServerReportAdapter.toJson(writer, value.frFR)
        writer.name("nl_BE")
        localizedServerReportAdapter.toJson(writer, value.nlBE)
        writer.name("nl_NL")
        localizedServerReportAdapter.toJson(writer, value.nlNL)
        writer.name("pt_BR")
        localizedServerReportAdapter.toJson(writer, value.ptBR)
        writer.name("sv_SE")
        localizedServerReportAdapter.toJson(writer, value.svSE)
        writer.endObject()
    }
}
