/*
 * Supplies a ChallengesRepository built from a network data source, the user manager and a
 * coroutine dispatcher. get() resolves all three providers in that order and passes them to
 * DataModule.INSTANCE through the static method, which throws NullPointerException if the
 * repository comes back null.
 */
package com.belvarex.journey.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.journey.challenges.data.ChallengesDataSource;
import com.belvarex.journey.challenges.domain.repository.ChallengesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataModule_ProvideChallengesRepository$_journeyFactory implements Factory<ChallengesRepository> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<ChallengesDataSource.Network> networkSourceProvider;
    private final Provider<UserManager> userManagerProvider;

    /**
     * Parameter order is network, user manager, dispatcher, and create() uses the same order;
     * field declaration order differs but does not matter. Each Provider has a different type
     * argument, so swapped arguments fail to compile.
     */
    public DataModule_ProvideChallengesRepository$_journeyFactory(Provider<ChallengesDataSource.Network> provider, Provider<UserManager> provider2, Provider<CoroutineDispatcher> provider3) {
        this.networkSourceProvider = provider;
        this.userManagerProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    @Override
    public ChallengesRepository get() {
        // Every provider's get() runs on each call; in the journey component the network and
        // dispatcher providers are memoized, while the user manager one reads the AppComponent.
        return provideChallengesRepository$_journey(this.networkSourceProvider.get(), this.userManagerProvider.get(), this.dispatcherProvider.get());
    }

    public static DataModule_ProvideChallengesRepository$_journeyFactory create(Provider<ChallengesDataSource.Network> provider, Provider<UserManager> provider2, Provider<CoroutineDispatcher> provider3) {
        return new DataModule_ProvideChallengesRepository$_journeyFactory(provider, provider2, provider3);
    }

    public static ChallengesRepository provideChallengesRepository$_journey(ChallengesDataSource.Network network, UserManager userManager, CoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideChallengesRepository$_journey(network, userManager, coroutineDispatcher));
    }
}
