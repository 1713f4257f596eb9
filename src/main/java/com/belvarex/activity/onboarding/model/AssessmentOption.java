/*
 * Immutable answer choice with an id and display text, read from JSON through Gson and passed
 * between components as a Parcelable.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class AssessmentOption implements Parcelable {

    public abstract String optionId();
    public abstract String text();

    /**
     * Gives Gson the adapter of the $AutoValue_AssessmentOption subclass, which maps JSON onto the
     * two properties.
     */
    public static TypeAdapter<AssessmentOption> typeAdapter(final Gson gson) {
        return new $AutoValue_AssessmentOption.GsonTypeAdapter(gson);
    }

    public abstract static class Builder{
    }
}
