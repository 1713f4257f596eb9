/*
 * Builds the program guide's dependency graph on top of an AppComponent: the builder takes that
 * one parent, and the resulting component creates use cases from objects the parent exposes. The
 * summary use case is assembled bottom-up, from the parent's auth Retrofit factory to a service, a
 * network data source and a repository, and is then paired with a tracker date manager. This class
 * keeps no built objects, so each accessor call constructs its chain anew; only what the
 * AppComponent returns may be shared.
 */
package com.belvarex.program_guide.di;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.myday.summary.MyDaySummaryUseCase;
import com.belvarex.myday.summary.data.MyDaySummaryDataSource;
import com.belvarex.myday.summary.data.MyDaySummaryRepository;
import com.belvarex.myday.summary.data.MyDaySummaryService;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory;
import com.belvarex.myday.summary.di.MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory;
import com.belvarex.program_guide.data.MealDataRepository;
import com.belvarex.program_guide.domain.MealDataUseCase;
import com.belvarex.program_guide.domain.ZpfListUseCase;

import dagger.internal.Preconditions;

public final class DaggerProgramGuideComponent {

    /**
     * Entry point; appComponent must be set on the returned builder before build is called.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent component) {
            // Rejects a null parent at once with a NullPointerException rather than at build time.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public ProgramGuideComponent build() {
            // Throws IllegalStateException if appComponent was never set, since every accessor
            // depends on it.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ProgramGuideComponentImpl(this.appComponent);
        }
    }

    private static final class ProgramGuideComponentImpl implements ProgramGuideComponent {
        private final DaggerProgramGuideComponent.ProgramGuideComponentImpl programGuideComponentImpl = this;
        private final AppComponent appComponent;

        private ProgramGuideComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public UserManager userManager() {
            // Delegates to the parent and fails with a NullPointerException if it returns null.
            return Preconditions.checkNotNullFromComponent(this.appComponent.userManager());
        }

        public MealDataUseCase mealDataUseCase() {
            // A new repository and use case are built on each call, so callers do not share state
            // through them.
            return new MealDataUseCase(new MealDataRepository());
        }

        public ZpfListUseCase zpfListUseCase() {
            return ProgramGuideModule_Companion_ProvideZpfListUseCaseFactory.provideZpfListUseCase(Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }

        public MyDaySummaryUseCase myDaySummaryUseCase() {
            // Each call builds a fresh repository chain through the private methods below, then
            // pairs it with a tracker date manager from the module.
            return MyDaySummaryModule_Companion_ProvideMyDaySummaryUseCaseFactory.provideMyDaySummaryUseCase(this.myDaySummaryRepository(), ProgramGuideModule_Companion_ProvideTrackerDateManagerFactory.provideTrackerDateManager());
        }

        private MyDaySummaryService myDaySummaryService() {
            return MyDaySummaryModule_Companion_ProvideMyDaySummaryServiceFactory.provideMyDaySummaryService(Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory()));
        }

        private MyDaySummaryDataSource myDaySummaryDataSource() {
            return MyDaySummaryModule_Companion_ProvideMyDaySummaryNetworkSource$_myday_summaryFactory.provideMyDaySummaryNetworkSource$_myday_summary(this.myDaySummaryService());
        }

        private MyDaySummaryRepository myDaySummaryRepository() {
            // The repository takes a cache from the module, the network data source, and the
            // parent's user preferences and user managers, each parent value null-checked.
            return new MyDaySummaryRepository(MyDaySummaryModule_Companion_ProvideSpaceMyDaySummaryCacheFactory.provideSpaceMyDaySummaryCache(), this.myDaySummaryDataSource(), Preconditions.checkNotNullFromComponent(this.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }
    }
}
