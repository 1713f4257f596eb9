/*
 * Supplies the ChallengesDatabase that DataServiceModule.INSTANCE builds from a SqlDriver, taking
 * the driver from its provider on each get() call and failing fast if the module returns null.
 */
package com.belvarex.rewards.challenges.data.di;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.rewards.db.ChallengesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataServiceModule_ProvideChallengesDatabase$_rewardsFactory implements Factory<ChallengesDatabase> {

	private final Provider<SqlDriver> driverProvider;

	public DataServiceModule_ProvideChallengesDatabase$_rewardsFactory(Provider<SqlDriver> driverProvider) {

		this.driverProvider = driverProvider;
	}

	@Override
	public ChallengesDatabase get() {

		return provideChallengesDatabase$_rewards(driverProvider.get());
	}

	public static DataServiceModule_ProvideChallengesDatabase$_rewardsFactory create(
			Provider<SqlDriver> driverProvider) {

		return new DataServiceModule_ProvideChallengesDatabase$_rewardsFactory(driverProvider);
	}

	/**
	 * Static entry usable without a factory instance; get() routes here so both paths share the
	 * same null check.
	 */
	public static ChallengesDatabase provideChallengesDatabase$_rewards(SqlDriver driver) {

		return Preconditions.checkNotNullFromProvides(DataServiceModule.INSTANCE.provideChallengesDatabase$_rewards(driver));
	}
}
