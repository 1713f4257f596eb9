/*
 * Wraps each CMX activity endpoint in a method that takes an RxJava Subscriber and returns
 * nothing. The constructor builds one Retrofit service from the application's authenticated
 * Retrofit factory. Every request method gets an Observable from that service, sometimes after
 * building a small request body, and hands it to initObservable. That method runs the call on a
 * new background thread and delivers results to the subscriber on the Android main thread.
 * Activity-type lookups also send a market code worked out from the current region.
 */
package com.belvarex.activity.client;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvarex.activity.model.ActivityDevice;
import com.belvarex.activity.model.ActivityFavorite;
import com.belvarex.activity.model.ActivityGoal;
import com.belvarex.activity.model.ActivityGoalSuggestion;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.model.ActivitySettings;
import com.belvarex.activity.model.ActivityType;
import com.belvarex.activity.model.CustomActivity;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.FitPoints;
import com.belvarex.activity.model.GoalNotification;
import com.belvarex.activity.model.GoalNotificationResponse;
import com.belvarex.activity.model.SuggestionAcknowledgement;
import com.belvarex.activity.service.CmxActivityService;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.networking.util.Host;

import java.util.List;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This api client handles all the Api calls to CMX related to the activity screen
 */

public class CmxActivityApiClient {
    /**
     * Created once in the constructor and used by all request methods through
     * getCmxActivityService.
     */
    private CmxActivityService cmxActivityService;

    /**
     * Casts the application context to BaseApplication, so it throws if the application is another
     * class. Adding RxJavaCallAdapterFactory on a copied builder lets the service methods return
     * Observables, while Gson converts request and response bodies.
     */
    public CmxActivityApiClient(Context context) {
        cmxActivityService = ((BaseApplication) context.getApplicationContext()).getAppComponent().authRetrofitFactory()
                .getRetrofit(Host.CMX.getBaseUrl(), GsonConverterFactory.create())
                .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(CmxActivityService.class);
    }

    public CmxActivityService getCmxActivityService() {
        return cmxActivityService;
    }


