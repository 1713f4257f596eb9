/*
 * Stores string-keyed values as a HashMap that can cross Android Parcels by flattening itself into
 * one JSON string with Gson. writeToParcel writes that string. CREATOR builds a fresh map, decodes
 * the string and copies the entries in. An empty map is written as an empty string.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ParcelableMap extends HashMap<String, Object> implements Parcelable {
    private Gson gson;

    /**
     * Writes exactly one string, so the reader must read exactly one string. The empty-map case
     * still writes a value to keep that pairing.
     */
    private void writeHashMap(Parcel parcel, int flags) {
        gson = new Gson();

        if (this.size() > 0) {
            parcel.writeString(gson.toJson(this));
        } else {
            parcel.writeString("");
        }
    }

    private ParcelableMap readHashMap(Parcel parcel) {
        ParcelableMap hash = new ParcelableMap();
        gson = new Gson();

        if (parcel != null) {
            Type type = new TypeToken<ParcelableMap>(){}.getType();
            // The TypeToken asks Gson for a ParcelableMap, so values typed as Object come back as
            // Gson's generic types. For example, an Integer that was put in returns as a Double.
            hash = gson.fromJson(parcel.readString(), type);
        }

        return hash;
    }

    protected ParcelableMap(Parcel in) {
        clear();
        ParcelableMap decoded = readHashMap(in);
        // Decoding can yield null, as it does for the empty string written for an empty map. Only
        // a real result is copied in.
        if (decoded != null) {
            putAll(decoded);
        }
    }

    public ParcelableMap() {

    }

    public static final Creator<ParcelableMap> CREATOR = new Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel in) {
            return new ParcelableMap(in);
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeHashMap(dest, flags);
    }
}
