/*
 * Supplies the SqlDriver that the database factory in this package consumes, built by
 * DataServiceModule.INSTANCE from the Application taken from its provider on each get() call.
 */
package com.belvarex.rewards.challenges.data.di;

import android.app.Application;

import app.cash.sqldelight.db.SqlDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataServiceModule_ProvideSqlDriver$_rewardsFactory implements Factory<SqlDriver> {

	private final Provider<Application> appProvider;

	public DataServiceModule_ProvideSqlDriver$_rewardsFactory(
			Provider<Application> appProvider) {

		this.appProvider = appProvider;
	}

	@Override
	public SqlDriver get() {

		return provideSqlDriver$_rewards(appProvider.get());
	}

	public static DataServiceModule_ProvideSqlDriver$_rewardsFactory create(
			Provider<Application> appProvider) {

		return new DataServiceModule_ProvideSqlDriver$_rewardsFactory(appProvider);
	}

	/**
	 * A null driver from the module becomes a NullPointerException here, so callers of this
	 * factory never receive null.
	 */
	public static SqlDriver provideSqlDriver$_rewards(Application app) {

		return Preconditions.checkNotNullFromProvides(DataServiceModule.INSTANCE.provideSqlDriver$_rewards(app));
	}
}
