// Stand-in for the Belnovel mobile SDK's Samsung Health service (com.belnovel.mobile.shealth; the SDK
// is not served), written from its caller CachedSubscriptionsManager: asked to remove subscriptions
// (the "subscriptions" extra), it drops them from the subscribed data types and stops.
package com.belnovel.mobile.shealth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Arrays;

public class SHealthService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.belnovel.mobile.shealth.removeSHealthSubscriptions".equals(intent.getAction())) {
            String[] subscriptions = intent.getStringArrayExtra("subscriptions");
            if (subscriptions != null) {
                SHealthSharedPrefsManager.removeSHealthSubscriptions(Arrays.asList(subscriptions));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
