package com.belvarex.explore.ui.di;

import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo;
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCase;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps the what-to-eat provider; it returns the use case, not the repository the name suggests.
 */
public abstract class ExploreModule_ProvideWhatToEatTabRepoFactory implements Factory<WhatToEatTabUseCase> {
    public static WhatToEatTabUseCase provideWhatToEatTabRepo(ExploreModule instance, WhatToEatTabRepo repository, VirtualWorkshopRepository virtualWorkshopRepository, UserManager userManager) {
        // A null from the module method is rejected here.
        return Preconditions.checkNotNullFromProvides(instance.provideWhatToEatTabRepo(repository, virtualWorkshopRepository, userManager));
    }
}
