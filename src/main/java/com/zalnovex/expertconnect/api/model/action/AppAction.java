/*
 * Abstract Action that takes its type from the caller. It adds no fields and only passes
 * construction through.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;

@SuppressWarnings("unused")
public abstract class AppAction extends Action {

    public AppAction(String type) {
        super(type);
    }

    public AppAction(Parcel in) {
        super(in);
    }
}
