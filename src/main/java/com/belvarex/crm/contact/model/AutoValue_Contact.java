/*
 * Turns a Contact value into an Android Parcel and back. writeToParcel writes eight strings in a
 * fixed order. Five of them (email, subject, contactMsg1, contactMsg2, phone) are each preceded by
 * an int flag: 0 when a string follows, 1 when the value is null. CREATOR reads the same sequence,
 * so the write order, the read order and the constructor's parameter order must all change
 * together.
 */
package com.belvarex.crm.contact.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Contact extends $AutoValue_Contact {
    /**
     * The platform uses this to rebuild instances, consuming the parcel strictly in the order
     * writeToParcel produced it.
     */
    public static final Creator<AutoValue_Contact> CREATOR = new Creator<AutoValue_Contact>() {
        @Override
        public AutoValue_Contact createFromParcel(Parcel in) {
            // Each flagged field reads the int first and reads a string only when the flag is 0.
            // For a null email the writer stores 1, so the reader sees 1, yields null and reads no
            // string, which keeps every later field aligned.
            return new AutoValue_Contact(
                    in.readString(), 	
                    in.readInt() == 0 ? in.readString() : null,

                    in.readString(), 	
                    in.readInt() == 0 ? in.readString() : null,

                    in.readInt() == 0 ? in.readString() : null,

                    in.readInt() == 0 ? in.readString() : null,

                    in.readInt() == 0 ? in.readString() : null,

                    in.readString()	);
        }

        @Override
        public AutoValue_Contact[] newArray(int size) {
            return new AutoValue_Contact[size];
        }
    };

    /**
     * Values arrive in parcel order and are passed unchanged to the superclass.
     */
    AutoValue_Contact(String type, String email, String title, String subject, String contactMsg1, String contactMsg2, String phone, String position) {
        super(type, email, title, subject, contactMsg1, contactMsg2, phone, position);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // type, title and position are written with no flag before them, so the reader takes each
        // as a plain string.
        parcel.writeString(type());
        // A flag of 1 marks null, and no string follows it.
        if (email() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(email());
        }
        parcel.writeString(title());
        if (subject() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(subject());
        }
        if (contactMsg1() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(contactMsg1());
        }
        if (contactMsg2() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(contactMsg2());
        }
        if (phone() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(phone());
        }
        parcel.writeString(position());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no file descriptors in the parcel.
        return 0;
    }
}
