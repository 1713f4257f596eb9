/*
 * Wraps the CMX search service in a process-wide singleton offering hashtag and user-mention
 * searches. getSharedInstance builds the client once from the application context. The constructor
 * creates the service through ConnectModule before issuing any request. Both search methods run
 * the same getAlgoliaSearch call with a fixed index name, CONNECT-TAGS or CONNECT-USERS. They
 * adapt Retrofit's callback to CMXService.CallBack: a successful response delivers its body, and
 * an HTTP error delivers the status code and error body.
 */
package com.belvarex.community.client;

import android.content.Context;

import com.belvarex.community.connect.di.ConnectModule;
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.community.connect.suggestion.network.CMXService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMXClient {

    /**
     * Assigned by createAdapter during construction; every search method dereferences it.
     */
    private CMXService cmxService;
    private static volatile CMXClient sharedInstance = null;

    private CMXClient(Context context) {
        // Must run before the searches below, which would otherwise hit a null cmxService.
        createAdapter(context);

        // Issue empty tag and user searches once, ignoring their results
        getHashTagSearch("", new CMXService.CallBack<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void success(SearchResults<SearchAlgoliaHit> model) {
            }

            @Override
            public void failure(int code, ResponseBody error) {
            }
        });
        getMentionSearch("", new CMXService.CallBack<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void success(SearchResults<SearchAlgoliaHit> model) {
            }

            @Override
            public void failure(int code, ResponseBody error) {
            }
        });
    }

    public static CMXClient getSharedInstance(Context context) {
        // Double-checked locking; sharedInstance is volatile, so a non-null read sees a fully
        // constructed client.
        if (sharedInstance == null) {
            synchronized (CMXClient.class) {
                if (sharedInstance == null) {
                    // Builds from the application context, so the long-lived singleton is not tied
                    // to the caller's Activity.
                    sharedInstance = new CMXClient(context.getApplicationContext());
                }
            }
        }
        return sharedInstance;
    }

    private void createAdapter(Context context) {
        // The CMX host's search service, as the community graph builds it (ConnectModule).
        cmxService = ConnectModule.provideCmxService(BaseApplicationKt.appComponent(context).authRetrofitFactory());
    }

    public void getHashTagSearch(String queryString, final CMXService.CallBack<SearchResults<SearchAlgoliaHit>> callBack) {
        // The three trailing nulls leave the service's remaining search parameters unset, and the
        // query string is passed through unchanged, empty included.
        Call<SearchResults<SearchAlgoliaHit>> call = cmxService.getAlgoliaSearch("CONNECT-TAGS", queryString, null, null, null);
        call.enqueue(new Callback<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void onResponse(Call<SearchResults<SearchAlgoliaHit>> call, Response<SearchResults<SearchAlgoliaHit>> response) {
                if(response.isSuccessful()) {
                    // The body is passed on as returned, so a successful response without a body
                    // reaches success as null.
                    callBack.success(response.body());
                } else {
                    callBack.failure(response.code(), response.errorBody());
                }
            }

            // Network failures are reported to callBack as a failure with no HTTP status (0) and
            // no error body.
            @Override
            public void onFailure(Call<SearchResults<SearchAlgoliaHit>> call, Throwable t) {
                callBack.failure(0, null);
            }
        });
    }

    public void getMentionSearch(String queryString, final CMXService.CallBack<SearchResults<SearchAlgoliaHit>> callBack) {
        Call<SearchResults<SearchAlgoliaHit>> call = cmxService.getAlgoliaSearch("CONNECT-USERS", queryString, null, null, null);
        call.enqueue(new Callback<SearchResults<SearchAlgoliaHit>>() {
            @Override
            public void onResponse(Call<SearchResults<SearchAlgoliaHit>> call, Response<SearchResults<SearchAlgoliaHit>> response) {
                if(response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    callBack.failure(response.code(), response.errorBody());
                }
            }

            // Same as the hashtag search: a network error is reported as a failure with no status.
            @Override
            public void onFailure(Call<SearchResults<SearchAlgoliaHit>> call, Throwable t) {
                callBack.failure(0, null);
            }
        });
    }

}
