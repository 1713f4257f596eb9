/*
 * Exposes a static create() that returns the concrete model-adapter factory for registering with
 * Gson.
 */
package com.belvarex.food.common;

import com.google.gson.TypeAdapterFactory;

public abstract class FoodGsonTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_FoodGsonTypeAdapterFactory();
    }
}
