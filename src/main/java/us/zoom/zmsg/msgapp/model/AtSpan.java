/*
 * Mention span that keeps a member's jId, label and place in a member list. It sits on a
 * BackgroundColorSpan made with colour 0 and can be parcelled or serialized.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.BackgroundColorSpan;

import androidx.annotation.NonNull;

import java.io.Serializable;

import us.zoom.proguard.MemberMentionInfo;
import us.zoom.proguard.SpanStyleInfo;

public class AtSpan extends BackgroundColorSpan implements SpanStyleInfo, Serializable, Parcelable {
    private static final long serialVersionUID = 7057667270463121322L;

    public String jId;
    public String label;
    public int indexOfMemberList;

    public AtSpan(@NonNull Parcel in) {
        // super(in) reads the BackgroundColorSpan colour first. The reads here must follow in the
        // same order that writeToParcel writes after super.writeToParcel.
        super(in);

        this.jId = in.readString();
        this.label = in.readString();
        this.indexOfMemberList = in.readInt();
    }

    public AtSpan() {
        super(0);
    }

    public AtSpan(MemberMentionInfo memberInfo) {
        // A null memberInfo leaves jId and label null and indexOfMemberList 0.
        this();
        if (memberInfo != null) {
            this.jId = memberInfo.getJid();
            this.label = memberInfo.getLabel();
        }
    }

    @NonNull
    public AtSpan copy() {
        // The copy is built through the no-argument constructor, so its background colour is 0
        // whatever this span's parcelled colour was.
        AtSpan c = new AtSpan();
        c.jId = jId;
        c.label = label;
        c.indexOfMemberList = indexOfMemberList;
        return c;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(jId);
        dest.writeString(label);
        dest.writeInt(indexOfMemberList);
    }

    public static final Creator<AtSpan> CREATOR = new Creator<AtSpan>() {
        @Override
        @NonNull
        public AtSpan createFromParcel(Parcel in) {
            return new AtSpan(in);
        }

        @Override
        public AtSpan[] newArray(int size) {
            return new AtSpan[size];
        }
    };
}
