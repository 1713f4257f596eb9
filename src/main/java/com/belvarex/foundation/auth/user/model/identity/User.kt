/*
 * Defines the top-level user record, made of a required account, profile, settings and state. Its
 * JsonFactory object hands User's class and a configured Moshi to MoshiJsonFactory. The builder
 * registers the nested types' own adapters, plus adapters and factories for dates, local dates,
 * locales, regions, UUIDs, floats, BgUnits, ProgramPlan and AdditionalSettings.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.moshifactories.json.DateTimeFactory
import com.belvarex.moshifactories.json.LocalDateFactory
import com.belvarex.moshifactories.json.LocaleFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.RegionFactory
import com.belvarex.moshifactories.json.TrimFloatFactory
import com.belvarex.moshifactories.json.UuidFactory

@JsonClass(generateAdapter = true)
data class User(
    val account: Account,
    val profile: Profile,
    val settings: Settings,
    val state: State
) {
    object JsonFactory : MoshiJsonFactory<User>(
        User::class.java,
        Moshi.Builder()
            .add(AdditionalSettings::class.java, AdditionalSettings.JsonFactory.adapter)
            .add(BgUnits.JsonFactory)
            .add(DateTimeFactory)
            .add(Float::class.java, TrimFloatFactory)
            .add(Float::class.javaObjectType, TrimFloatFactory.nullSafe())
            .add(LocaleFactory)
            .add(LocalDateFactory)
            .add(ProgramPlan.JsonFactory)
            .add(RegionFactory)
            .add(UuidFactory)
            .add(Account::class.java, Account.JsonFactory.adapter)
            .add(Profile::class.java, Profile.JsonFactory.adapter)
            .add(Settings::class.java, Settings.JsonFactory.adapter)
            .build()
    )
}
