/*
 * Carries camera and layout sizes between Android components as a Parcelable. The fields are
 * public and filled by callers. writeToParcel and the Parcel constructor must handle the fields in
 * the same sequence. CREATOR lets the platform rebuild instances and arrays.
 */
package com.belvarex.community.connect.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraParameters implements Parcelable {

    public boolean isPortrait;
    public int displayOrientation;
    public int layoutOrientation;
    public int toolbarHeight;
    public int coverHeight;
    public int coverWidth;
    public int previewHeight;
    public int previewWidth;
    public int videoWidth;
    public int videoHeight;

    /**
     * The reads must follow writeToParcel exactly: height before width, with toolbarHeight last
     * even though it is declared earlier. Changing one side alone shifts every later value.
     */
    public CameraParameters(Parcel in) {
        // Only a byte of 1 reads as true; any other byte gives false.
        isPortrait = in.readByte() == 1;
        displayOrientation = in.readInt();
        layoutOrientation = in.readInt();
        coverHeight = in.readInt();
        coverWidth = in.readInt();
        previewHeight = in.readInt();
        previewWidth = in.readInt();
        videoHeight = in.readInt();
        videoWidth = in.readInt();
        toolbarHeight = in.readInt();
    }

    /**
     * Leaves every field at its default of false or 0 for the caller to set.
     */
    public CameraParameters() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPortrait ? 1 : 0));
        dest.writeInt(displayOrientation);
        dest.writeInt(layoutOrientation);
        dest.writeInt(coverHeight);
        dest.writeInt(coverWidth);
        dest.writeInt(previewHeight);
        dest.writeInt(previewWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(videoWidth);
        dest.writeInt(toolbarHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel reads through the Parcel
     * constructor above.
     */
    public static final Creator<CameraParameters> CREATOR = new Creator<CameraParameters>() {
        @Override
        public CameraParameters createFromParcel(Parcel in) {
            return new CameraParameters(in);
        }

        @Override
        public CameraParameters[] newArray(int size) {
            return new CameraParameters[size];
        }
    };

}
