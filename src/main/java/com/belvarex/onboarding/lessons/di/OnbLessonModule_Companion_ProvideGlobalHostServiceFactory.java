/*
 * Supplies a GlobalHostService made by OnbLessonModule.Companion from an AuthRetrofitFactory; the
 * component calls the static method directly, while get goes through the stored provider.
 */
package com.belvarex.onboarding.lessons.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.onboarding.lessons.domain.GlobalHostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class OnbLessonModule_Companion_ProvideGlobalHostServiceFactory implements Factory<GlobalHostService> {
	@Override
	public GlobalHostService get() {
		// Each get asks the provider again and makes a new module call, so no service instance is
		// reused.
		return provideGlobalHostService(retrofitFactoryProvider.get());
	}
	public static GlobalHostService provideGlobalHostService(AuthRetrofitFactory retrofitFactory) {
		// If the module returns null, NullPointerException is thrown here instead of injecting
		// null.
		return Preconditions.checkNotNullFromProvides(OnbLessonModule.Companion.provideGlobalHostService(retrofitFactory));
	}
	private final Provider<AuthRetrofitFactory> retrofitFactoryProvider;
	private OnbLessonModule_Companion_ProvideGlobalHostServiceFactory(
			Provider<AuthRetrofitFactory> retrofitFactoryProvider) {
		this.retrofitFactoryProvider = retrofitFactoryProvider;
	}
}
