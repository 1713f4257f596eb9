/*
 * Action of type answerhistory with no fields beyond the base ones. Its own CREATOR lets a
 * parceled instance come back as this subclass.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerHistoryAction extends Action implements Parcelable {
    public AnswerHistoryAction() {
        super("answerhistory");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base fields, which matches the Parcel constructor that reads only those.
        super.writeToParcel(dest, flags);
    }

    private AnswerHistoryAction(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AnswerHistoryAction> CREATOR = new Parcelable.Creator<AnswerHistoryAction>() {
        public AnswerHistoryAction createFromParcel(Parcel in) {
            return new AnswerHistoryAction(in);
        }

        public AnswerHistoryAction[] newArray(int size) {
            return new AnswerHistoryAction[size];
        }
    };
}
