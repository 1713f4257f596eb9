/*
 * Models a member's report on a crowdsourced food and turns it into the JSON body that is posted
 * for it. The enum gives each report reason a wire label, used as the JSON key, and a string
 * resource for its display text.
 */
package com.belvarex.food.crowdsource.model;

import android.content.Context;

import androidx.annotation.StringRes;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.belvarex.food.R;

public class Report {

    public final Type type;

    /**
     * Only fields marked with Expose are serialised by toString, so type is left out of the inner
     * object and message is the only field in it.
     */
    @Expose
    public final String message;

    public Report(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Wraps the exposed fields in an object keyed by the type's label, e.g. INAPPROPRIATE with
     * message "bad" gives {"inappropriate":{"message":"bad"}}.
     */
    @Override
    public String toString() {
        JsonElement jsonElement = new GsonBuilder().
                excludeFieldsWithoutExposeAnnotation().create().toJsonTree(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(type.toString(), jsonElement);
        return jsonObject.toString();
    }

    public enum Type {
        INAPPROPRIATE(
                "inappropriate",
                R.string.report_type_inappropriate
        ),
        NOT_FOOD("notFood", R.string.report_type_not_a_food),
        INCORRECT_INFORMATION(
                "incorrectInformation",
                R.string.report_type_incorrect_information
        ),
        OTHER("other", R.string.report_type_other);

        /**
         * Label returned by toString, used both as the JSON key and, lowercased, in analytics
         * reason codes.
         */
        private final String label;
        private final int displayStringId;

        Type(String label, @StringRes int displayStringId) {
            this.label = label;
            this.displayStringId = displayStringId;
        }

        public String toDisplayString(Context context) {
            return context.getString(displayStringId);
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
