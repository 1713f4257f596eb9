/*
 * One day of points tracking: the date, the minimum and maximum daily points target, the points
 * used and whether the day counts as in the healthy eating zone. Gson fills it through the
 * no-argument constructor. Afterwards only the date and the zone flag can be changed. It travels
 * as a Parcelable, and the write order in writeToParcel must match the read order in the Parcel
 * constructor. equals and hashCode cover all five fields.
 */
package com.belvarex.journey.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class HealthyEatingTrackingDay implements Parcelable {

    @Expose
    private String date;

    @Expose
    private Integer dptMin; // Min. Daily Points Target for the given day

    @Expose
    private Integer dptMax; // Max. Daily Points Target for the given day

    @Expose
    private Integer pointsUsed;

    /**
     * Boxed, so a day without this flag holds null rather than false.
     */
    @Expose
    private Boolean inHealthyEatingZone;

    public HealthyEatingTrackingDay() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getDptMin() {
        return dptMin;
    }

    public Integer getDptMax() {
        return dptMax;
    }

    public Integer getPointsUsed() {
        return pointsUsed;
    }

    /**
     * Returns the boxed value as it is, which may be null; a caller that unboxes it directly in a
     * condition would throw.
     */
    public Boolean isInHealthyEatingZone() {
        return inHealthyEatingZone;
    }

    public void setInHealthyEatingZone(Boolean inHealthyEatingZone) {
        this.inHealthyEatingZone = inHealthyEatingZone;
    }

    @Override
    public String toString() {
        return "HealthyEatingTrackingDay{" +
                "date='" + date + '\'' +
                ", dptMin=" + dptMin +
                ", dptMax=" + dptMax +
                ", pointsUsed=" + pointsUsed +
                ", inHealthyEatingZone=" + inHealthyEatingZone +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HealthyEatingTrackingDay)) return false;

        // Every getter on this object is dereferenced without a check, so all five fields must be
        // non-null here or NullPointerException is thrown; null fields on the other object only
        // make the result false.
        HealthyEatingTrackingDay that = (HealthyEatingTrackingDay) o;

        if (!getDate().equals(that.getDate())) return false;
        if (!getDptMin().equals(that.getDptMin())) return false;
        if (!getDptMax().equals(that.getDptMax())) return false;
        if (!getPointsUsed().equals(that.getPointsUsed())) return false;
        return isInHealthyEatingZone().equals(that.isInHealthyEatingZone());

    }

    @Override
    public int hashCode() {
        // Follows the same five fields and the same non-null requirement as equals, which keeps
        // equal days hashing alike.
        int result = getDate().hashCode();
        result = 31 * result + getDptMin().hashCode();
        result = 31 * result + getDptMax().hashCode();
        result = 31 * result + getPointsUsed().hashCode();
        result = 31 * result + isInHealthyEatingZone().hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four boxed values are written with writeValue so nulls survive, in the order date,
        // dptMin, dptMax, pointsUsed, inHealthyEatingZone.
        dest.writeString(this.date);
        dest.writeValue(this.dptMin);
        dest.writeValue(this.dptMax);
        dest.writeValue(this.pointsUsed);
        dest.writeValue(this.inHealthyEatingZone);
    }

    /**
     * Must read in the same order writeToParcel wrote, casting each boxed value back to its type.
     */
    protected HealthyEatingTrackingDay(Parcel in) {
        this.date = in.readString();
        this.dptMin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dptMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pointsUsed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inHealthyEatingZone = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthyEatingTrackingDay> CREATOR = new Parcelable
            .Creator<HealthyEatingTrackingDay>() {
        @Override
        public HealthyEatingTrackingDay createFromParcel(Parcel source) {
            return new HealthyEatingTrackingDay(source);
        }

        @Override
        public HealthyEatingTrackingDay[] newArray(int size) {
            return new HealthyEatingTrackingDay[size];
        }
    };
}
