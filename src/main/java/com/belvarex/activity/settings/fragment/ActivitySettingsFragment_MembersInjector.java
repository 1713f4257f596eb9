/*
 * Static helpers that store each injected dependency straight into ActivitySettingsFragment's
 * package-visible fields. There is one helper for each @Inject field: the Samsung Health manager,
 * the settings client and the region provider. Each one assigns its argument and does nothing
 * else, so values must be set before onCreate reads them.
 */
package com.belvarex.activity.settings.fragment;

import com.belvarex.activity.settings.network.ActivitySettingsClient;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;
import com.belvarex.foundation.localization.Region;

public final class ActivitySettingsFragment_MembersInjector {
    public static void injectWwsHealthManager(ActivitySettingsFragment instance,
            WWSHealthManager wwsHealthManager) {
        instance.wwsHealthManager = wwsHealthManager;
    }


    public static void injectSettingsClient(ActivitySettingsFragment instance,
                                            ActivitySettingsClient settingsClient) {
        instance.settingsClient = settingsClient;
    }

    public static void injectRegionProvider(ActivitySettingsFragment instance,
            Region.Provider regionProvider) {
        instance.regionProvider = regionProvider;
    }
}
