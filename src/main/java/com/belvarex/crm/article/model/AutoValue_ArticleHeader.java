/*
 * Makes the ArticleHeader value type Parcelable. Its single title field is written as one string
 * and read back by CREATOR into a new instance.
 */
package com.belvarex.crm.article.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ArticleHeader extends $AutoValue_ArticleHeader {

    public static final Parcelable.Creator<AutoValue_ArticleHeader> CREATOR = new Parcelable.Creator<AutoValue_ArticleHeader>() {
        @Override
        public AutoValue_ArticleHeader createFromParcel(Parcel in) {
            return new AutoValue_ArticleHeader(in.readString());
        }

        @Override
        public AutoValue_ArticleHeader[] newArray(int size) {
            return new AutoValue_ArticleHeader[size];
        }
    };

    AutoValue_ArticleHeader(String title) {
        super(title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel, so the string read in createFromParcel must stay its only
        // read.
        dest.writeString(title());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
