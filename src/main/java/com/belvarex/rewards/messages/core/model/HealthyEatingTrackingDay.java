/*
 * Immutable tracking day holding a date string, a point range, points used, a zone flag and an
 * optional content description. It derives display values: dateDisplayText for the label, and
 * textColor and textBackground, which choose resources from the zone flag, isTitleDay and
 * isNotCurrentDay. A one-character date counts as a title day.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;

import javax.annotation.Nullable;
import com.google.gson.TypeAdapter;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;
import com.belvarex.rewards.R;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

@AutoValue
public abstract class HealthyEatingTrackingDay implements Parcelable {

    public abstract String date();
    public abstract int dptMin();
    public abstract int dptMax();
    public abstract int pointsUsed();
    public abstract boolean inHealthyEatingZone();
    @Nullable public abstract String contentDescription();

    public static TypeAdapter<HealthyEatingTrackingDay> typeAdapter(final Gson gson) {
        // Missing numeric and boolean fields in JSON default to 0 and false instead of failing.
        // The adapter reads through builder(), which starts with these defaults.
        return new $AutoValue_HealthyEatingTrackingDay.GsonTypeAdapter(gson);
    }

    /**
     * date has no preset, so it must be set before build(); contentDescription is nullable and may
     * stay unset.
     */
    public static Builder builder() {
        return new $$AutoValue_HealthyEatingTrackingDay.Builder()
            .pointsUsed(0)
            .dptMin(0)
            .dptMax(0)
            .inHealthyEatingZone(false);
    }

    public HealthyEatingTrackingDay withContentDescription(String contentDescription) {
        return this.toBuilder()
                .contentDescription(contentDescription)
                .build();
    }

    public String dateDisplayText() {
        if (!StringUtil.isEmpty(date()) && date().contains("-")) {
            // Takes the third dash-separated part and strips its leading zeros, keeping one zero
            // when the part is all zeros, so "07" becomes "7" and "00" becomes "0". A date with no
            // dash, such as a title day's single character, is returned unchanged.
            return date().split("-")[2].replaceFirst("^0+(?!$)", "");
        } else {
            return date();
        }
    }

    /**
     * Checks run in priority order. A day in the zone gets ww500 even when it is today or a title
     * day. Title days come next, then today, then ww540 for the rest.
     */
    public int textColor() {
        if (inHealthyEatingZone()) {
            return R.color.ww500;
        } else if (isTitleDay()) {
            return R.color.ww000;
        } else if (!isNotCurrentDay()) {
            return R.color.ww100;
        }

        return R.color.ww540;
    }

    public int textBackground() {
        if (inHealthyEatingZone()) {
            return R.drawable.journey_calendar_filled_circle;
        } else if(!isNotCurrentDay()) {
            return R.drawable.journey_blue_hollow_circle;
        }

        // Reached when neither case applies, for example a title day outside the zone, because
        // isNotCurrentDay is true for one-character dates.
        return -1;
    }


    /**
     * Dates of one character or less never count as the current day.
     *
     * @return false if this day is today, true otherwise
     */
    boolean isNotCurrentDay() {
        // The length check comes first so short dates are never parsed. Longer dates are parsed as
        // yyyy-MM-dd, passed through TimeUtil.format and compared as strings with
        // TimeUtil.getCurrentDeviceDate().
        boolean currentDay =
            date().length() > 1 && TimeUtil.getCurrentDeviceDate().equals(
                TimeUtil.format(
                    LocalDateTime.parse(date(), DateTimeFormat.forPattern("yyyy-MM-dd")).toDate()
                )
            );
        return !currentDay;
    }

    /**
     * @return true if this is a title day, false otherwise
     */
    public boolean isTitleDay() {
        return !StringUtil.isEmpty(date()) && date().length() == 1;
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder date(String date);
        public abstract Builder dptMin(int dptMin);
        public abstract Builder dptMax(int dptMax);
        public abstract Builder pointsUsed(int pointsUsed);
        public abstract Builder inHealthyEatingZone(boolean inHealthyEatingZone);
        public abstract Builder contentDescription(String contentDescription);
        public abstract HealthyEatingTrackingDay build();
    }

    abstract Builder toBuilder();

}
