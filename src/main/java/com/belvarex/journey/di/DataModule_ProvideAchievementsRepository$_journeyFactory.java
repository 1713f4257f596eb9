/*
 * Supplies an AchievementsRepository: get() pulls an AchievementsService from the stored provider
 * and passes it to the static method, which asks DataModule.INSTANCE for the repository and throws
 * NullPointerException if it returns null.
 */
package com.belvarex.journey.di;

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository;
import com.belvarex.achievements.common.service.AchievementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAchievementsRepository$_journeyFactory implements Factory<AchievementsRepository> {
    private final Provider<AchievementsService> achievementsServiceProvider;

    /**
     * Keeps the Provider rather than a service, so the service is resolved only when get() runs.
     */
    public DataModule_ProvideAchievementsRepository$_journeyFactory(Provider<AchievementsService> provider) {
        this.achievementsServiceProvider = provider;
    }

    @Override
    public AchievementsRepository get() {
        return provideAchievementsRepository$_journey(this.achievementsServiceProvider.get());
    }

    public static DataModule_ProvideAchievementsRepository$_journeyFactory create(Provider<AchievementsService> provider) {
        return new DataModule_ProvideAchievementsRepository$_journeyFactory(provider);
    }

    /**
     * Callable directly with a ready service, without any Provider.
     */
    public static AchievementsRepository provideAchievementsRepository$_journey(AchievementsService achievementsService) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAchievementsRepository$_journey(achievementsService));
    }
}
