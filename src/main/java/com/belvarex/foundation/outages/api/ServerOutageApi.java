/*
 * Retrofit service fetching two outage JSON documents, both parsed as AndroidOutageResponse and
 * delivered as rx Observables.
 */
package com.belvarex.foundation.outages.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface ServerOutageApi {

    /**
     * The leading slash resolves the path from the host root, not below any base URL path.
     */
    @GET("/assets/cmx/us/messages/outage-android.json")
    @Headers("Cache-Control-Override: no-cache")
    Observable<AndroidOutageResponse> getOutageReport();

    @GET("/assets/cmx/us/messages/activity-syncing.json")
    @Headers("Cache-Control-Override: no-cache")
    Observable<AndroidOutageResponse> getActivityOutageReport();

}
