package com.belvarex.rewards.messages;

import com.google.gson.TypeAdapterFactory;

public abstract class JourneyGsonTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Returns a type adapter factory for the message model types.
     */
    public static TypeAdapterFactory create() {
        // Each call builds a new factory; register it with GsonBuilder so the message models use
        // their typeAdapter methods.
        return new AutoValueGson_JourneyGsonTypeAdapterFactory();
    }
}
