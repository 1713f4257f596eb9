/*
 * Response to a form submission, read from JSON and parcelable. It holds an identity token, the
 * submitted and profile-updated flags, and an Action. The snake_case JSON keys are mapped onto the
 * camelCase fields by annotation. Parcelling writes the token, two flag bytes, then the action,
 * and the private constructor reads them back in that order.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * The response when a form is submitted. Contains the identity token, whether the form
 * was submitted, whether the user's profile was updated and an action.
 */
public class FormSubmitResponse implements Parcelable {
    /**
     * JSON key "identity_token"; the field name differs, so the annotation is what links them.
     */
    @SerializedName("identity_token")
    private String identityToken;
    private boolean submitted;
    /**
     * JSON key "profile_was_updated".
     */
    @SerializedName("profile_was_updated")
    private boolean profileUpdated;
    private Action action;

    public FormSubmitResponse() {
    }

    /**
     * Gets the identity token created on submit of the form
     * @return identity token
     */
    public String getIdentityToken() {
        return identityToken;
    }

    public boolean isProfileUpdated() {
        return profileUpdated;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("identityToken", identityToken)
                .field("submitted", submitted)
                .field("profileUpdated", profileUpdated)
                .field("action", action)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FormSubmitResponse other = (FormSubmitResponse) obj;

        // submitted has no getter but still takes part in equality and hashing.
        return Objects.equals(submitted, other.submitted)
                && Objects.equals(profileUpdated, other.profileUpdated)
                && Objects.equals(identityToken, other.identityToken)
                && Objects.equals(action, other.action);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identityToken, submitted, profileUpdated, action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identityToken);
        dest.writeByte((byte) (this.submitted ? 1 : 0));
        dest.writeByte((byte) (this.profileUpdated ? 1 : 0));
        // writeParcelable records the action's class along with its data, and a null action is
        // written so that it reads back as null.
        dest.writeParcelable(this.action, 0);
    }

    private FormSubmitResponse(Parcel in) {
        this.identityToken = in.readString();
        this.submitted = in.readByte() != 0;
        this.profileUpdated = in.readByte() != 0;
        // Loaded with Action's class loader so that the recorded concrete class can be found; this
        // must stay the last read to match writeToParcel.
        this.action = in.readParcelable(Action.class.getClassLoader());
    }

    public static final Parcelable.Creator<FormSubmitResponse> CREATOR = new Parcelable.Creator<FormSubmitResponse>() {
        @Override
        public FormSubmitResponse createFromParcel(Parcel source) {
            return new FormSubmitResponse(source);
        }

        @Override
        public FormSubmitResponse[] newArray(int size) {
            return new FormSubmitResponse[size];
        }
    };
}
