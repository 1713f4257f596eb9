/*
 * Wraps AssessmentApi for screens with one client for the chassis host and one for the CMX host.
 * The onboarding calls go to the first and the activity-goal calls to the second. Each method that
 * takes a Subscriber starts its request on a new thread and delivers the results to that
 * Subscriber on the Android main thread.
 */
package com.belvarex.assessment.api;

import android.content.Context;

import com.belvarex.assessment.model.assessment.ActivityGoal;
import com.belvarex.assessment.model.assessment.ActivityGoalRequest;
import com.belvarex.assessment.model.assessment.Assessment;
import com.belvarex.assessment.model.assessment.UserProgram;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.networking.util.Host;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssessmentService {

  private AssessmentApi assessmentApi;

  /**
   * Same interface as assessmentApi, but bound to the CMX base URL; the goal endpoints are reached
   * only through this client.
   */
  private AssessmentApi cmxApi;

  /**
   * Builds two separate Retrofit clients from the context, one for each host.
   */
  public AssessmentService(Context context) {
    assessmentApi = new AuthRetrofitFactory(context).getRetrofit(Host.CHASSIS.getUrl()).create(AssessmentApi.class);
    cmxApi = new AuthRetrofitFactory(context).getRetrofit(Host.CMX.getUrl()).create(AssessmentApi.class);
  }

  /**
   * Returns the request without subscribing or choosing threads, so the caller picks the
   * schedulers; nothing is sent until the caller subscribes.
   */
  public Observable<Assessment> getSingleAssessment(final String name, final String version, final String locale) {
    return assessmentApi.getSingleAssessment(name, version, locale);
  }

  /**
   * Schedulers.newThread gives each call its own thread, and onNext, onError and onCompleted reach
   * the subscriber on the main thread, so the subscriber may touch views.
   */
  public void getSingleAssessment(final String name, final String version, final String locale, Subscriber<Assessment> subscriber) {
    assessmentApi.getSingleAssessment(name, version, locale)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(subscriber);
  }

  public void getSingleAssessmentResultForUser(final String name, final String version, final String locale, Subscriber<Assessment> subscriber) {
    assessmentApi.getSingleAssessmentResultForUser(name, version, locale)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(subscriber);
  }

  public void getUserProgram(String dateStr, Subscriber<UserProgram> subscriber) {
    assessmentApi.getUserProgram(dateStr)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(subscriber);
  }

  public void postAssessmentResult(Assessment assessment, Subscriber<ResponseBody> subscriber) {
    assessmentApi.postAssessmentResult(assessment)
                 .subscribeOn(Schedulers.newThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(subscriber);
  }


  /**
   * Goes through cmxApi so the request is sent to the CMX base URL rather than the chassis one.
   */
  public void calculateActivityPointsWeeklyGoal(ActivityGoalRequest activityGoalRequest, Subscriber<ActivityGoal> subscriber) {
    cmxApi.calculateActivityPointsWeeklyGoal(activityGoalRequest)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber);
  }

  public void saveActivityPointsWeeklyGoal(ActivityGoal fitPointsOnlyActivityGoal, Subscriber<ResponseBody> subscriber) {
    cmxApi.saveActivityPointsWeeklyGoal(fitPointsOnlyActivityGoal)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber);
  }

}
