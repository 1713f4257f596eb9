/*
 * Assembles the ChallengesRepository from four dependencies: the network challenges source, the
 * cache control over OptInAchievementEntity lists, a UserManager and a CoroutineDispatcher. Each
 * get() resolves all four providers and hands them to DataServiceModule.INSTANCE through the
 * static provideChallengesRepository$_rewards, which also serves callers that already hold the
 * dependencies. The cache control it takes has the same type that this package's cache-control
 * factory returns, and that one is built over the local challenges source.
 */
package com.belvarex.rewards.challenges.data.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.rewards.challenges.data.ChallengesDataSource;
import com.belvarex.rewards.challenges.data.cache.CacheControl;
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity;
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataServiceModule_ProvideChallengesRepository$_rewardsFactory
		implements Factory<ChallengesRepository> {

	private final Provider<ChallengesDataSource.Network> networkSourceProvider;

	/**
	 * Its generic type matches the cache-control factory's output exactly, so the two can be
	 * connected when the graph is assembled.
	 */
	private final Provider<CacheControl<List<OptInAchievementEntity>>> challengesCacheControlProvider;

	private final Provider<UserManager> userManagerProvider;

	private final Provider<CoroutineDispatcher> dispatcherProvider;

	public DataServiceModule_ProvideChallengesRepository$_rewardsFactory(
			Provider<ChallengesDataSource.Network> networkSourceProvider,
			Provider<CacheControl<List<OptInAchievementEntity>>> challengesCacheControlProvider,
			Provider<UserManager> userManagerProvider,
			Provider<CoroutineDispatcher> dispatcherProvider) {

		this.networkSourceProvider = networkSourceProvider;

		this.challengesCacheControlProvider = challengesCacheControlProvider;

		this.userManagerProvider = userManagerProvider;

		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Resolves providers in constructor order; if any provider throws, the later ones are not
	 * asked and the module method never runs.
	 */
	@Override
	public ChallengesRepository get() {

		return provideChallengesRepository$_rewards(
				networkSourceProvider.get(),
				challengesCacheControlProvider.get(),
				userManagerProvider.get(),
				dispatcherProvider.get());
	}

	public static DataServiceModule_ProvideChallengesRepository$_rewardsFactory create(
			Provider<ChallengesDataSource.Network> networkSourceProvider,
			Provider<CacheControl<List<OptInAchievementEntity>>> challengesCacheControlProvider,
			Provider<UserManager> userManagerProvider,
			Provider<CoroutineDispatcher> dispatcherProvider) {

		return new DataServiceModule_ProvideChallengesRepository$_rewardsFactory(
				networkSourceProvider,
				challengesCacheControlProvider,
				userManagerProvider,
				dispatcherProvider);
	}

	public static ChallengesRepository provideChallengesRepository$_rewards(
			ChallengesDataSource.Network networkSource,
			CacheControl<List<OptInAchievementEntity>> challengesCacheControl,
			UserManager userManager, CoroutineDispatcher dispatcher) {

		// A null repository from the module becomes a NullPointerException here rather than a
		// later failure at first use.
		return Preconditions.checkNotNullFromProvides(
				DataServiceModule.INSTANCE.provideChallengesRepository$_rewards(
						networkSource,
						challengesCacheControl,
						userManager,
						dispatcher));
	}
}
