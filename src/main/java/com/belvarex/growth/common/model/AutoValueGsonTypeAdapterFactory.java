/*
 * Exposes create(), which hands back the AutoValueGson_AutoValueGsonTypeAdapterFactory subclass so
 * it can be registered on a Gson builder.
 */
package com.belvarex.growth.common.model;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueGsonTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueGsonTypeAdapterFactory();
    }
}
