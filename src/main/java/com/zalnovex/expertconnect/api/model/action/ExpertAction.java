/*
 * Action of type selectexpert that carries an ActionConfiguration of experts and an
 * ExpertInteraction. Both are parceled as nested Parcelables after the base fields. Only the
 * interaction has a getter.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.experts.ExpertInteraction;

public class ExpertAction extends Action implements Parcelable {

    private ActionConfiguration configuration;
    private ExpertInteraction expertInteraction;

    public ExpertInteraction getExpertInteraction() {
        return expertInteraction;
    }

    public ExpertAction() {
        super("selectexpert");
    }

    protected ExpertAction(Parcel in) {
        super(in);
        configuration = in.readParcelable(ActionConfiguration.class.getClassLoader());
        expertInteraction = in.readParcelable(ExpertInteraction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(configuration, flags);
        dest.writeParcelable(expertInteraction, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return
                getToStringBuilder()
                .field("configuration", configuration)
                        .field("expertInteraction", expertInteraction)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the inherited hashCode cover only the class check and the base Action
        // fields. Two expert actions that differ only in configuration or interaction therefore
        // compare equal.
        return super.equals(o);
    }
}
