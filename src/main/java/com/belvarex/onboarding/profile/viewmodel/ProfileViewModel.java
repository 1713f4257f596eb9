/*
 * Coordinates the whole profile onboarding screen. On attach it injects dependencies and loads
 * weight settings and then the activity assessment. It also gives one navigation subject to the
 * personal-information and activity-intensity view models and forwards their events to the
 * activity. completeProfile sends the finished profile to several backend calls at once, then
 * saves the user locally and closes the screen. All subscriptions share one CompositeSubscription,
 * which detachView releases along with the child view models.
 */
package com.belvarex.onboarding.profile.viewmodel;

import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setEntitlements;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setHasCompletedActivityAssessment;
import static com.belvarex.onboarding.profile.viewmodel.ProfileViewModelKt.setProfileCompleted;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.networking.Region;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.assessment.personal.model.Assessment;
import com.belvarex.onboarding.common.ui.HeaderViewModel;
import com.belvarex.onboarding.di.ProfileComponent;
import com.belvarex.onboarding.profile.contracts.ProfileActivityContract;
import com.belvarex.onboarding.profile.ui.activities.ProfileActivity;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessment;
import com.belvarex.onboarding.profile.usecase.GetSingleAssessmentResult;
import com.belvarex.onboarding.profile.usecase.GetWeightSettings;
import com.belvarex.onboarding.profile.usecase.PostAssessmentResult;
import com.belvarex.onboarding.profile.usecase.SetActivityGoal;
import com.belvarex.onboarding.profile.usecase.SetWeightSettings;
import com.belvarex.onboarding.profile.usecase.UpdateUserProfile;
import com.belvarex.weight.weightsettings.model.WeightSettings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxCompletableKt;

