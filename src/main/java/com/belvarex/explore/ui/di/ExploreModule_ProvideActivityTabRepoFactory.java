/*
 * Bridges the component to ExploreModule.provideActivityTabRepo, which turns the activity tab
 * repository, the virtual workshop repository and the user manager into an ActivityTabUseCase.
 */
package com.belvarex.explore.ui.di;

import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo;
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreModule_ProvideActivityTabRepoFactory implements Factory<ActivityTabUseCase> {
    public static ActivityTabUseCase provideActivityTabRepo(ExploreModule instance, ActivityTabRepo repository, VirtualWorkshopRepository virtualWorkshopRepository, UserManager userManager) {
        // If the module's provider returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of handing null to the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideActivityTabRepo(repository, virtualWorkshopRepository, userManager));
    }
}
