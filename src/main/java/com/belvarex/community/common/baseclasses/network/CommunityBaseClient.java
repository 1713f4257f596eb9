/*
 * Base for community API clients. The constructor builds a Gson with the community adapter factory
 * and a Uri serializer, then hands it to the subclass's initService, which can call createService
 * to get a Retrofit service for the connect host. initObservable runs each call off the main
 * thread and delivers its result on it.
 */
package com.belvarex.community.common.baseclasses.network;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.community.common.CommunityGsonTypeAdapterFactory;
import com.belvarex.community.common.whisper.CommunityFeature;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.model.UriSerializer;
import com.belvarex.foundation.networking.util.Host;

import retrofit2.converter.gson.GsonConverterFactory;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base class for all the connect API clients
 */
public abstract class CommunityBaseClient {

    /**
     * Query flag sent to the API, switched from "0" to "1" when user videos are enabled.
     */
    protected String showUGCVideo = "0";
    protected AppComponent appComponent;

    public CommunityBaseClient(Context context) {
        appComponent = BaseApplicationKt.appComponent(context);
        // initService runs inside this constructor, before subclass field initializers and before
        // showUGCVideo is updated, so it sees the flag still at "0".
        initService(context, new GsonBuilder().registerTypeAdapterFactory(CommunityGsonTypeAdapterFactory.create())
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create());
        if (appComponent.featureManager().isFeatureEnabled(CommunityFeature.SHOW_CONNECT_USER_VIDEOS)) {
            showUGCVideo = "1";
        }
    }

    protected Object createService(Context context, Gson gson) {
        // The service interface comes from getServiceClass, and the Gson given to this method is
        // used to convert JSON.
        return BaseApplicationKt.appComponent(context).authRetrofitFactory()
                .getRetrofit(Host.CONNECT.getBaseUrl(), GsonConverterFactory.create(gson))
                .create(getServiceClass());
    }

    protected <T> void initObservable(Single<T> observable, SingleSubscriber<T> onComplete) {
        // A new thread is created for each call, and the subscriber is called back on the Android
        // main thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onComplete);
    }

    protected abstract Class<?> getServiceClass();
    protected abstract void initService(Context context, Gson gson);

}
