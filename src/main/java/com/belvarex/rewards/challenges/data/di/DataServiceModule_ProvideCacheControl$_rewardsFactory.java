/*
 * Builds the cache control for lists of OptInAchievementEntity by taking a local challenges
 * source, a user preferences manager and a time provider from their providers and handing them to
 * DataServiceModule.INSTANCE. The instance get() resolves all three providers and delegates to the
 * static provideCacheControl$_rewards, which the static create() path also reaches; that static
 * method rejects a null module result.
 */
package com.belvarex.rewards.challenges.data.di;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.rewards.challenges.data.ChallengesDataSource;
import com.belvarex.rewards.challenges.data.cache.CacheControl;
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity;
import com.belvarex.rewards.common.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DataServiceModule_ProvideCacheControl$_rewardsFactory
		implements Factory<CacheControl<List<OptInAchievementEntity>>> {

	private final Provider<ChallengesDataSource.Local> localSourceProvider;

	private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

	private final Provider<TimeProvider> timeProvider;

	public DataServiceModule_ProvideCacheControl$_rewardsFactory(
			Provider<ChallengesDataSource.Local> localSourceProvider,
			Provider<UserPreferencesManager> userPreferencesManagerProvider,
			Provider<TimeProvider> timeProvider) {

		this.localSourceProvider = localSourceProvider;

		this.userPreferencesManagerProvider = userPreferencesManagerProvider;

		this.timeProvider = timeProvider;
	}

	/**
	 * Each call asks every provider afresh, so whether the same dependencies come back depends on
	 * how those providers are scoped.
	 */
	@Override
	public CacheControl<List<OptInAchievementEntity>> get() {

		return provideCacheControl$_rewards(
				localSourceProvider.get(),
				userPreferencesManagerProvider.get(),
				timeProvider.get());
	}

	public static DataServiceModule_ProvideCacheControl$_rewardsFactory create(
			Provider<ChallengesDataSource.Local> localSourceProvider,
			Provider<UserPreferencesManager> userPreferencesManagerProvider,
			Provider<TimeProvider> timeProvider) {

		return new DataServiceModule_ProvideCacheControl$_rewardsFactory(
				localSourceProvider,
				userPreferencesManagerProvider,
				timeProvider);
	}

	public static CacheControl<List<OptInAchievementEntity>> provideCacheControl$_rewards(
			ChallengesDataSource.Local localSource,
			UserPreferencesManager userPreferencesManager,
			TimeProvider timeProvider) {

		// checkNotNullFromProvides throws NullPointerException when the module method returns
		// null, so null never reaches callers.
		return Preconditions.checkNotNullFromProvides(DataServiceModule.INSTANCE.provideCacheControl$_rewards(localSource, userPreferencesManager, timeProvider));
	}
}
