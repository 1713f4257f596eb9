/*
 * Stores a Locale as language_COUNTRY text and splits it back at the first underscore.
 */
package com.belvarex.analytics.uas.db.adapter

import app.cash.sqldelight.ColumnAdapter
import java.util.Locale

internal object LocaleAdapter : ColumnAdapter<Locale, String> {
    override fun decode(databaseValue: String) = databaseValue.let { code ->
        Locale(code.substringBefore('_'), code.substringAfter('_'))
    }

    /**
     * Case is normalised on write, so Locale("EN", "us") is stored as "en_US".
     */
    override fun encode(value: Locale) = "${value.language.lowercase()}_${value.country.uppercase()}"
}
