/*
 * Bridges the component to ExploreModule.provideTabsUseCase, which combines the explore repository
 * and the user manager into a TabsUseCase.
 */
package com.belvarex.explore.ui.di;

import com.belvarex.explore.domain.ExploreRepository;
import com.belvarex.explore.domain.TabsUseCase;
import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreModule_ProvideTabsUseCaseFactory implements Factory<TabsUseCase> {
    public static TabsUseCase provideTabsUseCase(ExploreModule instance, ExploreRepository repository, UserManager userManager) {
        // If the module's provider returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTabsUseCase(repository, userManager));
    }
}
