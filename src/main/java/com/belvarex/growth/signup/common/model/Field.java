/*
 * Describes one signup form field: its id, its description, the validation rules for its input,
 * and flags for default checking, digits-only entry and whether it applies in this locale.
 */
package com.belvarex.growth.signup.common.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Field {

    public abstract String id();

    public abstract String desc();

    public abstract FieldValidation validations();

    public abstract Boolean defaultChecked();

    public abstract Boolean numbersOnly();

    /**
     * Primitive, unlike the two Boolean flags above.
     */
    public abstract boolean useInThisLocale();

    public static TypeAdapter<Field> typeAdapter(Gson gson) {
        return new AutoValue_Field.GsonTypeAdapter(gson);
    }

}
