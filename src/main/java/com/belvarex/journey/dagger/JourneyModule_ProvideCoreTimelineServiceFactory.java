/*
 * Supplies CoreTimelineService by fetching an AuthRetrofitFactory and passing it to the module on
 * each get. Both the timeline accessor and three screen injectors in DaggerJourneyComponent draw
 * from this one factory instance.
 */
package com.belvarex.journey.dagger;

import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.journey.core.service.CoreTimelineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JourneyModule_ProvideCoreTimelineServiceFactory implements Factory<CoreTimelineService> {
	private final JourneyModule module;
	private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;

	/**
	 * These asserts reject null inputs only when assertions are enabled; otherwise a null fails
	 * later inside get.
	 */
	public JourneyModule_ProvideCoreTimelineServiceFactory(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		assert module != null;
		this.module = module;
		assert retrofitFactoryProvider != null;
		this.retrofitFactoryProvider = retrofitFactoryProvider;
	}

	@Override public CoreTimelineService get() {
		return Preconditions.checkNotNull(
				module.provideCoreTimelineService(retrofitFactoryProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<CoreTimelineService> create(JourneyModule module, Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		return new JourneyModule_ProvideCoreTimelineServiceFactory(module, retrofitFactoryProvider);
	}
}
