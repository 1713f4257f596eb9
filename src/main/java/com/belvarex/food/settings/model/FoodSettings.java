/*
 * Holds a user's food settings as a Gson model and lets callers build partial updates. Every field
 * is an object or boxed wrapper, so null means "not set". The @Expose marks keep the fields in
 * JSON when Gson is configured to exclude unannotated fields. The Builder fills only the fields it
 * has setters for, so a built instance carries null for date, the daily target, the weekly
 * allowance and its adjustment.
 */
package com.belvarex.food.settings.model;

import com.google.gson.annotations.Expose;
import com.belvarex.food.common.model.TrackingMode;
import com.belvarex.food.profile.model.SwappingMode;

public class FoodSettings {

    @Expose
    protected String date;

    @Expose
    protected TrackingMode trackingMode;

    @Expose
    protected WeightLossMode weightLossMode;

    @Expose
    protected SwappingMode swappingMode;

    /**
     * Boxed Boolean rather than boolean, so an unset value stays null instead of becoming false.
     */
    @Expose
    protected Boolean rollover;

    @Expose
    protected NursingMother nursingMother;

    /**
     * Boxed for the same reason; callers read it through getDailyPointTarget.
     */
    @Expose
    protected Integer dailyPointsPlusTarget;

    @Expose
    protected Integer dptAdjustment;

    @Expose
    protected Integer weeklyPointsPlusAllowance;

    @Expose
    protected Integer wpaAdjustment;

    /**
     * Leaves every field null, so a reflective deserializer such as Gson can create an instance
     * and fill the fields afterwards.
     */
    public FoodSettings() {
    }

    /**
     * Only the Builder calls this, and arguments are stored as given, without validation.
     */
    private FoodSettings(final String date, final TrackingMode trackingMode,
                         final WeightLossMode weightLossMode, final SwappingMode swappingMode, final Boolean rollover,
                         final NursingMother nursingMother, final Integer dailyPointsPlusTarget,
                         final Integer dptAdjustment, final Integer weeklyPointsPlusAllowance, final Integer wpaAdjustment) {
        this.date = date;
        this.trackingMode = trackingMode;
        this.weightLossMode = weightLossMode;
        this.swappingMode = swappingMode;
        this.rollover = rollover;
        this.nursingMother = nursingMother;
        this.dailyPointsPlusTarget = dailyPointsPlusTarget;
        this.dptAdjustment = dptAdjustment;
        this.weeklyPointsPlusAllowance = weeklyPointsPlusAllowance;
        this.wpaAdjustment = wpaAdjustment;
    }

    public WeightLossMode getWeightLossMode() {
        return this.weightLossMode;
    }

    public SwappingMode getSwappingMode() {
        return this.swappingMode;
    }

    /**
     * Returns the dailyPointsPlusTarget field, which is null on any instance made by the Builder.
     */
    public Integer getDailyPointTarget() {
        return this.dailyPointsPlusTarget;
    }

    public Integer getDptAdjustment() {
        return this.dptAdjustment;
    }

    public Boolean getRollover() {
        return this.rollover;
    }

    /**
     * Each with-method sets one field and returns this so calls can be chained. The nursing option
     * types, for example, set only the nursing mode before building, giving an update whose other
     * fields are null.
     */
    public static class Builder {
        private String date;
        private TrackingMode trackingMode;
        private WeightLossMode weightLossMode;
        private SwappingMode swappingMode;
        private Boolean rollover;
        private NursingMother nursingMother;
        private Integer dailyPointTarget;
        private Integer dptAdjustment;
        private Integer weeklyPointAllowance;
        private Integer wpaAdjustment;

        public Builder withTrackingMode(final TrackingMode trackingMode) {
            this.trackingMode = trackingMode;
            return this;
        }

        public Builder withWeightLossMode(final WeightLossMode weightLossMode) {
            this.weightLossMode = weightLossMode;
            return this;
        }

        public Builder withSwappingMode(final SwappingMode swappingMode) {
            this.swappingMode = swappingMode;
            return this;
        }

        public Builder withRolloverMode(final Boolean rollover) {
            this.rollover = rollover;
            return this;
        }

        public Builder withNursingMode(final NursingMother nursingMother) {
            this.nursingMother = nursingMother;
            return this;
        }

        public Builder withDptAdjustment(final Integer dptAdjustment) {
            this.dptAdjustment = dptAdjustment;
            return this;
        }

        /**
         * Creates a new FoodSettings on each call, so the builder can be reused and later builds
         * reflect any further changes.
         */
        public FoodSettings build() {
            return new FoodSettings(date, trackingMode, weightLossMode, swappingMode, rollover, nursingMother, dailyPointTarget,
                    dptAdjustment, weeklyPointAllowance, wpaAdjustment);
        }

    }

}
