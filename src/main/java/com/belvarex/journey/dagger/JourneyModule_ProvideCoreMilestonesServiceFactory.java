/*
 * Supplies CoreMilestonesService to the graph. On every get call it asks the module to build one
 * from a freshly obtained AuthRetrofitFactory. DaggerJourneyComponent reaches it through create,
 * and the instance never stores a result.
 */
package com.belvarex.journey.dagger;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.core.service.CoreMilestonesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JourneyModule_ProvideCoreMilestonesServiceFactory implements Factory<CoreMilestonesService> {
	private final JourneyModule module;
	private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

	public JourneyModule_ProvideCoreMilestonesServiceFactory(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		assert module != null;
		this.module = module;
		assert retrofitFactoryProvider != null;
		this.retrofitFactoryProvider = retrofitFactoryProvider;
	}

	/**
	 * A null from the module becomes a NullPointerException carrying this message instead of
	 * reaching a screen.
	 */
	@Override public CoreMilestonesService get() {
		return Preconditions.checkNotNull(
				module.provideCoreMilestonesService(retrofitFactoryProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<CoreMilestonesService> create(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		return new JourneyModule_ProvideCoreMilestonesServiceFactory(module, retrofitFactoryProvider);
	}
}
