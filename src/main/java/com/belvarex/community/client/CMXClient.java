package com.belvarex.community.client;

import android.content.Context;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.community.model.AlgoliaSearch;
import com.belvarex.community.service.CMXService;
import com.belvarex.foundation.networking.util.Host;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lazily created singleton that wraps the Algolia-backed search for hashtags and user mentions.
 */
public class CMXClient {

    private CMXService cmxService;
    private static CMXClient sharedInstance = null;

    /**
     * Building the client immediately fires an empty tag search and an empty user search, so the
     * first instance always costs two requests.
     */
    private CMXClient(Context context) {
        createAdapter(context);

        // Issue empty tag and user searches once, ignoring their results
        getHashTagSearch("", new CMXService.CallBack<AlgoliaSearch>() {
            @Override
            public void success(AlgoliaSearch model) {
            }

            @Override
            public void failure(int code, ResponseBody error) {
            }
        });
        getMentionSearch("", new CMXService.CallBack<AlgoliaSearch>() {
            @Override
            public void success(AlgoliaSearch model) {
            }

            @Override
            public void failure(int code, ResponseBody error) {
            }
        });
    }

    public static CMXClient getSharedInstance(Context context) {
        // Double-checked locking; sharedInstance is not volatile, so this check relies on the
        // synchronized block for correctness.
        if (sharedInstance == null) {
            synchronized (CMXClient.class) {
                if (sharedInstance == null) {
                    // Stores the application context so the singleton does not keep a reference to
                    // an Activity.
                    sharedInstance = new CMXClient(context.getApplicationContext());
                }
            }
        }
        return sharedInstance;
    }

    private void createAdapter(Context context) {
        AuthRetrofitFactory retrofitFactory = new AuthRetrofitFactory(context);
        Retrofit retrofit = retrofitFactory.getRetrofit(Host.CMX.getUrl());
        cmxService = retrofit.create(CMXService.class);
    }

    public void getHashTagSearch(String queryString, final CMXService.CallBack<AlgoliaSearch> callBack) {
        // "CONNECT-TAGS" selects the hashtag index; the mention search uses "CONNECT-USERS".
        Call<AlgoliaSearch> call = cmxService.getAlgoliaSearch("CONNECT-TAGS", queryString);
        call.enqueue(new Callback<AlgoliaSearch>() {
            @Override
            public void onResponse(Call<AlgoliaSearch> call, Response<AlgoliaSearch> response) {
                if(response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    callBack.failure(response.code(), response.errorBody());
                }
            }

            // Network failures are swallowed, so callBack receives neither success nor failure in
            // that case.
            @Override
            public void onFailure(Call<AlgoliaSearch> call, Throwable t) {
            }
        });
    }

    public void getMentionSearch(String queryString, final CMXService.CallBack<AlgoliaSearch> callBack) {
        Call<AlgoliaSearch> call = cmxService.getAlgoliaSearch("CONNECT-USERS", queryString);
        call.enqueue(new Callback<AlgoliaSearch>() {
            @Override
            public void onResponse(Call<AlgoliaSearch> call, Response<AlgoliaSearch> response) {
                if(response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    callBack.failure(response.code(), response.errorBody());
                }
            }

            // Same as the hashtag search: on a network error the callback never fires.
            @Override
            public void onFailure(Call<AlgoliaSearch> call, Throwable t) {
            }
        });
    }

}
