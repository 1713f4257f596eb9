/*
 * Supplies the challenges network data source: get() resolves the auth Retrofit factory and passes
 * it to DataModule.INSTANCE through the static method, which throws NullPointerException on a null
 * result.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.challenges.data.ChallengesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The supplied ChallengesDataSource.Network is what the challenges repository factory takes as its
 * first input.
 */
public final class DataModule_ProvideChallengesService$_journeyFactory implements Factory<ChallengesDataSource.Network> {
    private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    public DataModule_ProvideChallengesService$_journeyFactory(Provider<AuthRetrofitFactory> provider) {
        this.authRetrofitFactoryProvider = provider;
    }

    @Override
    public ChallengesDataSource.Network get() {
        return provideChallengesService$_journey(this.authRetrofitFactoryProvider.get());
    }

    public static DataModule_ProvideChallengesService$_journeyFactory create(Provider<AuthRetrofitFactory> provider) {
        return new DataModule_ProvideChallengesService$_journeyFactory(provider);
    }

    /**
     * Callable directly with a factory in hand, without a Provider.
     */
    public static ChallengesDataSource.Network provideChallengesService$_journey(AuthRetrofitFactory authRetrofitFactory) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideChallengesService$_journey(authRetrofitFactory));
    }
}
