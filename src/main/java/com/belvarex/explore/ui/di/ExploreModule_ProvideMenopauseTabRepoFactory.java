/*
 * Bridges the component to ExploreModule.provideMenopauseTabRepo, which builds a
 * MenopauseTabUseCase from the menopause tab repository, the virtual workshop repository and the
 * user manager.
 */
package com.belvarex.explore.ui.di;

import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo;
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ExploreModule_ProvideMenopauseTabRepoFactory implements Factory<MenopauseTabUseCase> {
    public static MenopauseTabUseCase provideMenopauseTabRepo(ExploreModule instance, MenopauseTabRepo repository, VirtualWorkshopRepository virtualWorkshopRepository, UserManager userManager) {
        // A null from the module's provider becomes a NullPointerException here, so callers never
        // receive a null use case.
        return Preconditions.checkNotNullFromProvides(instance.provideMenopauseTabRepo(repository, virtualWorkshopRepository, userManager));
    }
}
