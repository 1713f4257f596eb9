/*
 * Describes the account screen's UI configuration, loaded from a per-locale JSON asset.
 * read(Context, Locale) turns the locale into an asset path, opens it and delegates to
 * read(InputStream). That method parses the whole text with a Gson carrying the AutoValue adapter
 * factory.
 */
package com.belvarex.growth.signup.account.model;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.util.IOUtil;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.common.model.Field;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

@AutoValue
public abstract class AccountUiElements {

    public static TypeAdapter<AccountUiElements> typeAdapter(Gson gson) {
        return new AutoValue_AccountUiElements.GsonTypeAdapter(gson);
    }

    @SerializedName("EmailSubscriptionCheckBox")
    public abstract Field emailSubscriptionCheckBox();

    public static AccountUiElements read(InputStream stream) {
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                    .create();
            TypeAdapter<AccountUiElements> adapter = gson.getAdapter(AccountUiElements.class);
            return adapter.fromJson(IOUtil.readAsString(stream));
        } catch (IOException e) {
            // Any IOException from reading the text or from fromJson becomes an unchecked
            // RuntimeException whose message is the original message plus " while reading".
            throw new RuntimeException(e.getMessage() + " while reading");
        }
    }

    public static AccountUiElements read(Context context, Locale locale) {
        String filePath = getFilePath(locale);
        try {
            InputStream stream = context.getAssets().open(filePath);
            return read(stream);
        } catch (IOException e) {
            // Only the open failure is caught here, because a failure inside read(stream) already
            // surfaces as a RuntimeException.
            throw new RuntimeException("unable to open " + filePath);
        }
    }

    public static String getFilePath(Locale locale) {
        // Built from Locale.toString(), so Locale.US gives "signup/en_US/account.json" and new
        // Locale("fr") gives "signup/fr/account.json".
        return "signup/" + locale.toString() + "/account.json";
    }
}
