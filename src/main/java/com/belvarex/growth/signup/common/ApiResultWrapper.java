/*
 * Holds a response's success flag, status code and metadata, and lets Android pass it between
 * components as a Parcel. The nested Meta value type carries three version and market strings and
 * supplies a Gson TypeAdapter for itself. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order: status, then the success byte, then meta.
 */
package com.belvarex.growth.signup.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class ApiResultWrapper implements Parcelable {
    private boolean success;
    private int status;
    private Meta meta;

    public ApiResultWrapper() { }

    public boolean success() { return success; }
////////////////////////////////////////////////////////////////////////////////////
///////////////  META Class

    @AutoValue
    public static abstract class Meta implements Serializable {
        public abstract String appVersion();
        public abstract String apiVersion();
        public abstract String market();

        public static TypeAdapter<Meta> typeAdapter(Gson gson) {
            return new AutoValue_ApiResultWrapper_Meta.GsonTypeAdapter(gson);
        }
    }


//////////////////////////////////////////////////////////////////////////////
/////////////// Parcelable
//////////////////////////////////////////////////////////////////////////////
    protected ApiResultWrapper(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them; swapping any two would
        // misread the bytes.
        status = in.readInt();
        success = in.readByte() != 0x00;
        meta = (Meta) in.readValue(Meta.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (success ? 0x01 : 0x00));
        dest.writeValue(meta);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiResultWrapper> CREATOR = new Creator<ApiResultWrapper>() {
        @Override
        public ApiResultWrapper createFromParcel(Parcel in) {
            return new ApiResultWrapper(in);
        }

        @Override
        public ApiResultWrapper[] newArray(int size) {
            return new ApiResultWrapper[size];
        }
    };

}
