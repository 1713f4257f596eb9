/*
 * Groups the validation rules for a signup field: a regex, minimum and maximum lengths, a required
 * flag and the accepted card list. Each rule is a small nested value type, and each type exposes
 * its own Gson adapter through a static typeAdapter(Gson) factory.
 */
package com.belvarex.growth.signup.common.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class FieldValidation {

    abstract public Regex regex();

    /**
     * The JSON key is lowercase "minlength" rather than the accessor name; maxlength below works
     * the same way.
     */
    @SerializedName("minlength")
    abstract public Length minLength();

    @SerializedName("maxlength")
    abstract public Length maxLength();

    abstract public Bool required();

    abstract public Card cardValidForLocation();

    public static TypeAdapter<FieldValidation> typeAdapter(Gson gson) {
        return new AutoValue_FieldValidation.GsonTypeAdapter(gson);
    }

    @AutoValue
    public abstract static class Regex {
        public abstract String value();

        public static TypeAdapter<Regex> typeAdapter(Gson gson) {
            return new AutoValue_FieldValidation_Regex.GsonTypeAdapter(gson);
        }
    }

    @AutoValue
    public abstract static class Length {
        /**
         * Primitive, so the Length adapter reads a missing or null value as 0.
         */
        public abstract int value();

        /**
         * Nullable, unlike value; the adapter writes it as an explicit JSON null when it is null.
         */
        public abstract Integer actual();

        public static TypeAdapter<Length> typeAdapter(Gson gson) {
            return new AutoValue_FieldValidation_Length.GsonTypeAdapter(gson);
        }
    }

    @AutoValue
    public abstract static class Bool {
        public abstract boolean value();

        public static TypeAdapter<Bool> typeAdapter(Gson gson) {
            return new AutoValue_FieldValidation_Bool.GsonTypeAdapter(gson);
        }
    }

    @AutoValue
    public abstract static class Card {
        /**
         * The Card adapter never produces null here: a missing or null key reads as an empty list.
         */
        public abstract List<String> acceptedCards();

        public static TypeAdapter<Card> typeAdapter(Gson gson) {
            return new AutoValue_FieldValidation_Card.GsonTypeAdapter(gson);
        }
    }

}
