/*
 * Supplies a DynamicResourceAdapter for strings from DataServiceModule.INSTANCE; the module method
 * takes no inputs, so the factory holds no providers and create() hands back one shared instance.
 */
package com.belvarex.rewards.challenges.data.di;

import com.belvarex.moshifactories.converter.DynamicResourceAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataServiceModule_ProvideDynamicStringResource$_rewardsFactory
		implements Factory<DynamicResourceAdapter<String>> {

	public DataServiceModule_ProvideDynamicStringResource$_rewardsFactory() {
	}

	@Override
	public DynamicResourceAdapter<String> get() {

		return provideDynamicStringResource$_rewards();
	}

	public static DataServiceModule_ProvideDynamicStringResource$_rewardsFactory create() {

		return InstanceHolder.INSTANCE;
	}

	public static DynamicResourceAdapter<String> provideDynamicStringResource$_rewards() {

		return Preconditions.checkNotNullFromProvides(
				DataServiceModule.INSTANCE.provideDynamicStringResource$_rewards());
	}

	/**
	 * Defers building the shared factory until create() first touches this holder, and class
	 * initialization makes that single construction thread-safe.
	 */
	private static final class InstanceHolder {

		private static final DataServiceModule_ProvideDynamicStringResource$_rewardsFactory INSTANCE = new DataServiceModule_ProvideDynamicStringResource$_rewardsFactory();
	}
}
