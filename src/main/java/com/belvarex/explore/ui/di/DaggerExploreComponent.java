/*
 * Wires the explore feature's use cases with Dagger. The Builder takes an AppComponent and an
 * ExploreDataComponent, and build() supplies a default ExploreModule, checks that both were set
 * and returns an ExploreComponentImpl. Each use-case accessor fetches its repositories from the
 * data component and the user manager from the app component. It null-checks each one and passes
 * them through a static factory method to the matching ExploreModule provider. The component
 * caches nothing, so every accessor call runs the provider again with freshly fetched
 * dependencies.
 */
package com.belvarex.explore.ui.di;

import com.belvarex.explore.data.di.ExploreDataComponent;
import com.belvarex.explore.domain.TabsUseCase;
import com.belvarex.explore.domain.tabs.activity.ActivityTabUseCase;
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabUseCase;
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabUseCase;
import com.belvarex.explore.ui.ExploreFragment;
import com.belvarex.foundation.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerExploreComponent {
    public static Builder builder() {
        return new Builder();
    }

    private static final class ExploreComponentImpl implements ExploreComponent {
        private final ExploreComponentImpl exploreComponentImpl = this;
        private final AppComponent appComponent;
        private final ExploreDataComponent exploreDataComponent;
        private final ExploreModule exploreModule;

        private ExploreComponentImpl(ExploreModule exploreModule, AppComponent appComponent, ExploreDataComponent exploreDataComponent) {
            this.exploreModule = exploreModule;
            this.exploreDataComponent = exploreDataComponent;
            this.appComponent = appComponent;
        }

        public void inject(ExploreFragment exploreFragment) {
        }

        public TabsUseCase tabsUseCase() {
            // checkNotNullFromComponent throws a NullPointerException if the data or app component
            // hands back null, so a broken upstream binding fails here rather than inside the use
            // case.
            return ExploreModule_ProvideTabsUseCaseFactory.provideTabsUseCase(this.exploreModule, Preconditions.checkNotNullFromComponent(this.exploreDataComponent.exploreRepo()), Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }

        public MenopauseTabUseCase menopauseTabUseCase() {
            // The menopause, activity and what-to-eat use cases all receive the same
            // virtualWorkshopRepo source, each paired with its own tab repository.
            return ExploreModule_ProvideMenopauseTabRepoFactory.provideMenopauseTabRepo(this.exploreModule, Preconditions.checkNotNullFromComponent(this.exploreDataComponent.menopauseTabRepo()), Preconditions.checkNotNullFromComponent(this.exploreDataComponent.virtualWorkshopRepo()), Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }

        public ActivityTabUseCase activityTabUseCase() {
            return ExploreModule_ProvideActivityTabRepoFactory.provideActivityTabRepo(this.exploreModule, Preconditions.checkNotNullFromComponent(this.exploreDataComponent.activityTabRepo()), Preconditions.checkNotNullFromComponent(this.exploreDataComponent.virtualWorkshopRepo()), Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }

        public WhatToEatTabUseCase whatToEatTabUseCase() {
            return ExploreModule_ProvideWhatToEatTabRepoFactory.provideWhatToEatTabRepo(this.exploreModule, Preconditions.checkNotNullFromComponent(this.exploreDataComponent.whatToEatTabRepo()), Preconditions.checkNotNullFromComponent(this.exploreDataComponent.virtualWorkshopRepo()), Preconditions.checkNotNullFromComponent(this.appComponent.userManager()));
        }
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ExploreDataComponent exploreDataComponent;
        private ExploreModule exploreModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws at once, so a missing dependency shows up at this setter call
            // and not later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder exploreDataComponent(ExploreDataComponent exploreDataComponent) {
            this.exploreDataComponent = Preconditions.checkNotNull(exploreDataComponent);
            return this;
        }

        public ExploreComponent build() {
            // The Builder has no setter for the module, so the first build() always creates a
            // default ExploreModule here. Later build() calls on the same Builder reuse that
            // module.
            if (this.exploreModule == null) {
                this.exploreModule = new ExploreModule();
            }
            // These throw an IllegalStateException naming the missing class when appComponent(...)
            // or exploreDataComponent(...) was never called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.exploreDataComponent, ExploreDataComponent.class);
            return new ExploreComponentImpl(this.exploreModule, this.appComponent, this.exploreDataComponent);
        }
    }
}
