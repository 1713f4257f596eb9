/*
 * Models a member's report on a crowdsourced food and serializes it as the request body the list
 * adapter posts. Each Type pairs a wire label with a string resource shown in the report dialog.
 * toString nests the exposed message under the type's label.
 */
package com.belvarex.food.barcodescanner.model;

import android.content.Context;
import android.support.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.belvarex.food.R;

public class Report {

    public enum Type {
        INAPPROPRIATE("inappropriate", R.string.report_type_inappropriate),
        NOT_FOOD("notFood", R.string.report_type_not_a_food),
        INCORRECT_INFORMATION("incorrectInformation", R.string.report_type_incorrect_information),
        OTHER("other", R.string.report_type_other);

        private final String label;
        private final int displayStringId;

        Type(String label, @StringRes int displayStringId) {
            this.label = label;
            this.displayStringId = displayStringId;
        }

        public String toDisplayString(Context context) {
            return context.getString(displayStringId);
        }

        /**
         * Returns the wire label rather than the constant name, and both the JSON key and the
         * analytics reason code rely on that label.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    public final Type type;
    @Expose
    public final String message;

    public Report(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        // Only @Expose fields are serialized, so type stays out of the inner object and appears
        // only as the key: NOT_FOOD with message "bad" yields {"notFood":{"message":"bad"}}.
        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        final JsonElement jsonElement = gson.toJsonTree(this);
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add(type.label, jsonElement);
        return jsonObject.toString();
    }
}
