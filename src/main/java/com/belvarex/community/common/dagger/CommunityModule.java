package com.belvarex.community.common.dagger;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.community.common.CommunityGsonTypeAdapterFactory;
import com.belvarex.foundation.model.UriSerializer;

import dagger.Module;
import dagger.Provides;

/**
 * Community's shared graph pieces: the Gson of the community services (the community models'
 * adapters and Uri as a string), as the community clients build it.
 */
@Module
public class CommunityModule {

    @Provides
    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(CommunityGsonTypeAdapterFactory.create())
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
    }
}
