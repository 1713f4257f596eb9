/*
 * Value type for an OAuth response in which the JSON "token" field becomes accessToken. Gson reads
 * it through the AutoValue-generated adapter that typeAdapter returns.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ZalnovexOauthResult {

    @SerializedName("token")
    public abstract String accessToken();

    public static TypeAdapter<ZalnovexOauthResult> typeAdapter(Gson gson) {
        return new AutoValue_ZalnovexOauthResult.GsonTypeAdapter(gson);
    }

    public static abstract class Builder {}

}
