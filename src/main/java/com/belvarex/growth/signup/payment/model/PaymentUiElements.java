/*
 * An AutoValue model that read builds from a per-locale asset file. read makes its own Gson with
 * the AutoValue adapter factory and parses the whole file into one instance, so each call reads
 * the file again.
 */
package com.belvarex.growth.signup.payment.model;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.belvarex.foundation.util.IOUtil;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The payment screen's settings for a market (its address form and whether tax is estimated), read
 * from the app's assets as AccountUiElements reads the account screen's.
 */
@AutoValue
public abstract class PaymentUiElements {

    public abstract Integer addressTemplate();

    public abstract Boolean isEstimatedTaxApplicable();

    public static TypeAdapter<PaymentUiElements> typeAdapter(Gson gson) {
        return new AutoValue_PaymentUiElements.GsonTypeAdapter(gson);
    }

    public static PaymentUiElements read(Context context, Locale locale) {
        // The path uses Locale.toString: en_US gives signup/en_US/payment.json, and a
        // language-only en gives signup/en/payment.json.
        String filePath = "signup/" + locale.toString() + "/payment.json";
        try (InputStream stream = context.getAssets().open(filePath)) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                    .create();
            // IOUtil reads the stream into a string first; try-with-resources closes the stream
            // whether the parse succeeds or throws.
            return gson.getAdapter(PaymentUiElements.class).fromJson(IOUtil.readAsString(stream));
        } catch (IOException e) {
            // A locale with no asset file surfaces as this unchecked exception naming the path;
            // the IOException is not attached as its cause.
            throw new RuntimeException("unable to read " + filePath);
        }
    }
}
