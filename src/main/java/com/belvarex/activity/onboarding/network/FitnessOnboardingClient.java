/*
 * Sends onboarding requests through the injected service and hands each resulting Single to
 * initSingle with the caller's subscriber, so results arrive by callback instead of a return
 * value. It reads the last notification stored under the fit-points-assessment key, writes a
 * notification, and sends three question answers to get a suggested initial activity goal.
 */
package com.belvarex.activity.onboarding.network;

import com.belvarex.activity.common.model.GoalNotification;
import com.belvarex.activity.common.model.GoalNotificationResponse;
import com.belvarex.activity.common.network.BaseActivityClient;
import com.belvarex.activity.onboarding.model.ActivityGoalSuggestion;

import java.util.HashMap;

import rx.SingleSubscriber;

public class FitnessOnboardingClient extends BaseActivityClient {

    private FitnessOnboardingService fitnessOnboardingService;

    public FitnessOnboardingClient(FitnessOnboardingService fitnessOnboardingService) {
        this.fitnessOnboardingService = fitnessOnboardingService;
    }

    public void getHasSeenFitPoints(SingleSubscriber<GoalNotificationResponse> observer) {
        // The enum constant's name, HAS_SEEN_FITPOINTS_ASSESSMENT, is the key sent as the query
        // parameter.
        String key = GoalNotification.NotificationKey.HAS_SEEN_FITPOINTS_ASSESSMENT.name();
        initSingle(fitnessOnboardingService.getLastNotification(key), observer);
    }

    public void setNotification(GoalNotification goalNotification,
                                SingleSubscriber<GoalNotificationResponse> observer) {
        initSingle(fitnessOnboardingService.setNotification(goalNotification), observer);
    }

    public void calculateInitialActivityGoal(String q1Response, String q2Response, String q3Response,
                                             SingleSubscriber<ActivityGoalSuggestion> observer) {
        // The keys q1, q2 and q3 form the request body; a null answer is still put, since HashMap
        // accepts null values.
        HashMap<String, String> initialGoalSuggestionMap = new HashMap<>(3);
        initialGoalSuggestionMap.put("q1", q1Response);
        initialGoalSuggestionMap.put("q2", q2Response);
        initialGoalSuggestionMap.put("q3", q3Response);
        initSingle(fitnessOnboardingService.calculateInitialActivityGoal(initialGoalSuggestionMap), observer);
    }
}
