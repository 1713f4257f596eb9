/*
 * Supplies the network challenges data source by passing an AuthRetrofitFactory, taken from its
 * provider, to DataServiceModule.INSTANCE, so the network side is built from that factory.
 */
package com.belvarex.rewards.challenges.data.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.rewards.challenges.data.ChallengesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataServiceModule_ProvideChallengesService$_rewardsFactory
		implements Factory<ChallengesDataSource.Network> {

	private final Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

	public DataServiceModule_ProvideChallengesService$_rewardsFactory(
			Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {

		this.authRetrofitFactoryProvider = authRetrofitFactoryProvider;
	}

	/**
	 * Resolves the AuthRetrofitFactory on each call and delegates to the static method, keeping a
	 * single creation path.
	 */
	@Override
	public ChallengesDataSource.Network get() {

		return provideChallengesService$_rewards(authRetrofitFactoryProvider.get());
	}

	public static DataServiceModule_ProvideChallengesService$_rewardsFactory create(
			Provider<AuthRetrofitFactory> authRetrofitFactoryProvider) {

		return new DataServiceModule_ProvideChallengesService$_rewardsFactory(authRetrofitFactoryProvider);
	}

	/**
	 * Throws NullPointerException if the module returns null, matching the other provider methods
	 * in this package.
	 */
	public static ChallengesDataSource.Network provideChallengesService$_rewards(
			AuthRetrofitFactory authRetrofitFactory) {

		return Preconditions.checkNotNullFromProvides(
				DataServiceModule.INSTANCE.provideChallengesService$_rewards(authRetrofitFactory));
	}
}
