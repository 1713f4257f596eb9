/*
 * ReplyBackAction with the type fixed to voice when it is created empty or from a ChatAction. It
 * adds no fields. Its CREATOR lets a parceled instance be rebuilt as this class.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;

public class CallbackAction extends ReplyBackAction {

    public CallbackAction() {
        super("voice");
    }

    protected CallbackAction(Parcel in) {
        super(in);
    }

    @SuppressWarnings("WeakerAccess")
    public CallbackAction(ChatAction action) {
        super("voice", action);
    }

    public static final Creator<CallbackAction> CREATOR = new Creator<CallbackAction>() {
        @Override
        public CallbackAction createFromParcel(Parcel in) {
            return new CallbackAction(in);
        }

        @Override
        public CallbackAction[] newArray(int size) {
            return new CallbackAction[size];
        }
    };
}
