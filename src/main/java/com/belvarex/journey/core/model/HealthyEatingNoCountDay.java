/*
 * One day's record of wpa and wpaUsed together with its date string. It can be passed as a
 * Parcelable. It is also Comparable, so sorting a list of days parses each date with
 * Constants.CMX_LONG_DATE_FORMAT and puts the newest day first. equals and hashCode use all three
 * fields.
 */
package com.belvarex.journey.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.belvarex.journey.Constants;

import java.text.ParseException;
import java.util.Date;

import timber.log.Timber;

public class HealthyEatingNoCountDay implements Parcelable, Comparable<HealthyEatingNoCountDay> {

    @Expose
    private String date;

    @Expose
    private Integer wpa;

    @Expose
    private Integer wpaUsed;

    /**
     * Stores the values as given, with no null checks; equals and hashCode later rely on all three
     * being non-null.
     */
    public HealthyEatingNoCountDay(String date, Integer wpa, Integer wpaUsed) {
        this.date = date;
        this.wpa = wpa;
        this.wpaUsed = wpaUsed;
    }

    public String getDate() {
        return date;
    }

    public Integer getWpa() {
        return wpa;
    }

    public Integer getWpaUsed() {
        return wpaUsed;
    }

    @Override
    public String toString() {
        return "HealthyEatingNoCountDay{" +
                "date='" + date + '\'' +
                ", wpa=" + wpa +
                ", wpaUsed=" + wpaUsed +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HealthyEatingNoCountDay)) return false;
        // All three fields of this object must be non-null, because each one is dereferenced
        // directly and a null throws NullPointerException; a null field on the other object just
        // makes the result false.
        HealthyEatingNoCountDay that = (HealthyEatingNoCountDay) o;
        if (!getDate().equals(that.getDate())) return false;
        if (!getWpa().equals(that.getWpa())) return false;
        return getWpaUsed().equals(that.getWpaUsed());
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal days hash alike, and it has the same
        // requirement that none of them is null.
        int result = getDate().hashCode();
        result = 31 * result + getWpa().hashCode();
        result = 31 * result + getWpaUsed().hashCode();
        return result;
    }

    // Orders days from newest to oldest
    @Override
    public int compareTo(HealthyEatingNoCountDay otherDay) {
        // Days whose date fails to parse sort after all others and equal to each other, and
        // the error is only logged.
        Date otherDate = parseDate(otherDay.getDate());
        Date currentDate = parseDate(this.getDate());
        if (otherDate == null || currentDate == null) {
            // Worked cases: if only this date fails to parse, the result is 1 - 0 = 1, so this day
            // sorts later; if only the other fails, 0 - 1 = -1; if both fail, 0.
            return (currentDate == null ? 1 : 0) - (otherDate == null ? 1 : 0);
        }
        // The operands are reversed so a later date sorts first; for example, if this day is the
        // 10th and the other is the 9th, the other's date compared to this one is negative, so
        // this day comes first.
        return otherDate.compareTo(currentDate);
    }

    /**
     * Returns null instead of throwing when the text does not match the format, and logs the parse
     * error through Timber.
     */
    private static Date parseDate(String date) {
        try {
            return Constants.CMX_LONG_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            Timber.e(e, e.getMessage());
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null Integers intact; the constructor reads date, wpa and wpaUsed back
        // in this order.
        dest.writeString(this.date);
        dest.writeValue(this.wpa);
        dest.writeValue(this.wpaUsed);
    }

    protected HealthyEatingNoCountDay(Parcel in) {
        this.date = in.readString();
        this.wpa = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wpaUsed = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthyEatingNoCountDay> CREATOR = new Parcelable
            .Creator<HealthyEatingNoCountDay>() {
        @Override
        public HealthyEatingNoCountDay createFromParcel(Parcel source) {
            return new HealthyEatingNoCountDay(source);
        }

        @Override
        public HealthyEatingNoCountDay[] newArray(int size) {
            return new HealthyEatingNoCountDay[size];
        }
    };
}
