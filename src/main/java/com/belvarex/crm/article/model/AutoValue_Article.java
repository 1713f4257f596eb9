/*
 * Makes the Article value type Parcelable by writing its eight fields in a fixed order in
 * writeToParcel and reading them back in the same order in CREATOR. The two sides must stay in
 * step, because adding or reordering a field on one side only shifts every read that follows it.
 */
package com.belvarex.crm.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Article extends $AutoValue_Article {

    public static final Parcelable.Creator<AutoValue_Article> CREATOR = new Parcelable.Creator<AutoValue_Article>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoValue_Article createFromParcel(Parcel in) {
            // Arguments are read in the same order writeToParcel writes them. The tags list and
            // category are loaded with Article's class loader. fullHtml is preceded by an int
            // flag: 0 means a string follows, and any other value gives null with nothing more
            // read.
            return new AutoValue_Article(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt(),
                in.readArrayList(Article.class.getClassLoader()),
                in.readParcelable(Article.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_Article[] newArray(int size) {
            return new AutoValue_Article[size];
        }
    };

    AutoValue_Article(
            final String id,
            final String title,
            final String summary,
            final String body,
            final int voteSum,
            final List<String> tags,
            final Category category,
            final String fullHtml) {
        super(id, title, summary, body, voteSum, tags, category, fullHtml);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(title());
        dest.writeString(summary());
        dest.writeString(body());
        dest.writeInt(voteSum());
        dest.writeList(tags());
        dest.writeParcelable(category(), flags);
        // The flag is written before the value, so a null fullHtml takes only one int and a
        // non-null one takes 0 followed by the string.
        if (fullHtml() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(fullHtml());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
