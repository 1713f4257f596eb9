/*
 * Sends exercise lookups, create, update and delete requests, and fit-point calculations through
 * ExerciseTrackingService. Each resulting Single goes, with the caller's SingleSubscriber, to
 * initSingle inherited from BaseActivityClient. The two calculation methods first build a
 * FitPointValue request from their arguments; the rest forward their arguments unchanged.
 */
package com.belvarex.activity.track.network;

import com.belvarex.activity.common.model.ActivityType;
import com.belvarex.activity.common.model.Exercise;
import com.belvarex.activity.common.model.FitPoints;
import com.belvarex.activity.common.network.BaseActivityClient;
import com.belvarex.activity.track.model.FitPointValue;

import rx.SingleSubscriber;

public class ExerciseTrackingClient extends BaseActivityClient {

    private ExerciseTrackingService exerciseTrackingService;

    public ExerciseTrackingClient(ExerciseTrackingService exerciseTrackingService) {
        this.exerciseTrackingService = exerciseTrackingService;
    }

    public void getActivityByEid(String eid, SingleSubscriber<ActivityType> callback) {
        initSingle(exerciseTrackingService.getActivityByEid(eid), callback);
    }

    public void trackActivity(Exercise trackExercisePayload, SingleSubscriber<Exercise> callback) {
        initSingle(exerciseTrackingService.addExercise(trackExercisePayload), callback);
    }

    public void updateActivity(String exerciseId, String memberId, Exercise exercise, SingleSubscriber<Exercise> callback) {
        initSingle(exerciseTrackingService.updateExercise(exerciseId, memberId, exercise), callback);
    }

    public void deleteActivity(String exerciseId, String memberId, SingleSubscriber<Exercise> callback) {
        initSingle(exerciseTrackingService.removeExercise(exerciseId, memberId), callback);
    }

    public void calculateFitPointsForStepsRemote(Number amount, String date, SingleSubscriber<FitPoints> callback) {
        // Steps use the FitPointValue constructor taking the date, the amount and the fixed "FPV"
        // string, with no activity id.
        FitPointValue fitPointValue = new FitPointValue(date, amount, "FPV");
        initSingle(exerciseTrackingService.calculateFitPointsForSteps(fitPointValue), callback);
    }

    public void calculateFitPointsRemote(Number amount, String activityEid, String date, SingleSubscriber<FitPoints> callback) {
        // Here the activity id sits second and the amount third, a different constructor from the
        // steps case, so the argument order must match it.
        FitPointValue fitPointValue = new FitPointValue(date, activityEid, amount);
        initSingle(exerciseTrackingService.calculateFitPoints(fitPointValue), callback);
    }
}
