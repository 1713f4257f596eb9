/*
 * A single reported weight entry as Gson reads it from the exposed fields, which can then be
 * passed between Android components as a Parcelable. The parcel order is weight, units, date,
 * eventAt, type, id, notes. That is not the order the fields are declared in, and the Parcel
 * constructor has to follow writeToParcel exactly. The class has no equals or hashCode, so two
 * instances compare by identity.
 */
package com.belvarex.journey.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CoreWeightItem implements Parcelable {

    @Expose
    private String id; // Identifier for a weight item

    @Expose
    private String date; // Date the weight was reported

    /**
     * Boxed so that an entry with no weight stays null instead of becoming 0.0.
     */
    @Expose
    private Double weight; // Value associated with the weight event

    @Expose
    private String units; // UOM for the weight value

    @Expose
    private String eventAt; // Date/Time of the event

    @Expose
    private String type; // Type of weight entered

    @Expose
    private String notes; // Notes associated with the weight entry.

    /**
     * Gson can build an instance through this no-argument constructor before it sets the fields.
     */
    public CoreWeightItem() {}

    public Double getWeight() {
        return weight;
    }

    public String getUnits() {
        return units;
    }

    public String getDate() {
        return date;
    }

    public String getEventAt() {
        return eventAt;
    }

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    @Override
    public String toString() {
        return "CoreWeightItem{" +
                "date='" + date + '\'' +
                ", weight=" + weight +
                ", units='" + units + '\'' +
                ", eventAt='" + eventAt + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used so that a null weight survives the round trip; the constructor reads
        // it back with readValue and a cast to Double.
        dest.writeValue(this.weight);
        dest.writeString(this.units);
        dest.writeString(this.date);
        dest.writeString(this.eventAt);
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.notes);
    }

    /**
     * Reads the values in the same order writeToParcel wrote them; the first value must be the
     * boxed weight.
     */
    protected CoreWeightItem(Parcel in) {
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.units = in.readString();
        this.date = in.readString();
        this.eventAt = in.readString();
        this.type = in.readString();
        this.id = in.readString();
        this.notes = in.readString();
    }

    public static final Parcelable.Creator<CoreWeightItem> CREATOR = new Parcelable
            .Creator<CoreWeightItem>
            () {
        @Override
        public CoreWeightItem createFromParcel(Parcel source) {
            return new CoreWeightItem(source);
        }

        @Override
        public CoreWeightItem[] newArray(int size) {
            return new CoreWeightItem[size];
        }
    };
}
