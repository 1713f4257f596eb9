/*
 * Turns coaching screens and user actions into analytics events. Each public method picks a fixed
 * state or action name plus optional extra parameters, and four private helpers forward them to
 * the app's AbstractAnalytics, which the constructor looks up once. Landing states carry the
 * member id, which is looked up lazily on first need and then cached; coach-related states carry
 * the coach id passed in. The two star-rating dispatchers map a float rating to one of five action
 * names and send nothing for any other value.
 */
package com.belvarex.experts.service;

import android.content.Context;

import com.belvarex.experts.model.Filters;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.util.HashMap;
import java.util.Map;

public class CoachingAnalytics {

    /**
     * Comes from the application component at construction; every tracking call goes through it.
     */
    private AbstractAnalytics analytics;
    /**
     * Kept so the user manager can be reached later, when the member id is first needed.
     */
    private Context context;

    /**
     * Cached member UUID string; it stays null until getMemberIdMap first runs, then this object
     * reuses it.
     */
    private String memberId;

    /**
     * The Context must reach the application component; analytics is resolved here, while the
     * member id waits until first use.
     */
    public CoachingAnalytics(Context context) {
        this.context = context;
        analytics = BaseApplicationKt.appComponent(context).abstractAnalytics();
    }


    /******************************************************************************************
     *
     *                              UTILITIES
     *
     * ****************************************************************************************/

    /**
     * The given coaching state in analytics
     *
     * @param state, the state
     */
    private void trackCoachingState(String state) {
        // Passing null for the extras sends the state with no parameter map.
        analytics.trackState(state, null);
    }

    /**
     * The given coaching state in analytics with a map
     *
     * @param state, the state
     */
    private void trackCoachingState(String state, Map<String, Object> extraParams) {
        analytics.trackState(state, extraParams);
    }

    /**
     * The given coaching action in analytics
     *
     * @param action, the action
     */
    private void trackCoachingAction(String action) {
        // As with states, null means the action goes out without extra parameters.
        analytics.trackAction(action, null);
    }

    /**
     * The given coaching action in analytics with a map
     *
     * @param action, the action
     */
    private void trackCoachingAction(String action, Map<String, Object> extraParams) {
        analytics.trackAction(action, extraParams);
    }

    /**
     * Returns a one-entry map under the key memberid. The first call blocks the calling thread in
     * blockingGet until the user is available, and throws if that lookup fails; later calls reuse
     * the cached id and only build the map.
     */
    private Map<String, Object> getMemberIdMap() {
        if (memberId == null) {
            memberId = BaseApplicationKt.appComponent(context).userManager().getUser().blockingGet().getUuid().toString();
        }
        // A new map on each call, so parameters from one event never carry into another.
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("memberid", memberId);
        return extraParams;
    }

