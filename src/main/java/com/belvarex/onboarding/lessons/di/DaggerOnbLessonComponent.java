/*
 * Builds the lesson feature's Dagger component from an AppComponent and uses it to fill a
 * LessonActivityViewModel's injected members. The builder must receive the AppComponent before
 * build. The component then creates a CmxService and a GlobalHostService from the auth Retrofit
 * factory, a LessonRepositoryImpl over both, and the get and complete lesson use cases over that
 * repository. The feature manager and user preferences are taken straight from AppComponent.
 */
package com.belvarex.onboarding.lessons.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.onboarding.lessons.data.LessonRepositoryImpl;
import com.belvarex.onboarding.lessons.domain.CmxService;
import com.belvarex.onboarding.lessons.domain.CompleteLessonUseCaseImpl;
import com.belvarex.onboarding.lessons.domain.GetLessonUseCaseImpl;
import com.belvarex.onboarding.lessons.domain.GlobalHostService;
import com.belvarex.onboarding.lessons.presentation.LessonActivityViewModel;
import com.belvarex.onboarding.lessons.presentation.LessonActivityViewModel_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerOnbLessonComponent {
	public static Builder builder() {
		return new Builder();
	}

	private static final class OnbLessonComponentImpl implements OnbLessonComponent {
		private final AppComponent appComponent;
		private final OnbLessonComponentImpl onbLessonComponentImpl = this;
		
		/**
		 * Only the AppComponent is stored and nothing else is cached, so every provision method
		 * below builds new objects on each call.
		 */
		private OnbLessonComponentImpl(AppComponent appComponent) {			
			this.appComponent = appComponent;			
		}
		
		private CmxService cmxService() {
			return OnbLessonModule_Companion_ProvideCmxServiceFactory.provideCmxService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
		}
		
		private GlobalHostService globalHostService() {
			return OnbLessonModule_Companion_ProvideGlobalHostServiceFactory.provideGlobalHostService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
		}
		
		/**
		 * Each call makes a new repository with its own two services, so the two use cases
		 * injected together do not share one repository.
		 */
		private LessonRepositoryImpl lessonRepositoryImpl() {
			return new LessonRepositoryImpl(cmxService(), globalHostService());
		}
		
		private GetLessonUseCaseImpl getLessonUseCaseImpl() {
			return new GetLessonUseCaseImpl(lessonRepositoryImpl());
		}
		
		private CompleteLessonUseCaseImpl completeLessonUseCaseImpl() {
			return new CompleteLessonUseCaseImpl(lessonRepositoryImpl());
		}
		
		@Override
		public void inject(LessonActivityViewModel target) {
			injectLessonActivityViewModel(target);
		}
		
		/**
		 * Each value taken from AppComponent is checked for null; a null one throws
		 * NullPointerException during injection instead of leaving the field unset.
		 */
		private LessonActivityViewModel injectLessonActivityViewModel(LessonActivityViewModel instance) {
			LessonActivityViewModel_MembersInjector.injectGetLessonUseCase(instance, getLessonUseCaseImpl());
			LessonActivityViewModel_MembersInjector.injectCompleteLessonUseCase(instance, completeLessonUseCaseImpl());
			LessonActivityViewModel_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
			LessonActivityViewModel_MembersInjector.injectUserPrefs(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
			return instance;
		}
	}

	public static final class Builder {
		private AppComponent appComponent;
		
		private Builder() {			
		}
		
		public Builder appComponent(AppComponent appComponent) {
			// A null component is rejected at once with NullPointerException, not later in build.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
		
		public OnbLessonComponent build() {
			// Throws IllegalStateException if appComponent was never set on this builder.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new OnbLessonComponentImpl(appComponent);
		}
	}
}
