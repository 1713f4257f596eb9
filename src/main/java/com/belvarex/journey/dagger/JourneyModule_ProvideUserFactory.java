/*
 * Supplies the current User by reading it through the module from a fetched Context on each get.
 */
package com.belvarex.journey.dagger;

import android.content.Context;
import android.support.annotation.Nullable;

import com.belvarex.auth.model.user.User;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyModule_ProvideUserFactory implements Factory<User> {
	private final JourneyModule module;
	private final Provider<Context> contextProvider;

	public JourneyModule_ProvideUserFactory(JourneyModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	/**
	 * No null check here: a missing stored user passes through as null to every injector that uses
	 * it.
	 */
	@Override
	@Nullable
	public User get() {
		return module.provideUser(contextProvider.get());
	}

	public static Factory<User> create(JourneyModule module, Provider<Context> contextProvider) {
		return new JourneyModule_ProvideUserFactory(module, contextProvider);
	}
}
