/*
 * Action of type chathistory that adds nothing to the base fields. writeToParcel and the Parcel
 * constructor pass straight to Action, and CREATOR rebuilds this subclass.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatHistoryAction extends Action implements Parcelable {
    public ChatHistoryAction() {
        super("chathistory");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private ChatHistoryAction(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ChatHistoryAction> CREATOR = new Parcelable.Creator<ChatHistoryAction>() {
        public ChatHistoryAction createFromParcel(Parcel in) {
            return new ChatHistoryAction(in);
        }

        public ChatHistoryAction[] newArray(int size) {
            return new ChatHistoryAction[size];
        }
    };
}
