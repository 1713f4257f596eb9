/*
 * Builds the journey feature's component from a JourneyModule and an AppComponent. At
 * construction, initialize wires a chain of providers: two adapters read the auth Retrofit factory
 * and user manager from the AppComponent, network services are built on the auth factory, and
 * repositories combine a service with the user manager and, for challenges and milestones, a
 * shared IO dispatcher. Each service, repository and the dispatcher is created on first use and
 * reused for the component's lifetime. The public methods hand out use cases and helpers, some
 * fresh per call, some backed by those memoized repositories.
 */
package com.belvarex.journey.di;

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository;
import com.belvarex.achievements.badgeslibrary.domain.usecase.ChallengesBadgesUseCase;
import com.belvarex.achievements.common.service.AchievementsService;
import com.belvarex.datetime.utils.TimeProvider;
import com.belvarex.datetime.utils.TimeProviderImpl;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.journey.challenges.data.ChallengesDataSource;
import com.belvarex.journey.challenges.domain.repository.ChallengesRepository;
import com.belvarex.journey.challenges.domain.usecase.GetGroupedChallengesUseCase;
import com.belvarex.journey.common.data.services.CoreMilestonesService;
import com.belvarex.journey.common.domain.repository.MilestoneRepository;
import com.belvarex.journey.myjourney.ui.MyJourneyFragment;
import com.belvarex.rewards.common.util.ChallengeProgressInspector;
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository;
import com.belvarex.weightmilestone.data.services.WeightMilestoneService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerJourneyComponent {

    /**
     * Provider fields are non-final because initialize sets them, which the constructor calls
     * after appComponent is stored.
     */
    private static final class JourneyComponentImpl implements JourneyComponent {
        private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;
        private final AppComponent appComponent;
        private final JourneyComponentImpl journeyComponentImpl = this;
        private Provider<ChallengesRepository> provideChallengesRepository$_journeyProvider;
        private Provider<ChallengesDataSource.Network> provideChallengesService$_journeyProvider;
        private Provider<AchievementsService> provideAchievementsService$_journeyProvider;
        private Provider<AchievementsRepository> provideAchievementsRepository$_journeyProvider;
        private Provider<CoroutineDispatcher> provideIoDispatcher$_journeyProvider;
        private Provider<CoreMilestonesService> provideMilestoneService$_journeyProvider;
        private Provider<MilestoneRepository> provideMileStoneRepository$_journeyProvider;
        private Provider<WeightMilestoneService> provideWeightMilestoneService$_journeyProvider;
        private Provider<WeightMilestoneRepository> provideWeightMileStoneRepository$_journeyProvider;
        private Provider<UserManager> userManagerProvider;

        /**
         * Adapts the AppComponent's factory method to a Provider so the network-service factories
         * can depend on it; each get() asks the AppComponent again and throws NullPointerException
         * if it returns null.
         */
        private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
            private final AppComponent appComponent;

            AuthRetrofitFactoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthRetrofitFactory get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory());
            }
        }

        /**
         * Same adapter pattern for the user manager; it is not memoized, so each repository
         * creation reads the AppComponent again.
         */
        private static final class UserManagerProvider implements Provider<UserManager> {
            private final AppComponent appComponent;

            UserManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.userManager());
            }
        }

        private JourneyComponentImpl(JourneyModule journeyModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(journeyModule, appComponent);
        }

        private void initialize(JourneyModule journeyModule, AppComponent appComponent) {
            // The auth adapter is created and stored inside this expression, so the field is set
            // before the later milestone, achievements and weight lines read it.
            this.provideChallengesService$_journeyProvider = DoubleCheck.provider(DataModule_ProvideChallengesService$_journeyFactory.create(this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponent)));
            UserManagerProvider userManagerProvider = new UserManagerProvider(appComponent);
            this.userManagerProvider = userManagerProvider;
            // The dispatcher must be wrapped before the challenges and milestone repositories
            // below, since their factories take this field's value at creation time; moving this
            // line lower would pass them a null provider.
            this.provideIoDispatcher$_journeyProvider = DoubleCheck.provider(JourneyModule_ProvideIoDispatcher$_journeyFactory.create(journeyModule));
            // DoubleCheck.provider caches the first repository built, so every use case from
            // provideGroupedChallengesUseCase shares it.
            this.provideChallengesRepository$_journeyProvider = DoubleCheck.provider(DataModule_ProvideChallengesRepository$_journeyFactory.create(this.provideChallengesService$_journeyProvider, userManagerProvider, this.provideIoDispatcher$_journeyProvider));
            this.provideMilestoneService$_journeyProvider = DoubleCheck.provider(DataModule_ProvideMilestoneService$_journeyFactory.create(this.authRetrofitFactoryProvider));
            // A local alias of the same user-manager adapter used above; both repositories get the
            // same Provider instance.
            Provider<UserManager> provider = this.userManagerProvider;
            this.provideMileStoneRepository$_journeyProvider = DoubleCheck.provider(DataModule_ProvideMileStoneRepository$_journeyFactory.create(this.provideMilestoneService$_journeyProvider, provider, this.provideIoDispatcher$_journeyProvider));
            this.provideAchievementsService$_journeyProvider = DoubleCheck.provider(DataModule_ProvideAchievementsService$_journeyFactory.create(this.authRetrofitFactoryProvider));
            this.provideAchievementsRepository$_journeyProvider = DoubleCheck.provider(DataModule_ProvideAchievementsRepository$_journeyFactory.create(this.provideAchievementsService$_journeyProvider));
            this.provideWeightMilestoneService$_journeyProvider = DoubleCheck.provider(DataModule_ProvideWeightMilestoneService$_journeyFactory.create(this.authRetrofitFactoryProvider));
            // Unlike the other two repositories, the weight-milestone one takes no dispatcher.
            this.provideWeightMileStoneRepository$_journeyProvider = DoubleCheck.provider(DataModule_ProvideWeightMileStoneRepository$_journeyFactory.create(this.provideWeightMilestoneService$_journeyProvider, this.userManagerProvider));
        }

        /**
         * Returns a new TimeProviderImpl on every call; nothing is cached.
         */
        @Override
        public TimeProvider getTimeProvider() {
            return new TimeProviderImpl();
        }

        @Override
        public GetGroupedChallengesUseCase provideGroupedChallengesUseCase() {
            // The use case is new each call, but the repository inside is the component-wide
            // cached one.
            return new GetGroupedChallengesUseCase(this.provideChallengesRepository$_journeyProvider.get());
        }

        @Override
        public ChallengeProgressInspector provideChallengeProgressInspector() {
            // Built fresh each call from the AppComponent's user preferences manager; a null
            // manager throws NullPointerException.
            return new ChallengeProgressInspector(Preconditions.checkNotNullFromComponent(this.appComponent.userPreferencesManager()));
        }

        @Override
        public ChallengesBadgesUseCase provideBadgesUseCase() {
            // Reads the user manager straight from the AppComponent rather than through the
            // userManagerProvider adapter; both routes call the same AppComponent method. The
            // achievements repository comes from the cached provider, which on first use also
            // builds the achievements service.
            return new ChallengesBadgesUseCase(Preconditions.checkNotNullFromComponent(this.appComponent.userManager()), this.provideAchievementsRepository$_journeyProvider.get());
        }

        @Override
        public UserManager provideUserManager() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.userManager());
        }

        @Override
        public void inject(MyJourneyFragment fragment) {
        }
    }

    /**
     * Collects the inputs; build() fails unless both journeyModule and appComponent were set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private JourneyModule journeyModule;

        private Builder() {
        }

        @Deprecated
        public Builder dataModule(DataModule dataModule) {
            Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder journeyModule(JourneyModule journeyModule) {
            this.journeyModule = Preconditions.checkNotNull(journeyModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks JourneyModule first, so with both missing the IllegalStateException names
         * JourneyModule.
         */
        public JourneyComponent build() {
            Preconditions.checkBuilderRequirement(this.journeyModule, JourneyModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new JourneyComponentImpl(this.journeyModule, this.appComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