    /**
     * Schedulers.newThread starts a fresh thread for each request, and observeOn moves every
     * onNext, onError and onCompleted to the main thread, so subscribers may update views
     * directly. The raw types skip the compile-time check that the Observable's item type matches
     * the Subscriber's.
     */
    private void initObservable(@NonNull Observable observable, @NonNull Subscriber subscriber) {
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getWeeklyActivityMetrics(String timeStampString, Subscriber<ActivityMetrics> subscriber) {
        initObservable(getCmxActivityService().getWeeklyActivityMetrics(timeStampString), subscriber);
    }

    public void getPopularActivityTypes(Subscriber<List<ActivityType>> popularActivitiesSubscriber) {
        // The market is worked out again on each request, so the result follows the region at call
        // time.
        initObservable(getCmxActivityService().getPopularActivities(getMarket()), popularActivitiesSubscriber);
    }

    /**
     * Sends the current market code together with the requested activity code.
     */
    public void getSpecificActivityType(String activityCode, Subscriber<ActivityType> specificActivitySubscriber) {
        initObservable(getCmxActivityService().getSpecificActivityType(getMarket(), activityCode), specificActivitySubscriber);
    }

    public void getWeeklyActivityGoals(Subscriber<List<ActivityGoal>> weeklyActivityGoalSubscriber) {
        // The three arguments are fixed, so every call sends the same query with "-created", 1 and
        // a null third value.
        initObservable(getCmxActivityService().getWeeklyActivityGoals("-created", 1, null), weeklyActivityGoalSubscriber);
    }

    public void getActivityGoalSuggestion(String timeStampString, Subscriber<ActivityGoalSuggestion> activityGoalSuggestionSubscriber) {
        initObservable(getCmxActivityService().getActivityGoalSuggestion(timeStampString), activityGoalSuggestionSubscriber);
    }

    public void getCustomActivities(Subscriber<List<CustomActivity>> customActivitiesSubscriber) {
        initObservable(getCmxActivityService().getCustomActivities(), customActivitiesSubscriber);
    }

    public void createCustomActivity(String activityName, Subscriber<CustomActivity> customActivitySubscriber) {
        // Only the name is set; id and code stay null in the body sent to create the activity.
        CustomActivity customActivity = new CustomActivity(activityName);

        initObservable(getCmxActivityService().createCustomActivity(customActivity), customActivitySubscriber);
    }

    public void updateCustomActivity(String customActivityId, String activityName, Subscriber<CustomActivity> customActivitySubscriber) {
        CustomActivity updateCustomActivity = new CustomActivity(activityName);

        // The id selects the activity to change, while the body carries just the new name.
        initObservable(getCmxActivityService().updateCustomActivity(customActivityId, updateCustomActivity), customActivitySubscriber);
    }

    public void deleteCustomActivity(String customActivityId, Subscriber<Exercise> customActivitySubscriber) {
        initObservable(getCmxActivityService().removeCustomActivity(customActivityId), customActivitySubscriber);
    }

    public void createSuggestionAcknowledgement(SuggestionAcknowledgement suggestionAcknowledgement, Subscriber<SuggestionAcknowledgement> suggestionAcknowledgementSubscriber) {
        initObservable(getCmxActivityService().createAcknowledgementOfSuggestion(suggestionAcknowledgement), suggestionAcknowledgementSubscriber);
    }

    public void setWeeklyActivityGoal(Number weeklyActivityGoal, Subscriber<ActivityGoal> weeklyActivityGoalSubscriber) {
        // The goal body carries only the fitPoints value.
        ActivityGoal activityGoal = new ActivityGoal();
        activityGoal.setFitPoints(weeklyActivityGoal);

        initObservable(getCmxActivityService().newActivityGoal(activityGoal), weeklyActivityGoalSubscriber);
    }

    public void trackActivity(Exercise exercise, Subscriber<Exercise> newActivitySubscriber) {
        initObservable(getCmxActivityService().addExercise(exercise), newActivitySubscriber);
    }

    public void updateActivity(String exerciseId, String timeStampString, Exercise exercise, Subscriber<Exercise> updateActivitySubscriber) {
        // The timestamp is passed alongside the exercise id; deleteActivity uses the same pair.
        initObservable(getCmxActivityService().updateExercise(exerciseId, timeStampString, exercise), updateActivitySubscriber);
    }

    public void deleteActivity(String exerciseId, String timeStampString, Subscriber<Exercise> deleteActivitySubscriber) {
        initObservable(getCmxActivityService().removeExercise(exerciseId, timeStampString), deleteActivitySubscriber);
    }

    public void calculateFitPointsForStepsRemote(@NonNull Number steps, @NonNull String timeStampString, Subscriber<FitPoints> calculateFitPointsForStepsSubscriber) {
        // The service receives steps, timestamp and then the fixed "FPV" value;
        // calculateFitPointsRemote passes "FPV" before the timestamp, so the argument order
        // differs between the two calls.
        initObservable(getCmxActivityService().calculateFitPointsForSteps(steps, timeStampString, "FPV"), calculateFitPointsForStepsSubscriber);
    }

    public void calculateFitPointsRemote(Number duration, String intensity, String timeStampString, Subscriber<FitPoints> calculateFitPointsSubscriber) {
        initObservable(getCmxActivityService().calculateFitPoints(duration, intensity, "FPV", timeStampString), calculateFitPointsSubscriber);
    }

    public void getActivitySettings(Subscriber<ActivitySettings> activitySettingsSubscriber) {
        initObservable(getCmxActivityService().getActivitySettings(), activitySettingsSubscriber);
    }

    public void setActivitySettings(Boolean showGoal, Subscriber<String> activitySettingsSubscriber) {
        // Only showGoal is set on the outgoing settings, and the response is delivered as a
        // String.
        ActivitySettings activitySettings = new ActivitySettings();
        activitySettings.setShowGoal(showGoal);

        initObservable(getCmxActivityService().setActivitySettings(activitySettings), activitySettingsSubscriber);
    }

    public void addActivityToFavourites(String activityId, Subscriber<ActivityFavorite> activityFavoriteSubscriber) {
        // The builder sets only the activity id, which Gson writes under the name "activityId";
        // the int duration and steps fields keep their default of 0.
        ActivityFavorite activityFavorite = new ActivityFavorite.Builder()
                .withActivityId(activityId)
                .build();

        initObservable(getCmxActivityService().addActivityToFavorites(activityFavorite), activityFavoriteSubscriber);
    }

    public void getFavoriteActivities(Subscriber<List<ActivityFavorite>> favoriteActivitiesSubscriber) {
        initObservable(getCmxActivityService().getAllFavoriteActivities(), favoriteActivitiesSubscriber);
    }

    public void removeActivityFromFavourites(String activityId, Subscriber<ActivityFavorite> activityFavoriteSubscriber) {
        // Removal takes only the activity id.
        initObservable(getCmxActivityService().removeActivityFromFavorites(activityId), activityFavoriteSubscriber);
    }

    public void getFavoriteActivityType(String activityId, Subscriber<ActivityFavorite> activityFavoriteSubscriber) {
        initObservable(getCmxActivityService().getFavoriteActivityType(activityId), activityFavoriteSubscriber);
    }

    public void setNotification(GoalNotification goalNotification, Subscriber<GoalNotificationResponse> goalNotificationResponseSubscriber) {
        initObservable(getCmxActivityService().setNotification(goalNotification), goalNotificationResponseSubscriber);
    }

    public void getActivityDevice(Subscriber<ActivityDevice> activityDeviceSubscriber) {
        initObservable(getCmxActivityService().getActivityDevice(), activityDeviceSubscriber);
    }

    public void syncBelnovelDevice(String date, Subscriber<String> belnovelSyncSubscriber) {
        // The date string is passed unchanged to the sync endpoint, and the reply arrives as a
        // String.
        initObservable(getCmxActivityService().syncBelnovelDevice(date), belnovelSyncSubscriber);
    }


    /**
     * Any region other than the two Swiss cases falls through to RegionUtil.getCurrentMarket(), so
     * only those two codes are fixed here.
     */
    private String getMarket() {
        String market;

        // French and German Switzerland use their own market codes
        switch (RegionUtil.getCurrentRegion()) {
            case SWITZERLAND_FRENCH:
                market = "FR-CH";
                break;
            case SWITZERLAND_GERMAN:
                market = "DE-CH";
                break;
            default:
                market = RegionUtil.getCurrentMarket();
                break;
        }

        return market;
    }
}
