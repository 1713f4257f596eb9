/*
 * Immutable, Parcelable line of a plan's price breakdown: a description, the price as text, a
 * DrupalItem savings footnote and a textDecoration string.
 */
package com.belvarex.growth.signup.plan.model;

import com.google.auto.value.AutoValue;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PlanDetail implements Parcelable {
    public abstract String priceDescription();
    public abstract String price();
    public abstract DrupalItem savingsAsterisk();
    public abstract String textDecoration();
    /**
     * A Nullable boxed Boolean, so an absent flag stays null rather than becoming false.
     */
    @Nullable
    public abstract Boolean isTotalSavings();
    public static TypeAdapter<PlanDetail> typeAdapter(Gson gson) {
        return new $AutoValue_PlanDetail.GsonTypeAdapter(gson);
    }
    public abstract static class Builder {

    }
}
