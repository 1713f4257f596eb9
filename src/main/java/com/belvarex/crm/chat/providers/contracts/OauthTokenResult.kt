/*
 * Immutable token response built by AutoValue, which Gson reads through the generated adapter that
 * maps the JSON key token to accessToken().
 */
package com.belvarex.crm.chat.providers.contracts

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName

@AutoValue
abstract class OauthTokenResult {

    @SerializedName("token")
    abstract fun accessToken(): String

    abstract class Builder

    companion object {

        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<OauthTokenResult> {
            return AutoValue_OauthTokenResult.GsonTypeAdapter(gson)
        }
    }
}
