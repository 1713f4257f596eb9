/*
 * Clickable span naming a user by jId and showing label, which can be put in chat text and passed
 * around as a Parcel or by Java serialization. Clicks go to an optional View.OnClickListener. The
 * SpanStyleInfo methods report custom text and background colours and no underline.
 */
package us.zoom.zmsg.msgapp.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;

import us.zoom.proguard.ChatSpanMarker;
import us.zoom.proguard.SpanStyleInfo;

public class AtNotInChannelSpan extends ClickableSpan implements SpanStyleInfo, Serializable, Parcelable, ChatSpanMarker {

    private static final long serialVersionUID = 6230084340060258219L;

    public String jId;
    public String label;

    /**
     * The listener is not written to the Parcel, and copy() does not carry it. Spans rebuilt
     * either way ignore clicks until setOnClickListener is called.
     */
    @SuppressLint("SerializableCheck")
    private View.OnClickListener mOnClickListener;
    public boolean isFromReplaceByAtSpan;


    public AtNotInChannelSpan(String jId, String label) {
        this.jId = jId;
        this.label = label;
    }

    public AtNotInChannelSpan() {

    }

    @NonNull
    public AtNotInChannelSpan copy() {
        // Only jId and label are copied, so isFromReplaceByAtSpan starts false in the copy.
        AtNotInChannelSpan c = new AtNotInChannelSpan();
        c.jId = jId;
        c.label = label;
        return c;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Fields are read in the order writeToParcel writes them, jId then label. Changing one side
     * alone would mix up the fields.
     */
    protected AtNotInChannelSpan(Parcel in) {
        jId = in.readString();
        label = in.readString();
    }

    public static final Creator<AtNotInChannelSpan> CREATOR = new Creator<AtNotInChannelSpan>() {
        @Override
        public AtNotInChannelSpan createFromParcel(Parcel in) {
            return new AtNotInChannelSpan(in);
        }

        @Override
        public AtNotInChannelSpan[] newArray(int size) {
            return new AtNotInChannelSpan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(jId);
        dest.writeString(label);
    }

    @Override
    public int getSpanType() {
        return 2;
    }

    @Override
    public boolean hasCustomTextColor() {
        return true;
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return true;
    }

    @Override
    public boolean showUnderline() {
        return false;
    }
}
