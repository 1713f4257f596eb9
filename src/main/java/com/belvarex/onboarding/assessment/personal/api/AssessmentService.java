/*
 * Builds the Retrofit clients for assessments and activity goals from the app's authenticated
 * factory, on two different hosts, and exposes their calls as Observables. User-specific calls get
 * the UUID from the user manager when they are called. The activity-goal calls are set to run on a
 * new thread and deliver on the main thread, while the assessment calls are returned without
 * schedulers, so the caller picks their threads.
 */
package com.belvarex.onboarding.assessment.personal.api;

import android.content.Context;

import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.onboarding.assessment.fitness.api.CmxActivityService;
import com.belvarex.onboarding.assessment.fitness.model.ActivityGoal;
import com.belvarex.onboarding.assessment.fitness.model.ActivityIntensity;
import com.belvarex.onboarding.assessment.fitness.model.WeeklyActivityGoal;
import com.belvarex.onboarding.assessment.personal.model.Assessment;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Assessment api service.
 */
public class AssessmentService {

    private AssessmentApi assessmentApi;
    private CmxActivityService cmxActivityService;
    private UserManager userManager;


    /**
     * The context is used only to reach the app component, and each client is created once here.
     */
    public AssessmentService(Context context) {
        AppComponent appComponent = BaseApplicationKt.appComponent(context);
        AuthRetrofitFactory authRetrofitFactory = appComponent.authRetrofitFactory();
        this.assessmentApi = authRetrofitFactory.getRetrofit(Host.CHASSIS.getBaseUrl())
                .create(AssessmentApi.class);
        this.cmxActivityService = authRetrofitFactory.getRetrofit(Host.CMX.getBaseUrl())
                .create(CmxActivityService.class);
        this.userManager = appComponent.userManager();
    }

    public Observable<Assessment> getSingleAssessment(String assessmentName, String version, String locale) {
        return assessmentApi.getSingleAssessment(assessmentName, version, locale);
    }

    /**
     * getUuid runs when this method is called, before anyone subscribes, so the calling thread
     * waits for the user lookup.
     */
    public Observable<Assessment> getSingleAssessmentResultForUser(String assessmentName, String version, String locale) {
        return assessmentApi.getSingleAssessmentResultForUser(getUuid(), assessmentName, version, locale);
    }

    public Observable<ResponseBody> postAssessmentResult(Assessment assessment) {
        return assessmentApi.postAssessmentResult(getUuid(), assessment);
    }

    public Observable<ActivityGoal> calculateInitialActivityGoal(int daysPerWeek, int minutesPerDay, ActivityIntensity activityIntensity) {
        // Example: 3 days, 30 minutes and MED are sent as q1=3, q2=30 and q3=med.
        return cmxActivityService.calculateInitialActivityGoal(daysPerWeek, minutesPerDay, activityIntensity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseBody> saveActivityPointsWeeklyGoal(WeeklyActivityGoal weeklyActivityGoal) {
        return cmxActivityService.saveWeeklyActivityGoal(weeklyActivityGoal)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * blockingGet waits for the user source to deliver the current user before returning, and the
     * UUID is turned into its string form for the request path.
     */
    private String getUuid() {
        return userManager.getUser().blockingGet().getUuid().toString();
    }
}
