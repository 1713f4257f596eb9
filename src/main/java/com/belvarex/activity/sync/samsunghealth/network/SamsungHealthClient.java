/*
 * Client for a member's health-device link. It fetches a credential, connects with a sync request
 * and disconnects, each time passing a service Single and the callback to initSingle from
 * BaseActivityClient.
 */
package com.belvarex.activity.sync.samsunghealth.network;

import com.belvarex.activity.common.network.BaseActivityClient;
import com.belvarex.activity.sync.samsunghealth.model.ActivityBelnovelCredential;
import com.belvarex.activity.sync.samsunghealth.model.BelnovelMobileDeviceSync;
import com.belvarex.activity.sync.samsunghealth.model.BelnovelMobileDeviceSyncResult;

import rx.SingleSubscriber;

public class SamsungHealthClient extends BaseActivityClient {
    private SamsungHealthService samsungHealthService;

    public SamsungHealthClient(SamsungHealthService samsungHealthService) {
        this.samsungHealthService = samsungHealthService;
    }

    public void getBelnovelCredential(SingleSubscriber<ActivityBelnovelCredential> callback) {
        initSingle(samsungHealthService.getBelnovelCredential(), callback);
    }

    public void connectSamsungHealth(String type, SingleSubscriber<BelnovelMobileDeviceSyncResult> callback) {
        // Three of the four request fields are fixed constants, so only the caller's type varies.
        // For any type, the request names the same activity category, health group and source.
        BelnovelMobileDeviceSync belnovelMobileDeviceSync = new BelnovelMobileDeviceSync(
                "activity", "health", "samsung_health", type
        );
        initSingle(samsungHealthService.connectSamsungHealth(belnovelMobileDeviceSync), callback);
    }

    public void disconnectSamsungHealth(SingleSubscriber<BelnovelMobileDeviceSyncResult> callback) {
        initSingle(samsungHealthService.disconnectSamsungHealth(), callback);
    }
}
