/*
 * Declares the component that injects PersonalInformationViewModel, together with the module that
 * builds its network-backed use cases. getComponent attaches a new Module to the onboarding
 * component for the given Activity. The module's provider methods each construct a fresh use case.
 * Each use case receives the RxJava I/O scheduler, the Android main-thread scheduler and either
 * the AssessmentService or the UserManager.
 */
package com.belvarex.onboarding.di;

import android.app.Activity;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onboarding.assessment.personal.api.AssessmentService;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessment;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessmentResult;
import com.belvarex.onboarding.profile.usecase.PostAssessmentResult;
import com.belvarex.onboarding.profile.usecase.SetActivityGoal;
import com.belvarex.onboarding.profile.usecase.UpdateUserProfile;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

import dagger.Provides;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public interface ProfileNetworkComponent {

  /**
   * Fills the injectable members of an existing view model from this component's bindings.
   */
  void inject(PersonalInformationViewModel viewModel);

  class Module {
    /**
     * Every call creates a new Module and a new ProfileNetworkComponent on top of the activity's
     * onboarding component. Callers that want a single component must keep the returned one.
     */
    public static ProfileNetworkComponent getComponent(Activity activity) {
      return OnboardingComponent.Companion.invoke(activity)
          .plus(new Module());
    }

    /**
     * Each call returns a new GetSingleAssessment. As in every provider below, the I/O scheduler
     * is passed first and the main-thread scheduler second.
     */
    @Provides GetSingleAssessment provideGetSingleAssessment(AssessmentService api) {
      return new GetSingleAssessment(Schedulers.io(), AndroidSchedulers.mainThread(), api);
    }

    @Provides GetSingleAssessmentResult provideGetSingleAssessmentResult(AssessmentService api) {
      return new GetSingleAssessmentResult(Schedulers.io(), AndroidSchedulers.mainThread(), api);
    }

    @Provides PostAssessmentResult providePostAssessmentResult(AssessmentService api) {
      return new PostAssessmentResult(Schedulers.io(), AndroidSchedulers.mainThread(), api);
    }

    @Provides SetActivityGoal provideSetActivityGoal(AssessmentService api) {
      return new SetActivityGoal(Schedulers.io(), AndroidSchedulers.mainThread(), api);
    }

    /**
     * This is the only use case here that is built on UserManager rather than AssessmentService.
     */
    @Provides UpdateUserProfile provideUpdateUserProfile(UserManager userManager) {
      return new UpdateUserProfile(Schedulers.io(), AndroidSchedulers.mainThread(), userManager);
    }
  }
}