import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProfileViewModel {

  public HeaderViewModel headerViewModel;

  private CompositeSubscription compositeSubscription = new CompositeSubscription();
  private ProfileActivityContract.View view;

  @Inject UserManager userManager;
  /**
   * Injected in attachView; the same instance receives the navigator and is detached with this
   * model.
   */
  @Inject PersonalInformationViewModel personalInformationViewModel;
  @Inject ActivityIntensityViewModel activityIntensityViewModel;
  @Inject GetSingleAssessment getSingleAssessment;
  @Inject SetWeightSettings setWeightSettings;
  @Inject UpdateUserProfile updateUserProfile;
  @Inject GetSingleAssessmentResult getSingleAssessmentResult;
  @Inject PostAssessmentResult postAssessmentResult;
  @Inject Region region;
  @Inject GetWeightSettings getWeightSettings;
  @Inject SetActivityGoal setActivityGoal;

  /**
   * Set only once the assessment has loaded, and completeProfile sends it with the result and
   * activity-goal requests.
   */
  Assessment assessment;
  private User user;

  public void attachView(ProfileActivity view) {
    this.view = view;
    // Injection must come before init and attachNavigator, because both use injected fields.
    ProfileComponent.Module.Companion.getComponent(view, true).inject(this);
    init();
    attachNavigator();
  }

  public void detachView() {
    compositeSubscription.unsubscribe();
    personalInformationViewModel.detachView();
    activityIntensityViewModel.detachView();
  }

  private void attachNavigator() {
    // One subject is shared by both child view models, so the activity receives a single stream of
    // step indexes.
    PublishSubject<Integer> navigator = PublishSubject.create();
    personalInformationViewModel.attachNavigator(navigator);
    activityIntensityViewModel.attachNavigator(navigator);
    subscribeNavigationEvents(navigator);
  }

  private void subscribeNavigationEvents(PublishSubject<Integer> navigator) {
    compositeSubscription.add(navigator.subscribe(new Subscriber<Integer>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable error) {
        Timber.e(error);
        // After an error, the method logs it and subscribes again with a new subscriber, so later
        // events still reach the view.
        subscribeNavigationEvents(navigator);
      }

      @Override public void onNext(Integer navigatorValue) {
        view.navigateNext(navigatorValue);
      }
    }));
  }

  public void init() {
    // The header starts at position 0 with the personal-information title and description.
    updateHeader(0, ProfileFragment.PERSONAL_INFORMATION_FRAGMENT_ID);
    view.showLoading(true);
    initActivityAssessment(new Subscriber<Assessment>() {
      @Override public void onCompleted() {
        // Loading is cleared on completion or on error; the emitted assessment itself is ignored
        // here.
        view.showLoading(false);
      }

      @Override public void onError(Throwable e) {
        Timber.e(e);
        view.showLoading(false);
        view.showError();
      }

      @Override public void onNext(Assessment ignore) {
      }
    });
  }

  private void initActivityAssessment(Subscriber<Assessment> activityAssessmentSubscriber) {
    // The weight-settings value is not used and only acts as a step before the assessment load. An
    // exception is replaced with a single null emission, so the assessment still loads.
    compositeSubscription.add(
        getWeightSettings.defer(null)
            .onExceptionResumeNext(Observable.just(null))
            .subscribe(weightSettings -> {
              // The inner subscription joins the same composite, so detachView also cancels an
              // assessment load still in progress.
              compositeSubscription.add(initActivityAssessmentFromResult()
                  .subscribe(activityAssessmentSubscriber));
            })
    );
  }

  private Observable<Assessment> initActivityAssessmentFromResult() {
    // New Zealand uses the Australian assessment
    if(region.equals(Region.NEW_ZEALAND)) {
      region = Region.AUSTRALIA;
    }
    String regionCode = region.getMarket();
    // The saved "Fitness" 1.0 assessment result for the region's market is tried first.
    // onExceptionResumeNext falls back to the blank assessment on an exception.
    return getSingleAssessmentResult.defer(GetSingleAssessmentResult.RequestValues.create("Fitness", "1.0", regionCode))
        .onExceptionResumeNext(this.getActivityAssessment(regionCode))
        .flatMap(assessment -> {
          // Stores the assessment for completeProfile and gives it to the activity-intensity step.
          this.assessment = assessment;
          activityIntensityViewModel.init(assessment);
          return null;
        });
  }

  private Observable<Assessment> getActivityAssessment(String region) {
    return getSingleAssessment.defer(GetSingleAssessment.RequestValues.create("Fitness", "1.0", region));
  }

  public void updateHeader(int position, ProfileFragment titles) {
    view.updateHeaderText(position, titles.title, titles.description);
  }

  public void completeProfile() {
    view.showLoading(true);
    // Re-reads the stored user, which holds the edits saved by PersonalInformationViewModel, and
    // marks both the activity assessment and the profile as completed.
    this.user = userManager.getUser().blockingGet();
    this.user = setHasCompletedActivityAssessment(this.user, true);
    this.user = setProfileCompleted(this.user, true);
    // The copy sent to the server has its entitlements emptied, while the user saved locally after
    // completion keeps them.
    User user = setEntitlements(this.user, Collections.emptySet());
    // The starting weight is recorded in whatever unit the user's weight is stored in, along with
    // that unit's name.
    WeightSettings settings = WeightSettings.builder()
        .setUnits(user.getWeightUnits().toString())
        .setWeightStart((double) user.getWeight())
        .setWeighInDay(user.getWeighInDay().name())
        .build();
    // mergeDelayError runs all four requests together and reports any error only after the rest
    // finish; one failure skips doOnCompleted and shows the error.
    compositeSubscription.add(Observable.mergeDelayError(
        updateUserProfile.defer(UpdateUserProfile.RequestValues.create(user)),
        setWeightSettings.defer(SetWeightSettings.RequestValues.create(settings)),
        postAssessmentResult.defer(
            PostAssessmentResult.RequestValues.create(assessment)),
        setActivityGoal.defer(SetActivityGoal.RequestValues.create(assessment))
    )
        .doOnCompleted(() -> RxCompletableKt.rxCompletable(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> userManager.updateUser(this.user, continuation)).blockingAwait())
        .subscribe(new Subscriber<Object>() {
          @Override public void onCompleted() {
            view.showLoading(false);
            view.completeActivity();
          }

          @Override public void onError(Throwable error) {
            Timber.e(error, "profile update failed");
            view.showLoading(false);
            view.showError();
          }

          @Override public void onNext(Object o) {
          }
        }));
  }

  /**
   * Each constant pairs title and description string resources for the header; the ordinal serves
   * as the navigation index, with personal information at 0 and activity intensity at 1.
   */
  public enum ProfileFragment {

    PERSONAL_INFORMATION_FRAGMENT_ID(R.string.personal_information_fragment_title, R.string.personal_information_fragment_description),
    ACTIVITY_INTENSITY_FRAGMENT_ID(R.string.activity_intensity_fragment_title, R.string.activity_intensity_fragment_description);

    int title;
    int description;

    ProfileFragment(int title, int description) {
      this.title = title;
      this.description = description;
    }
  }
}
