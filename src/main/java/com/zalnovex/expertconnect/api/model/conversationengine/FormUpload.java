/*
 * Bundles a form command with the channel it belongs to and the sender name, so they can be handed
 * around as one Parcelable. getForm reaches through to the form held by the RenderFormCommand.
 * Equality, hashing and printing cover all three fields.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class FormUpload implements Parcelable {
    private Channel channel;
    private String from;
    private RenderFormCommand command;

    public static final Creator<FormUpload> CREATOR = new Creator<FormUpload>() {
        @Override
        public FormUpload createFromParcel(Parcel in) {
            return new FormUpload(in);
        }

        @Override
        public FormUpload[] newArray(int size) {
            return new FormUpload[size];
        }
    };

    /**
     * Stores the references as given, with no null checks. getForm below needs command to be
     * non-null.
     */
    public FormUpload(Channel channel, String from, RenderFormCommand command) {
        this.channel = channel;
        this.from = from;
        this.command = command;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getFrom() {
        return from;
    }

    public RenderFormCommand getCommand() {
        return command;
    }

    /**
     * @return The form contents of the render command
     */
    public Form getForm() {
        // Throws NullPointerException when this FormUpload was built with a null command.
        return command.getFormContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FormUpload that = (FormUpload) o;

        if (!Objects.equals(channel, that.channel)) return false;
        if (!Objects.equals(from, that.from)) return false;
        return Objects.equals(command, that.command);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, from, command);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("channel", channel)
                .field("from", from)
                .field("command", command)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // channel is written with flags 0 while command gets the caller's flags. The constructor
        // reads the three values back in this same order, each Parcelable with its own class
        // loader.
        dest.writeParcelable(channel, 0);
        dest.writeString(from);
        dest.writeParcelable(command, flags);
    }

    private FormUpload(Parcel in) {
        channel = in.readParcelable(Channel.class.getClassLoader());
        from = in.readString();
        command = in.readParcelable(RenderFormCommand.class.getClassLoader());
    }
}
