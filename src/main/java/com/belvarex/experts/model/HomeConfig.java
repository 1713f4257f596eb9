package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

/**
 * Home configuration model
 */

public class HomeConfig {

    /**
     * The upcoming bookings list
     */
    @SerializedName("upcoming_bookings")
    private GenericList<BookingDisplay> upcomingBookings;

    /**
     * True if the member has past action plans
     */
    @SerializedName("has_past_action_plans")
    private Boolean hasPastActionPlans;

    /**
     * The weight loss coaches list
     */
    @SerializedName("weight_loss_coaches")
    private WeightLossCoachesList<CoachProfile> weightLossCoaches;

    /**
     * The current action item list
     */
    @SerializedName("current_action_items")
    private GenericList<ActionItem> currentActionItems;

    /**
     * The recent coaches list
     */
    @SerializedName("recent_coaches")
    private RecentCoachesList<CoachProfile> recentCoaches;

    /**
     * The current action plan component list
     */
    @SerializedName("current_action_plan")
    private GenericList<ActionPlanDisplay> currentActionPlan;

    /**
     * Booking to review
     */
    @SerializedName("booking_to_review")
    private BookingDisplay bookingToReview;


    /**
     * Getter for upcoming bookings object
     *
     * @return upcoming bookings list
     */
    public GenericList<BookingDisplay> getUpcomingBookings() {
        // Each getter returns null when the matching key is absent from the response, since Gson
        // leaves unmapped fields unset.
        return upcomingBookings;
    }

    /**
     * Getter for the has past action plans flag
     *
     * @return True when the User has past action plans
     */
    public Boolean getHasPastActionPlans() {
        // Boxed Boolean, so an absent "has_past_action_plans" yields null rather than false;
        // unboxing it directly would throw.
        return hasPastActionPlans;
    }

    /**
     * Getter for the weight loss coaches list
     *
     * @return weight loss coach list
     */
    public WeightLossCoachesList<CoachProfile> getWeightLossCoaches() {
        // The coach lists use their own wrapper types rather than GenericList, though the element
        // type is the same CoachProfile.
        return weightLossCoaches;
    }

    /**
     * Getter for curent action Items List
     *
     * @return current action item list
     */
    public GenericList<ActionItem> getCurrentActionItems() {
        return currentActionItems;
    }

    /**
     * Getter for the recent coaches list
     *
     * @return recent coaches list
     */
    public RecentCoachesList<CoachProfile> getRecentCoaches() {
        return recentCoaches;
    }

    /**
     * Getter for the current action plan component
     *
     * @return Current action plan component
     */
    public GenericList<ActionPlanDisplay> getCurrentActionPlan() {
        return currentActionPlan;
    }

    /**
     * Getter for the booking to review
     *
     * @return booking to review
     */
    public BookingDisplay getBookingToReview() {
        // A single booking, not a list; null when the response carries no booking to review.
        return bookingToReview;
    }
}
