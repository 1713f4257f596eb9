/*
 * Holds a quick-add food entry: a name, a points value, a portion size and a time of day, all
 * exposed to Gson, plus an isQuickAdd flag that starts true. The public no-argument constructor
 * leaves the fields for deserialization to fill. Builder checks the values and passes them to the
 * private constructor. equals and hashCode use the same four values, so the flag never affects
 * equality.
 */
package com.belvarex.food.tracking.model;

import com.google.gson.annotations.Expose;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for QuickAdd data
 */

public class QuickAdd {
    @Expose
    private int points;

    @Expose
    private String name;

    @Expose
    private int portionSize;

    @Expose
    private TimeOfDay timeOfDay;

    /**
     * Starts true and has no setter or getter here; equals and hashCode leave it out.
     */
    @Expose
    private boolean isQuickAdd = true;

    private QuickAdd(String name, int points, int portionSize, TimeOfDay timeOfDay) {
        this.name = name;
        this.points = points;
        this.portionSize = portionSize;
        this.timeOfDay = timeOfDay;
    }

    public QuickAdd() {
    }

    @Override
    public String toString() {
        return "name=" + name + ", points=" + points + ", portionSize=" + portionSize;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public int getPortionSize() {
        return portionSize;
    }

    public TimeOfDay getTimeOfDay() {
        return timeOfDay;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof QuickAdd)) {
            return false;
        }

        QuickAdd other = (QuickAdd) obj;

        return ObjectsCompat.equals(getName(), other.getName())
                && ObjectsCompat.equals(getPoints(), other.getPoints())
                && ObjectsCompat.equals(getPortionSize(), other.getPortionSize())
                && ObjectsCompat.equals(getTimeOfDay(), other.getTimeOfDay());
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getName(),
                getPoints(),
                getPortionSize(),
                getTimeOfDay());
    }

    public static class Builder {
        private int points;
        private String name;
        private int portionSize;
        private TimeOfDay timeOfDay;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPoints(int points) {
            this.points = points;
            return this;
        }

        public Builder withPortionSize(int portionSize) {
            this.portionSize = portionSize;
            return this;
        }

        public Builder withTimeOfDay(TimeOfDay timeOfDay) {
            this.timeOfDay = timeOfDay;
            return this;
        }

        /**
         * Collects the name of every field that fails its check before deciding, so one exception
         * lists all of them; for example points -1 with a negative portion size gives a message
         * ending in [points, portionSize]. Zero points and zero portion size pass, because only
         * negative values are flagged.
         */
        public QuickAdd build() {
            List<String> missingFields = new ArrayList<>();

            if (StringUtil.isEmpty(name)) {
                missingFields.add("name");
            }

            if (points < 0) {
                missingFields.add("points");
            }

            if (portionSize < 0) {
                missingFields.add("portionSize");
            }

            if (timeOfDay == TimeOfDay.UNKNOWN || timeOfDay == null) {
                missingFields.add("timeOfDay");
            }

            // Missing fields only fail the build in debug builds
            if (!missingFields.isEmpty() && DebugUtil.isDebugBuild()) {
                throw new IllegalStateException("QuickAdd must contain the following fields: " + missingFields.toString());
            }

            // Reached in release builds even when checks failed, so callers can receive a QuickAdd
            // with negative values or no time of day.
            return new QuickAdd(name, points, portionSize, timeOfDay);
        }
    }
}
