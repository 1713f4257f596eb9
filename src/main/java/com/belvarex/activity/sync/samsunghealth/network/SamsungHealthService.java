/*
 * Retrofit interface with the three endpoints SamsungHealthClient calls, each returning an RxJava
 * Single.
 */
package com.belvarex.activity.sync.samsunghealth.network;

import com.belvarex.activity.sync.samsunghealth.model.ActivityBelnovelCredential;
import com.belvarex.activity.sync.samsunghealth.model.BelnovelMobileDeviceSync;
import com.belvarex.activity.sync.samsunghealth.model.BelnovelMobileDeviceSyncResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;

import rx.Single;

public interface SamsungHealthService {

    /**
     * The credential is fetched with a POST that sends no body.
     */
    @POST("/api/v2/cmx/members/~/devices/user")
    Single<ActivityBelnovelCredential> getBelnovelCredential();

    @POST("/api/v1/cmx/members/~/devices")
    Single<BelnovelMobileDeviceSyncResult> connectSamsungHealth(@Body BelnovelMobileDeviceSync belnovelMobileDeviceSync);

    /**
     * Disconnect sends no body. The source is fixed in the path, so this call can only remove that
     * one link.
     */
    @DELETE("/api/v1/cmx/members/~/devices/activity/samsung_health")
    Single<BelnovelMobileDeviceSyncResult> disconnectSamsungHealth();

}
