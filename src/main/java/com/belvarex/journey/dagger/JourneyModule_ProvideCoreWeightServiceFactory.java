/*
 * Supplies CoreWeightService, built by the module from a freshly fetched AuthRetrofitFactory on
 * each get. DaggerJourneyComponent uses it for two weight screens and for its public weight
 * accessor.
 */
package com.belvarex.journey.dagger;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.core.service.CoreWeightService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JourneyModule_ProvideCoreWeightServiceFactory implements Factory<CoreWeightService> {
	private final JourneyModule module;
	private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

	public JourneyModule_ProvideCoreWeightServiceFactory(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		assert module != null;
		this.module = module;
		assert retrofitFactoryProvider != null;
		this.retrofitFactoryProvider = retrofitFactoryProvider;
	}

	/**
	 * Each call makes a separate Retrofit service; a null module result throws
	 * NullPointerException.
	 */
	@Override public CoreWeightService get() {
		return Preconditions.checkNotNull(
				module.provideCoreWeightService(retrofitFactoryProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<CoreWeightService> create(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		return new JourneyModule_ProvideCoreWeightServiceFactory(module, retrofitFactoryProvider);
	}
}
