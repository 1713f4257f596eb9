/*
 * Gson type adapter factory for the module's AutoValue types; create returns the concrete
 * AutoValueGson_ActivityGsonAdapterFactory, which supplies the adapters for the classes this
 * annotation covers.
 */
package com.belvarex.activity.di;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class ActivityGsonAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_ActivityGsonAdapterFactory();
    }
}
