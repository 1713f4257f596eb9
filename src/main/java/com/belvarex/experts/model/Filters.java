/*
 * Holds coach search filters and turns them into request parameters and an analytics string. Each
 * setter stores the raw value and then lowers the reset flag. The ForReq getters convert values on
 * demand: comma-separated labels become bracketed id lists through ConfigSingleton maps, and dates
 * and times are reformatted through CoachingDateUtils. setReseting(true) wipes every filter, while
 * the narrower clear methods wipe one group each and leave the flag alone.
 */
package com.belvarex.experts.model;

import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.experts.utils.ConfigSingleton;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Filters implements Serializable {

    /**
     * Filter values exactly as the setters stored them. The multi-choice fields hold
     * comma-separated display labels, which getMultipleChoicesIds maps back to config keys.
     */
    private Boolean recentCoaches;
    private String date;
    private String when;
    private String time;
    private String firstName;
    private String lastName;
    private String totalWeightLoss;
    private String specialities;
    private String worksWellWith;
    private String hasKids;
    private Boolean speaksSpanish;
    /**
     * Language label that is looked up only when speaksSpanish is true. Unlike the other setters,
     * its setter leaves the reset flag untouched.
     */
    private String speaksSpanishKey;
    private String dietarySpecialities;
    private String region;

    /**
     * Becomes true after setReseting(true) and stays true until any filter setter other than
     * setSpeaksSpanishKey runs.
     */
    private boolean isReseting;

    /**
     * Starts with the reset flag false. Every filter starts null because no field has an
     * initializer.
     */
    public Filters() {
        setReseting(false);
    }

    public Boolean getRecentCoaches() {
        return recentCoaches;
    }

    /**
     * Every filter setter follows this pattern: store the value, then call setReseting(false),
     * which only lowers the flag and clears nothing.
     */
    public void setRecentCoaches(Boolean recentCoaches) {
        this.recentCoaches = recentCoaches;
        setReseting(false);
    }

    public String getDate() {
        return date;
    }

    /**
     * Reformats the stored date to a year-month-day string through CoachingDateUtils. A null or
     * whitespace-only date gives null.
     */
    public String getDateForReq() {
        if ( hasString(this.date) ) return CoachingDateUtils.formatDate(date, "yyyy'-'MM'-'dd");
        else return null;
    }

    public void setDate(String date) {
        this.date = date;
        setReseting(false);
    }

    public String getWhen() {
        return when;
    }

    /**
     * The mode depends on whether a time is set, not on when alone. Without a usable time the
     * result is "anytime". With a time, only the exact label "Around" gives "around", and any
     * other value, null included, gives "at".
     */
    public String getWhenForReq() {
        if ( hasString(this.time) ) {
            if ( this.when!=null && this.when.equals("Around") ) return "around";
            else return "at";
        } else {
            return "anytime";
        }
    }

    public void setWhen(String when) {
        this.when = when;
        setReseting(false);
    }

    public String getTime() {
        return time;
    }

    /**
     * Reformats the stored time to hours, minutes and seconds through CoachingDateUtils. A null or
     * blank time gives null.
     */
    public String getTimeForReq() {
        if ( hasString(time) ) {
            return CoachingDateUtils.formatDate(time, "HH:mm:ss");
        } else {
            return null;
        }
    }

    public void setTime(String time) {
        this.time = time;
        setReseting(false);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        setReseting(false);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        setReseting(false);
    }

    public String getTotalWeightLoss() {
        return totalWeightLoss;
    }

    /**
     * Maps the weight-loss labels to a bracketed id list through getMultipleChoicesIds. It gives
     * null when no label matches.
     */
    public String getTotalWeightLossForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getWeightLossesMap(), totalWeightLoss);
    }

    public void setTotalWeightLoss(String totalWeightLoss) {
        this.totalWeightLoss = totalWeightLoss;
        setReseting(false);
    }

    public String getSpecialities() {
        return specialities;
    }

    /**
     * Applies the same label-to-id mapping against the specialties map.
     */
    public String getSpecialitiesForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getSpecialtiesMap(), specialities);
    }

    public void setSpecialities(String specialities) {
        this.specialities = specialities;
        setReseting(false);
    }

    public String getWorksWellWith() {
        return worksWellWith;
    }

    /**
     * Applies the same label-to-id mapping against the clienteles map.
     */
    public String getWorksWellWithForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getClientelesMap(), worksWellWith);
    }

    public void setWorksWellWith(String worksWellWith) {
        this.worksWellWith = worksWellWith;
        setReseting(false);
    }

    public String getHasKids() {
        return hasKids;
    }

    /**
     * Applies the same label-to-id mapping against the kids map.
     */
    public String getHasKidsForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getKidsMap(), hasKids);
    }

    public void setHasKids(String hasKids) {
        this.hasKids = hasKids;
        setReseting(false);
    }

    public Boolean getSpeaksSpanish() {
        return speaksSpanish;
    }

    /**
     * Maps speaksSpanishKey through the languages map only when speaksSpanish is true. A false or
     * null speaksSpanish gives null, and so does a blank key.
     */
    public String getSpeaksSpanishForReq() {
        if ( hasBoolean(this.speaksSpanish) )
            return getMultipleChoicesIds(ConfigSingleton.getInstance().getLanguagesMap(), speaksSpanishKey);
        else return null;
    }

    public void setSpeaksSpanish(Boolean speaksSpanish) {
        this.speaksSpanish = speaksSpanish;
        setReseting(false);
    }

    public void setSpeaksSpanishKey(String speaksSpanishKey) {
        this.speaksSpanishKey = speaksSpanishKey;
    }

    public String getDietarySpecialities() {
        return dietarySpecialities;
    }

    /**
     * Applies the same label-to-id mapping against the diets map.
     */
    public String getDietarySpecialitiesForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getDietsMap(), dietarySpecialities);
    }

    public void setDietarySpecialities(String dietarySpecialities) {
        this.dietarySpecialities = dietarySpecialities;
        setReseting(false);
    }

    public String getRegion() {
        return region;
    }

    /**
     * Applies the same label-to-id mapping against the location map.
     */
    public String getRegionForReq() {
        return getMultipleChoicesIds(ConfigSingleton.getInstance().getLocationMap(), region);
    }

    public void setRegion(String region) {
        this.region = region;
        setReseting(false);
    }

    public boolean getReseting() {
        return isReseting;
    }

    /**
     * Passing true clears every filter field through clearFilters, while false only lowers the
     * flag. Because every filter setter passes false, setting any filter ends a reset.
     */
    public void setReseting(boolean reseting) {
        this.isReseting = reseting;
        if ( reseting ) clearFilters();
    }

    /**
     * Nulls all fourteen filter fields, the Spanish key included. It does not touch the reset
     * flag.
     */
    public void clearFilters() {
        this.recentCoaches = null;
        this.date = null;
        this.when = null;
        this.time = null;
        this.firstName = null;
        this.lastName = null;
        this.totalWeightLoss = null;
        this.specialities = null;
        this.worksWellWith = null;
        this.hasKids = null;
        this.speaksSpanish = null;
        this.speaksSpanishKey = null;
        this.dietarySpecialities = null;
        this.region = null;
    }

    /**
     * Does the same as clearFilters, except that firstName and lastName are kept.
     */
    public void clearFiltersDontName() {
        this.recentCoaches = null;
        this.date = null;
        this.when = null;
        this.time = null;
        this.totalWeightLoss = null;
        this.specialities = null;
        this.worksWellWith = null;
        this.hasKids = null;
        this.speaksSpanish = null;
        this.speaksSpanishKey = null;
        this.dietarySpecialities = null;
        this.region = null;
    }

    /**
     * Clears only the attribute filters: weight loss, specialities, works-well-with, kids,
     * language and region. Availability, name and recentCoaches are kept.
     */
    public void clearFiltersByAdvanced() {
        this.totalWeightLoss = null;
        this.specialities = null;
        this.worksWellWith = null;
        this.hasKids = null;
        this.speaksSpanish = null;
        this.speaksSpanishKey = null;
        this.dietarySpecialities = null;
        this.region = null;
    }

    /**
     * Clears date, when and time only; recentCoaches and every other filter are kept.
     */
    public void clearFiltersByAvailability() {
        this.date = null;
        this.when = null;
        this.time = null;
    }

    public void clearFiltersByName() {
        this.firstName = null;
        this.lastName = null;
    }

    /**
     * True if any filter holds a usable value. Strings count only when non-blank after trimming,
     * and booleans count only when true, so a false recentCoaches or speaksSpanish does not count.
     * when and speaksSpanishKey are not checked on their own.
     */
    public boolean hasActivedFilters() {
        return (
                hasBoolean(this.recentCoaches) ||
                hasString(this.date) ||
                hasString(this.time) ||
                hasString(this.firstName) ||
                hasString(this.lastName) ||
                hasString(this.totalWeightLoss) ||
                hasString(this.specialities) ||
                hasString(this.worksWellWith) ||
                hasString(this.hasKids) ||
                hasBoolean(this.speaksSpanish) ||
                hasString(this.dietarySpecialities) ||
                hasString(this.region)
        );
    }

    /**
     * Treats null as false.
     */
    private boolean hasBoolean(Boolean value) {
        return ( value!=null && value );
    }

    /**
     * Treats whitespace-only text as empty.
     */
    private boolean hasString(String value) {
        return ( value!=null && !value.trim().isEmpty() );
    }

    /**
     * Splits value on commas, looks up the map key whose value equals each part, parses that key
     * as an int and keeps each id once, in first-seen order. For example, "A,B,A" with the map
     * {"3":"A","7":"B"} collects 3 and 7, which are joined with "," and wrapped as "[3,7]". Parts
     * must match exactly, so a space after a comma makes that part miss. Unmatched parts are
     * skipped, and blank input or no matches gives null.
     */
    public String getMultipleChoicesIds(HashMap<String, String> map, String value) {
        if ( hasString(value) ) {
            List<Integer> idsValues = new ArrayList<>();
            String[] arrayValue = value.split(",");
            for (String curValue : arrayValue) {
                String key = getKeyForValue(map, curValue);
                // contains compares boxed Integers with equals, so a repeated label adds its id
                // only once. A matching key that is not numeric makes Integer.parseInt throw
                // NumberFormatException.
                if (key != null && !idsValues.contains(Integer.parseInt(key))) {
                    idsValues.add(Integer.parseInt(key));
                }
            }
            if (idsValues.size() > 0) return "[" + StringUtil.join(idsValues, ",") + "]";
            else return null;
        } else {
            return null;
        }
    }

    /**
     * Does a linear search over the map's keys. If several keys share the value, the one that
     * HashMap iteration reaches first is returned; null means no match.
     */
    private String getKeyForValue(HashMap<String, String> map, String value) {
        for (String curKey : map.keySet()) {
            if ( map.get(curKey).equals(value) ) return curKey;
        }
        return null;
    }

    /**
     * Builds one string of key:value pairs joined by underscores in a fixed order. For example,
     * firstName "a" with recentCoaches true gives "firstname:a_recent:true". Region and
     * speaksSpanish are never included. It returns a map whose single key is ww_coach_filters, or
     * null when no pair was added.
     */
    public Map<String, Object> getAnalyticsFilters() {
        Map<String, Object> result = new HashMap<>();
        String trackedValue = "";
        if ( this.firstName != null && !this.firstName.isEmpty() ) trackedValue = "firstname:"+this.firstName;
        if ( this.lastName != null && !this.lastName.isEmpty() ) {
            // An underscore goes before every pair except the first.
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "lastname:"+this.lastName;
        }
        // Unlike hasActivedFilters, this records a false recentCoaches as recent:false, because it
        // checks only for null.
        if ( this.recentCoaches != null ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "recent:"+this.recentCoaches;
        }
        if ( this.date != null && !this.date.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "date:"+this.date;
        }
        if ( this.when != null && !this.when.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "when:"+this.when;
        }
        if ( this.time != null && !this.time.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "time:"+this.time;
        }
        if ( this.totalWeightLoss != null && !this.totalWeightLoss.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "totalloss:"+this.totalWeightLoss;
        }
        if ( this.worksWellWith != null && !this.worksWellWith.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "workswell:"+this.worksWellWith;
        }
        if ( this.dietarySpecialities != null && !this.dietarySpecialities.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "dietary:"+this.dietarySpecialities;
        }
        // hasKids is only checked for null, so an empty string is recorded as "kids:".
        if ( this.hasKids != null ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "kids:"+this.hasKids;
        }
        if ( this.specialities != null && !this.specialities.isEmpty() ) {
            if (trackedValue != null && !trackedValue.isEmpty()) trackedValue += "_";
            trackedValue += "specializes:"+this.specialities;
        }
        if ( trackedValue != null && !trackedValue.isEmpty() ) result.put("ww_coach_filters", trackedValue);

        // result can hold only the one entry above, so it is empty exactly when trackedValue
        // stayed empty.
        if ( result.isEmpty() ) return null;
        else return result;
    }

    /**
     * Needs both date and time as non-empty strings in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern. The
     * date supplies year, month and day, the time supplies hour and minute, and seconds and
     * milliseconds are zeroed. The quoted 'Z' is matched as plain text, so parsing and merging use
     * the default time zone. Any parse failure returns null.
     */
    public String getDateAndTimeMerged() {
        if ( getDate() != null && !getDate().isEmpty() && getTime() != null && !getTime().isEmpty() ) {
            try {
                java.util.Calendar dateForEef = java.util.Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Date selectedDateTimestamp = formatter.parse(getDate());
                dateForEef.setTimeInMillis(selectedDateTimestamp.getTime());
                java.util.Calendar timeForEef = java.util.Calendar.getInstance();
                formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Date selectedTimeTimestamp = formatter.parse(getTime());
                timeForEef.setTimeInMillis(selectedTimeTimestamp.getTime());
                java.util.Calendar calendarFinal = java.util.Calendar.getInstance();
                calendarFinal.set(java.util.Calendar.YEAR, dateForEef.get(java.util.Calendar.YEAR));
                calendarFinal.set(java.util.Calendar.MONTH, dateForEef.get(java.util.Calendar.MONTH));
                calendarFinal.set(java.util.Calendar.DAY_OF_MONTH, dateForEef.get(java.util.Calendar.DAY_OF_MONTH));
                calendarFinal.set(java.util.Calendar.HOUR_OF_DAY, timeForEef.get(java.util.Calendar.HOUR_OF_DAY));
                calendarFinal.set(java.util.Calendar.MINUTE, timeForEef.get(java.util.Calendar.MINUTE));
                calendarFinal.set(java.util.Calendar.SECOND, 0);
                calendarFinal.set(java.util.Calendar.MILLISECOND, 0);
                // Formats the merged moment back into the same pattern through CoachingDateUtils.
                return CoachingDateUtils.formatDate(calendarFinal.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
