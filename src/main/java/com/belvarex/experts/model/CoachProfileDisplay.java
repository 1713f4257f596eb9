/*
 * Gson wrapper that bundles a CoachProfile with a GenericList of Review objects, a GenericList of
 * ActionPlanDisplay objects read from current_action_plan, and the contactable_by_user flag. Each
 * part is exposed through a getter only.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

public class CoachProfileDisplay {

    @SerializedName("coach_profile")
    private CoachProfile coachProfile;
    @SerializedName("coach_reviews")
    private GenericList<Review> coachReviews;
    @SerializedName("contactable_by_user")
    private Boolean contactableByUser;
    @SerializedName("current_action_plan")
    private GenericList<ActionPlanDisplay> currentActionPlan;

    public CoachProfile getCoachProfile() {
        return coachProfile;
    }

    public GenericList<Review> getCoachReviews() {
        return coachReviews;
    }

    public GenericList<ActionPlanDisplay> getCurrentActionPlan() {
        return currentActionPlan;
    }

    public Boolean getContactableByUser() {
        return contactableByUser;
    }
}
