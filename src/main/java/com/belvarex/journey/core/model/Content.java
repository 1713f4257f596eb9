/*
 * Holds the text of a timeline card: title, body, link text and link URL. Gson fills the fields
 * marked @Expose, and the two link fields are read from the JSON keys "LinkText" and "LinkURL".
 * equals and hashCode compare all four fields. The Parcelable code writes them in the order title,
 * body, linkText, linkUrl, and the Parcel constructor must read them back in that same order.
 */
package com.belvarex.journey.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * CMX Timeline Content model
 */
public class Content implements Parcelable {

    @Expose
    public String body;
    @Expose
    public String title;
    @SerializedName("LinkText") @Expose
    private String linkText;
    @SerializedName("LinkURL") @Expose
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String toString() {
        return "Content{" +
                "body='" + body + '\'' +
                ", title='" + title + '\'' +
                ", linkText='" + linkText + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Content)) return false;

        Content content = (Content) o;

        // Each field is compared the same way: two nulls count as equal, and a null on one side
        // only makes the objects unequal, so no field can throw here.
        if (getTitle() != null ? !getTitle().equals(content.getTitle()) : content.getTitle() != null)
            return false;
        if (getBody() != null ? !getBody().equals(content.getBody()) : content.getBody() != null)
            return false;
        if (getLinkText() != null ? !getLinkText().equals(content.getLinkText()) : content
                .getLinkText() != null) return false;
        return getLinkUrl() != null ? getLinkUrl().equals(content.getLinkUrl()) : content.getLinkUrl() == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier, and a null field
        // adds 0, so equal objects always hash alike; for example, a Content with every field null
        // hashes to 0.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
        result = 31 * result + (getLinkText() != null ? getLinkText().hashCode() : 0);
        result = 31 * result + (getLinkUrl() != null ? getLinkUrl().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format; changing it without changing the Parcel constructor
        // would put values into the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.linkText);
        dest.writeString(this.linkUrl);
    }

    /**
     * Only CREATOR calls this; it reads the strings in exactly the order writeToParcel wrote them.
     */
    protected Content(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.linkText = in.readString();
        this.linkUrl = in.readString();
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable
            .Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
