/*
 * Builds a SequenceClinicComponent from an AppComponent with Dagger's internal null checks.
 * Callers use builder(), pass a non-null AppComponent to appComponent(...), then call build(),
 * which fails if that step was skipped. The implementation keeps only the AppComponent and asks
 * the module factories again on every accessor call, so this class caches nothing.
 */
package com.belvarex.clinic.di;

import com.belvarex.clinic.api.SequenceApi;
import com.belvarex.clinic.api.SequenceUseCase;
import com.belvarex.clinic.helpers.ClinicFeatureHelper;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences;

import dagger.internal.Preconditions;

public final class DaggerSequenceClinicComponent {

    private static final class SequenceClinicComponentImpl implements SequenceClinicComponent {
        private final SequenceClinicComponentImpl sequenceClinicComponentImpl;
        /**
         * Sole source of dependencies; every accessor below pulls its inputs from here.
         */
        private final AppComponent appComponent;

        private SequenceClinicComponentImpl(AppComponent appComponentParam) {
            this.sequenceClinicComponentImpl = this;
            this.appComponent = appComponentParam;
        }

        /**
         * Null-checks the auth Retrofit factory from the parent component, so a missing binding
         * fails here rather than inside the module.
         */
        private SequenceApi sequenceApi() {
            return SequenceModule_ProvideSequenceApiFactory.provideSequenceApi(Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory()));
        }

        @Override // com.belvarex.clinic.di.SequenceClinicComponent
        public SequenceUseCase sequenceUseCase() {
            // Asks for a SequenceApi again on every call and passes it, with the whole
            // AppComponent, to the module.
            return SequenceModule_ProvideSequenceUseCaseFactory.provideSequenceUseCase(sequenceApi(), this.appComponent);
        }

        @Override // com.belvarex.clinic.di.SequenceClinicComponent
        public ClinicTabVisibilityPreferences clinicTabVisibilityPreferences() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.clinicTabVisibilityPreferences());
        }

        @Override // com.belvarex.clinic.di.SequenceClinicComponent
        public ClinicFeatureHelper getClinicFeatureHelper() {
            // Built with new, so each call yields a separate helper; both arguments come from the
            // AppComponent and are null-checked first.
            return new ClinicFeatureHelper(Preconditions.checkNotNullFromComponent(this.appComponent.baseApplication()), Preconditions.checkNotNullFromComponent(this.appComponent.clinicTabVisibilityPreferences()));
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponentParam) {
            // Rejects null at once; a second call replaces the earlier component.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public SequenceClinicComponent build() {
            // Throws if appComponent(...) was never called, because the field is still null.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new SequenceClinicComponentImpl(this.appComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
