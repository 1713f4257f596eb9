/*
 * Builds authenticated Retrofit clients for Connect by reusing AuthRetrofitFactory with a supplied
 * or freshly created OkHttp builder. It then adds a CommunityRequestInterceptor to that same
 * builder.
 */
package com.belvarex.community.client;

import android.content.Context;
import androidx.annotation.NonNull;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.networking.okhttp.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public class ConnectRetrofitFactory extends AuthRetrofitFactory {

    public ConnectRetrofitFactory(@NonNull Context context) {
        this(context, OkHttpClientFactory.newBuilder());
    }

    public ConnectRetrofitFactory(@NonNull Context context, @NonNull OkHttpClient.Builder clientBuilder) {
        super(context, clientBuilder);
        clientBuilder.addInterceptor(new CommunityRequestInterceptor());
    }
}
