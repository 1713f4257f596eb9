// Stand-in for the Belnovel mobile SDK's Samsung Health manager (com.belnovel.mobile.shealth; the SDK
// is not served), written from its callers CachedSubscriptionsManager and SHealthProcessLifecycleObserver:
// the data types subscribed to, kept by SHealthSharedPrefsManager. Samsung Health itself (an app on
// the device) is not here, so no data is read for them.
package com.belnovel.mobile.shealth;

import java.util.Arrays;
import java.util.Set;

public final class SHealthManager {

    private static final SHealthManager INSTANCE = new SHealthManager();

    private SHealthManager() {
    }

    public static SHealthManager getInstance() {
        return INSTANCE;
    }

    public void addSubscriptionsForDataTypes(String... dataTypes) {
        SHealthSharedPrefsManager.addSHealthSubscriptions(Arrays.asList(dataTypes));
    }

    public Set<String> getCurrentSubscriptions() {
        return SHealthSharedPrefsManager.getSHealthSubscriptions();
    }

    public void removeAllSubscriptions() {
        SHealthSharedPrefsManager.removeSHealthSubscriptions(getCurrentSubscriptions());
    }
}
