/*
 * Gson-mapped manufacturer with an id and a name. It is also Parcelable, so it can travel through
 * a Parcel. Besides the two JSON fields it holds a transient Food reference, which JSON mapping
 * skips but the parcel still carries. Identity rests on id and name alone.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.belvarex.food.common.model.BaseModel;
import com.belvarex.foundation.util.ObjectsCompat;

public class Manufacturer extends BaseModel implements Parcelable {

    /**
     * transient keeps this field out of Java serialization and out of Gson's default mapping.
     * writeToParcel still writes it.
     */
    private transient Food food;

    @Expose
    private String manufacturerId;

    @Expose
    private String name;

    /**
     * Reads food, id and name in the exact order writeToParcel writes them. A change on one side
     * must be mirrored on the other.
     */
    protected Manufacturer(Parcel in) {
        food = (Food) in.readValue(Food.class.getClassLoader());
        manufacturerId = in.readString();
        name = in.readString();
    }

    public Manufacturer() {}

    public String getManufacturerId() {
     	return manufacturerId;
    }

    public String getName() {
     	return name;
    }

     @Override public int hashCode() {
         // food is left out, so two manufacturers with the same id and name are equal whichever
         // food they point to. equals uses the same two fields.
         return ObjectsCompat.hash(getManufacturerId(), getName());
     }

     @Override public boolean equals(Object o) {
         if (this == o) return true;
         if (!(o instanceof Manufacturer)) return false;
         Manufacturer that = (Manufacturer) o;
         return ObjectsCompat.equals(getName(), that.getName()) && ObjectsCompat.equals(getManufacturerId(), that.getManufacturerId());
     }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(food);
        dest.writeString(manufacturerId);
        dest.writeString(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Manufacturer> CREATOR = new Parcelable.Creator<Manufacturer>() {
        @Override
        public Manufacturer createFromParcel(Parcel in) {
            return new Manufacturer(in);
        }

        @Override
        public Manufacturer[] newArray(int size) {
            return new Manufacturer[size];
        }
    };
    public static class Builder {
    	
    }
}
