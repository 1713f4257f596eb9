/*
 * Adapts one HealthyEatingTrackingDay for a calendar cell. The getters turn the day's color and
 * background resource ids into values through the injected resource provider and pass its display
 * text and description through unchanged.
 */
package com.belvarex.rewards.messages.viewmodel;

import android.graphics.drawable.Drawable;

import com.belvarex.rewards.common.IResourceProvider;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;

public class HealthyEatingTrackingDayViewModel {

    IResourceProvider iResourceProvider;

    private HealthyEatingTrackingDay healthyEatingTrackingDay;

    public HealthyEatingTrackingDayViewModel(RewardsComponent rewardsComponent) {
        rewardsComponent.inject(this);
    }

    /**
     * Must be called before any getter, since every getter reads the stored day.
     */
    public void setTrackingDay(HealthyEatingTrackingDay healthyEatingTrackingDay) {
        this.healthyEatingTrackingDay = healthyEatingTrackingDay;
    }

    public int getTextColor() {

        return iResourceProvider.getColor(healthyEatingTrackingDay.textColor());
    }

    public Drawable getTextBackground() {

        return iResourceProvider.getDrawable(healthyEatingTrackingDay.textBackground());
    }

    public String getDateDisplayText() {
        return healthyEatingTrackingDay.dateDisplayText();
    }

    public String getContentDescription() {
        return healthyEatingTrackingDay.contentDescription();
    }

}