    /**
     * One-entry map under the key coachid; a null coachId is stored as given, because HashMap
     * accepts null values.
     */
    private Map<String, Object> getCoachIdMap(String coachId) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("coachid", coachId);
        return extraParams;
    }

    /******************************************************************************************
     *
     *                              COACHING STATES
     *
     * ****************************************************************************************/
    public void trackLandingGSCallState() {
        // Each landing state attaches the member id, so whichever landing tracker runs first pays
        // for the blocking user lookup.
        trackCoachingState("coach:landing_gscall", getMemberIdMap());
    }
    public void trackLandingNoCallServerState() {
        trackCoachingState("coach:landing_nocallsever", getMemberIdMap());
    }
    public void trackLandingNoCallsUpcomingState() {
        trackCoachingState("coach:landing_nocallsupcoming", getMemberIdMap());
    }
    public void trackLandingXCallsUpcomingState() {
        trackCoachingState("coach:landing_Xcallsupcoming", getMemberIdMap());
    }
    public void trackLearnMoreState() {
        // Screens that are not tied to one coach or to the member identity send the state name
        // alone.
        trackCoachingState("coach:learnmore");
    }
    public void trackCoachProfileState(String coachId) {
        // Coach screens attach the id of the coach being shown, not the member id.
        trackCoachingState("coach:profile",getCoachIdMap(coachId));
    }
    public void trackPastActionPlansState(String coachId) {
        trackCoachingState("coach:pastactionplans", getCoachIdMap(coachId));
    }
    public void trackMessageInboxState() {
        trackCoachingState("coach:inbox");
    }
    public void trackMessageConversationState(String coachId) {
        trackCoachingState("coach:conversation",getCoachIdMap(coachId));
    }
    public void trackBookCallState(String coachId) {
        trackCoachingState("coach:bookacall", getCoachIdMap(coachId));
    }
    public void trackBookCallPhoneState(String coachId) {
        trackCoachingState("coach:phoneconf", getCoachIdMap(coachId));
    }
    public void trackAllCoachesState() {
        trackCoachingState("coach:allcoaches");
    }
    public void trackFiltersState() {
        trackCoachingState("coach:filters");
    }

    public void trackMoreReviewsState(String coachId) {
        trackCoachingState("coach:seemorereviews", getCoachIdMap(coachId));
    }
    public void trackComposeReviewState(String coachId) {
        trackCoachingState("coach:composereview", getCoachIdMap(coachId));
    }

    /******************************************************************************************
     *
     *                              COACHING ACTIONS
     *
     * ****************************************************************************************/

    private void trackCoachLastSession1StarAction() {
        // One private helper per star count; within this class only
        // trackCoachLastSessionStartAction calls these.
        trackCoachingAction("coach_lastsession_1star");
    }

    private void trackCoachLastSession2StarAction() {
        trackCoachingAction("coach_lastsession_2star");
    }

    private void trackCoachLastSession3StarAction() {
        trackCoachingAction("coach_lastsession_3star");
    }

    private void trackCoachLastSession4StarAction() {
        trackCoachingAction("coach_lastsession_4star");
    }

    private void trackCoachLastSession5StarAction() {
        trackCoachingAction("coach_lastsession_5star");
    }

    /**
     * Only exact whole values from 1 to 5 send an event. Zero, negatives, fractions such as 2.5
     * and values above 5 send nothing. For example, 3.0f matches rating == 3 and sends
     * coach_lastsession_3star. The checks are separate ifs, but a single value can match at most
     * one of them.
     */
    public void trackCoachLastSessionStartAction(float rating) {
        if (rating > 0) {
            if (rating == 1) trackCoachLastSession1StarAction();
            if (rating == 2) trackCoachLastSession2StarAction();
            if (rating == 3) trackCoachLastSession3StarAction();
            if (rating == 4) trackCoachLastSession4StarAction();
            if (rating == 5) trackCoachLastSession5StarAction();
        }
    }

    public void trackCoachLastSessionTextAction() {
        trackCoachingAction("coach_lastsession_text");
    }
    public void trackCoachLastSessionSubmitAction() {
        trackCoachingAction("coach_lastsession_submit");
    }
    public void trackCoachCurrentActionPlanAction() {
        trackCoachingAction("coach_current_actionplan");
    }
    public void trackCoachProfileMessageCoachAction() {
        trackCoachingAction("coach_profile_msgcoach");
    }
    public void trackCoachProfileBookCallAction() {
        trackCoachingAction("coach_profile_bookacall");
    }
    public void trackCoachProfileWriteReviewAction() {
        trackCoachingAction("coach_profile_writeareview");
    }
    public void trackCoachProfileMoreReviewAction() {
        trackCoachingAction("coach_profile_seemorereviews");
    }
    public void trackCoachProfileActionPlanAction() {
        trackCoachingAction("coach_profile_clickactionplan");
    }
    public void trackCoachProfilePastActionPlanAction() {
        trackCoachingAction("coach_profile_pastactionplan");
    }
    public void trackPastActionPlanOpenAction() {
        trackCoachingAction("coach_pastactionplans_open");
    }
    public void trackInboxMessageSelectAction() {
        trackCoachingAction("coach_inbox_msg_select");
    }
    public void trackMessageSendAction() {
        trackCoachingAction("coach_conversation_msgcoach");
    }
    public void trackBookCallDateAction() {
        trackCoachingAction("coach_bookacall_date");
    }
    public void trackBookCallTimeAction() {
        trackCoachingAction("coach_bookcall_time");
    }
    /**
     * Attaches the chosen date and time in a new two-entry map, then sends the book action with
     * it.
     */
    public void trackBookCallBookAction(String date, String time) {
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("date ", date);
        extraParams.put("time ", time);

        trackCoachingAction("coach_bookcall_book",extraParams);
    }
    public void trackBookPhoneConfirmAction() {
        trackCoachingAction("coach_phoneconf_confirm");
    }
    public void trackBookConfirmOKAction() {
        trackCoachingAction("coach_confirm_ok");
    }
    public void trackBookAnotherSessionAction() {
        trackCoachingAction("coach_confirm_bookanother");
    }
    public void trackFiltersAction() {
        trackCoachingAction("coach_filters");
    }

    /**
     * Sends the action with the map the filters build for analytics. If building that map throws,
     * including when filters is null, the catch sends the same action with no parameters, so the
     * tap is still recorded.
     */
    public void trackApplyFiltersAction(Filters filters) {
        try {
            trackCoachingAction("coach:filters_applyfilters", filters.getAnalyticsFilters());
        }catch (Exception e) {
            trackCoachingAction("coach:filters_applyfilters");
        }
    }
    public void trackReviewComposeAction() {
        trackCoachingAction("coach:coach_reviews_compose");
    }
    /**
     * Review star helpers mirror the last-session ones; only trackReviewStartAction in this class
     * calls them.
     */
    private void trackReview1StarAction() {
        trackCoachingAction("coach_reviews_1star");
    }

    private void trackReview2StarAction() {
        trackCoachingAction("coach_reviews_2star");
    }

    private void trackReview3StarAction() {
        trackCoachingAction("coach_reviews_3star");
    }

    private void trackReview4StarAction() {
        trackCoachingAction("coach_reviews_4star");
    }

    private void trackReview5StarAction() {
        trackCoachingAction("coach_reviews_5star");
    }






    /**
     * Uses the same mapping as trackCoachLastSessionStartAction, but with the coach_reviews names:
     * 5.0f sends coach_reviews_5star, 4.5f sends nothing.
     */
    public void trackReviewStartAction(float rating) {
        if (rating > 0) {
            if (rating == 1) trackReview1StarAction();
            if (rating == 2) trackReview2StarAction();
            if (rating == 3) trackReview3StarAction();
            if (rating == 4) trackReview4StarAction();
            if (rating == 5) trackReview5StarAction();
        }
    }

    public void trackReviewTextAction() {
        trackCoachingAction("coach_reviews_text");
    }
    public void trackReviewPostAction() {
        trackCoachingAction("coach_reviews_post");
    }
    public void trackReviewRatingHighOkAction() {
        trackCoachingAction("coach_ratinghigh_ok");
    }
    public void trackReviewRatingHighSeeReviewAction() {
        trackCoachingAction("coach_ratinghigh_seereview");
    }
    public void trackReviewRatingLowHideAction() {
        trackCoachingAction("coach_ratinglow_hide");
    }
    public void trackReviewRatingLowNoAction() {
        trackCoachingAction("coach_ratinglow_no");
    }
    /**
     * The remaining actions take no parameters and send a fixed name each.
     */
    public void trackCoachViewProfileAction() {
        trackCoachingAction("coach_viewprofile");
    }
    public void trackCoachBookAnotherSessionAction() {
        trackCoachingAction("coach_bookanother");
    }
    public void trackCoachCancelSessionAction() {
        trackCoachingAction("coach_cancelsession");
    }




}
