/*
 * Supplies an AchievementsService from the auth Retrofit factory: get() resolves the factory from
 * its provider on each call and passes it to DataModule.INSTANCE through the static method, which
 * throws NullPointerException on a null result.
 */
package com.belvarex.journey.di;

import com.belvarex.achievements.common.service.AchievementsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAchievementsService$_journeyFactory implements Factory<AchievementsService> {
    private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    public DataModule_ProvideAchievementsService$_journeyFactory(Provider<AuthRetrofitFactory> provider) {
        this.authRetrofitFactoryProvider = provider;
    }

    /**
     * Not memoized here; in the journey component this factory is wrapped in DoubleCheck, so get()
     * runs once per component.
     */
    @Override
    public AchievementsService get() {
        return provideAchievementsService$_journey(this.authRetrofitFactoryProvider.get());
    }

    public static DataModule_ProvideAchievementsService$_journeyFactory create(Provider<AuthRetrofitFactory> provider) {
        return new DataModule_ProvideAchievementsService$_journeyFactory(provider);
    }

    /**
     * Callable directly with a factory in hand, skipping the Provider.
     */
    public static AchievementsService provideAchievementsService$_journey(AuthRetrofitFactory authRetrofitFactory) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAchievementsService$_journey(authRetrofitFactory));
    }
}
