/*
 * Produces the local challenges data source by passing a ChallengesDatabase and a
 * CoroutineDispatcher, both resolved from providers, to DataServiceModule.INSTANCE. Because it
 * consumes a database, building it pulls a database out of its provider first.
 */
package com.belvarex.rewards.challenges.data.di;

import com.belvarex.rewards.challenges.data.ChallengesDataSource;
import com.belvarex.rewards.db.ChallengesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory
		implements Factory<ChallengesDataSource.Local> {

	private final Provider<ChallengesDatabase> dbProvider;

	private final Provider<CoroutineDispatcher> dispatcherProvider;

	public DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory(
			Provider<ChallengesDatabase> dbProvider,
			Provider<CoroutineDispatcher> dispatcherProvider) {

		this.dbProvider = dbProvider;

		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Resolves the database before the dispatcher, in argument order, then delegates to the static
	 * method; a failure in either provider stops the call before the module runs.
	 */
	@Override
	public ChallengesDataSource.Local get() {

		return provideChallengesLocalSource$_rewards(dbProvider.get(), dispatcherProvider.get());
	}

	public static DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory create(
			Provider<ChallengesDatabase> dbProvider,
			Provider<CoroutineDispatcher> dispatcherProvider) {

		return new DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory(dbProvider, dispatcherProvider);
	}

	/**
	 * Turns a null result from the module into a NullPointerException so a missing local source
	 * surfaces at injection time.
	 */
	public static ChallengesDataSource.Local provideChallengesLocalSource$_rewards(
			ChallengesDatabase db, CoroutineDispatcher dispatcher) {

		return Preconditions.checkNotNullFromProvides(
				DataServiceModule.INSTANCE.provideChallengesLocalSource$_rewards(db, dispatcher));
	}
}
