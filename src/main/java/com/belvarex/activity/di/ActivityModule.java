/*
 * Dagger module that builds the health manager from the Application and the cached subscriptions
 * manager from the user preferences manager. Neither method carries a scope here, so each call
 * returns a new instance.
 */
package com.belvarex.activity.di;

import android.app.Application;

import com.belvarex.activity.sync.samsunghealth.CachedSubscriptionsManager;
import com.belvarex.activity.sync.samsunghealth.WWSHealthManager;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    @Provides
    WWSHealthManager provideWWSHealthManager(Application context) {
        return new WWSHealthManager(context);
    }

    @Provides
    CachedSubscriptionsManager provideCachedSubscriptionsManager(UserPreferencesManager userPreferencesManager) {
        return new CachedSubscriptionsManager(userPreferencesManager);
    }
}
