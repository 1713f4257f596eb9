/*
 * Supplies a CmxService made by OnbLessonModule.Companion from an AuthRetrofitFactory, either
 * through the held provider or through the static method.
 */
package com.belvarex.onboarding.lessons.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.lessons.domain.CmxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class OnbLessonModule_Companion_ProvideCmxServiceFactory implements Factory<CmxService> {
	@Override
	public CmxService get() {
		// Takes a factory from the provider on each call, so every get makes a new module call.
		return provideCmxService(retrofitFactoryProvider.get());
	}
	public static CmxService provideCmxService(AuthRetrofitFactory retrofitFactory) {
		// A null result from the module throws NullPointerException here.
		return Preconditions.checkNotNullFromProvides(OnbLessonModule.Companion.provideCmxService(retrofitFactory));
	}
	private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;
	private OnbLessonModule_Companion_ProvideCmxServiceFactory(
			Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		this.retrofitFactoryProvider = retrofitFactoryProvider;
	}
}
