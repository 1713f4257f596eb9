package com.belvarex.community.common;

import com.google.gson.TypeAdapterFactory;

/**
 * Entry point for the community models' Gson adapters, registered by the API clients.
 */
public abstract class CommunityGsonTypeAdapterFactory implements TypeAdapterFactory {

    // Returns the type adapter factory for the community Gson model types.
    public static TypeAdapterFactory create() {
        // Each call builds a new factory instance; the factory holds no state.
        return new AutoValueGson_CommunityGsonTypeAdapterFactory();
    }
}
