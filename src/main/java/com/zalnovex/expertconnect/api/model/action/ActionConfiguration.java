/*
 * Carries a list of experts for an action and lets it cross a Parcel. The list is written with
 * writeList and read back into a new list using ExpertModel's class loader. toString is the only
 * other behavior.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.ExpertModel;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActionConfiguration implements Parcelable {

    private List<ExpertModel> experts;

    protected ActionConfiguration(Parcel in) {
        // A new list is made first because readList fills an existing list rather than returning
        // one.
        experts = new ArrayList<>();
        in.readList(experts, ExpertModel.class.getClassLoader());
    }

    public static final Creator<ActionConfiguration> CREATOR = new Creator<ActionConfiguration>() {
        @Override
        public ActionConfiguration createFromParcel(Parcel in) {
            return new ActionConfiguration(in);
        }

        @Override
        public ActionConfiguration[] newArray(int size) {
            return new ActionConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(experts);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("experts", experts)
                .toString();
    }
}
