/*
 * Supplies a ZpfListUseCase built by ProgramGuideModule.Companion from a UserManager, either
 * directly through the static method or through a Provider of the manager.
 */
package com.belvarex.program_guide.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.program_guide.domain.ZpfListUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramGuideModule_Companion_ProvideZpfListUseCaseFactory implements Factory<ZpfListUseCase> {
    private final Provider<UserManager> userManagerProvider;

    public ProgramGuideModule_Companion_ProvideZpfListUseCaseFactory(Provider<UserManager> userManagerProvider) {
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given manager.
     */
    public static ZpfListUseCase provideZpfListUseCase(UserManager userManager) {
        return Preconditions.checkNotNullFromProvides(ProgramGuideModule.Companion.provideZpfListUseCase(userManager));
    }

    /**
     * Asks the provider for a UserManager on every call and passes it to the static method, so
     * each get reads the provider again.
     */
    public ZpfListUseCase get() {
        return provideZpfListUseCase(this.userManagerProvider.get());
    }
}
