/*
 * Supplies the AuthRetrofitFactory that every service factory starts from. It fetches a Context
 * and has the module build and configure a new factory on each get.
 */
package com.belvarex.journey.dagger;

import android.content.Context;

import com.belvarex.auth.networking.AuthRetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JourneyModule_ProvideRestAdapterFactory implements Factory<AuthRetrofitFactory> {
	private final JourneyModule module;
	private final Provider<Context> contextProvider;

	public JourneyModule_ProvideRestAdapterFactory(JourneyModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	/**
	 * Because nothing is stored, each service get call that depends on this triggers a full new
	 * AuthRetrofitFactory build.
	 */
	@Override public AuthRetrofitFactory get() {
		return Preconditions.checkNotNull(
				module.provideRestAdapter(contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AuthRetrofitFactory> create(JourneyModule module, Provider<Context> contextProvider) {
		return new JourneyModule_ProvideRestAdapterFactory(module, contextProvider);
	}
}
