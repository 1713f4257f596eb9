/*
 * Weight-entry model that Gson maps to and from JSON through its @Expose fields, and that Android
 * passes between components as a Parcelable. equals and hashCode cover all eleven fields. Five of
 * them (id, weighDate, weight, eventAt, units) are used without null checks. writeToParcel and the
 * Parcel constructor must read and write the fields in the same order, because a Parcel carries no
 * field names.
 */
package com.belvarex.journey.cmx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CmxWeightItem implements Parcelable {

    @Expose
    private String id;
    @Expose
    private String sourceName;
    @Expose
    private String source;
    @Expose
    private String type;
    @Expose
    private String notes;
    @Expose
    private String weighDate;
    @Expose
    private Double weight;
    @Expose
    private String eventAt;
    @Expose
    private Double change;
    @Expose
    private Double sinceStart;
    @Expose
    private String units;

    /**
     * Gson uses a no-arg constructor when one is present, and the fields are then filled by
     * reflection.
     */
    public CmxWeightItem() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getWeighDate() {
        return weighDate;
    }

    public void setWeighDate(String weighDate) {
        this.weighDate = weighDate;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getEventAt() {
        return eventAt;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public Double getChange() {
        return change;
    }

    public void setChange(Double change) {
        this.change = change;
    }

    public Double getSinceStart() {
        return sinceStart;
    }

    public void setSinceStart(Double sinceStart) {
        this.sinceStart = sinceStart;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CmxWeightItem)) return false;

        CmxWeightItem that = (CmxWeightItem) o;

        // id is dereferenced without a null guard, so equals needs this item's id set. The same
        // holds below for weighDate, weight, eventAt and units. A null on the other item just
        // yields false.
        if (!getId().equals(that.getId())) return false;
        if (getSourceName() != null ? !getSourceName().equals(that.getSourceName()) : that.getSourceName() != null)
            return false;
        if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null)
            return false;
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null)
            return false;
        if (getNotes() != null ? !getNotes().equals(that.getNotes()) : that.getNotes() != null)
            return false;
        if (!getWeighDate().equals(that.getWeighDate())) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different and NaN equals
        // NaN.
        if (!getWeight().equals(that.getWeight())) return false;
        if (!getEventAt().equals(that.getEventAt())) return false;
        if (getChange() != null ? !getChange().equals(that.getChange()) : that.getChange() != null)
            return false;
        if (getSinceStart() != null ? !getSinceStart().equals(that.getSinceStart()) : that.getSinceStart() != null)
            return false;
        return getUnits().equals(that.getUnits());

    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal items hash alike. The same five fields are hashed without
        // guards, and each nullable field adds 0 when null. Each step multiplies by 31 before
        // adding the next field, so the field order affects the result.
        int result = getId().hashCode();
        result = 31 * result + (getSourceName() != null ? getSourceName().hashCode() : 0);
        result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getNotes() != null ? getNotes().hashCode() : 0);
        result = 31 * result + getWeighDate().hashCode();
        result = 31 * result + getWeight().hashCode();
        result = 31 * result + getEventAt().hashCode();
        result = 31 * result + (getChange() != null ? getChange().hashCode() : 0);
        result = 31 * result + (getSinceStart() != null ? getSinceStart().hashCode() : 0);
        result = 31 * result + getUnits().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CmxWeightItem{" +
                "change=" + change +
                ", id='" + id + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", source='" + source + '\'' +
                ", type='" + type + '\'' +
                ", notes='" + notes + '\'' +
                ", weighDate='" + weighDate + '\'' +
                ", weight=" + weight +
                ", eventAt='" + eventAt + '\'' +
                ", sinceStart=" + sinceStart +
                ", units='" + units + '\'' +
                '}';
    }

    /**
     * Android needs this static CREATOR to rebuild items from a Parcel. createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<CmxWeightItem> CREATOR = new Creator<CmxWeightItem>() {
        @Override
        public CmxWeightItem createFromParcel(Parcel source) {
            return new CmxWeightItem(source);
        }

        @Override
        public CmxWeightItem[] newArray(int size) {
            return new CmxWeightItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the item holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the protected constructor exactly; swapping two writes would load
        // values into the wrong fields. The Double fields use writeValue, which records a type tag
        // and so keeps null, which a plain writeDouble cannot carry.
        dest.writeString(this.id);
        dest.writeString(this.sourceName);
        dest.writeString(this.source);
        dest.writeString(this.type);
        dest.writeString(this.notes);
        dest.writeString(this.weighDate);
        dest.writeValue(this.weight);
        dest.writeString(this.eventAt);
        dest.writeValue(this.change);
        dest.writeValue(this.sinceStart);
        dest.writeString(this.units);
    }

    protected CmxWeightItem(Parcel in) {
        this.id = in.readString();
        this.sourceName = in.readString();
        this.source = in.readString();
        this.type = in.readString();
        this.notes = in.readString();
        this.weighDate = in.readString();
        // readValue with the Double class loader returns a boxed Double, or null when null was
        // written.
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.eventAt = in.readString();
        this.change = (Double) in.readValue(Double.class.getClassLoader());
        this.sinceStart = (Double) in.readValue(Double.class.getClassLoader());
        this.units = in.readString();
    }
}
