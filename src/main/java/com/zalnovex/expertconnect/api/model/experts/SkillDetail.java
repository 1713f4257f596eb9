/*
 * Queue and capacity figures for one skill, plus its name and description, which can be parcelled.
 * The first seven values go out as ints (the queueOpen flag as 1 or 0), followed by two strings,
 * and the protected constructor reads them back in exactly that order. ExpertsData rebuilds arrays
 * of these objects through CREATOR.
 */
package com.zalnovex.expertconnect.api.model.experts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * model details
 */

public class SkillDetail implements Parcelable {

    /**
     * the voice ready
     */
    private int voiceReady;

    /**
     * the chat capacity
     */
    private int chatCapacity;

    /**
     * the voice capacity
     */
    private int voiceCapacity;

    /**
     * the chat ready
     */
    private int chatReady;

    /**
     * the in queue
     */
    private int inQueue;

    /**
     * the est wait
     */
    private int estWait;

    /**
     * the queue open
     */
    private boolean queueOpen;

    /**
     * the description
     */
    private String description;


    /**
     * the skillName
     */
    private String skillName;


    /**
     * @return the chat capacity
     */
    public int getChatCapacity() {
        return chatCapacity;
    }

    /**
     * @return the chat ready
     */
    public int getChatReady() {
        return chatReady;
    }

    /**
     * @return the in queue
     */
    public int getInQueue() {
        return inQueue;
    }

    /**
     * @return the est wait
     */
    public int getEstWait() {
        return estWait;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: voiceReady, chatCapacity, voiceCapacity,
        // chatReady, inQueue, estWait, queueOpen, description, skillName. Reordering two of the
        // int writes would swap those values without any error.
        dest.writeInt(this.voiceReady);
        dest.writeInt(this.chatCapacity);
        dest.writeInt(this.voiceCapacity);
        dest.writeInt(this.chatReady);
        dest.writeInt(this.inQueue);
        dest.writeInt(this.estWait);
        // Any nonzero int read back becomes true, so 1 or 0 written here gives the original flag.
        dest.writeInt(this.queueOpen ? 1 : 0);
        dest.writeString(this.description);
        dest.writeString(this.skillName);
    }

    /**
     * Reads the values in the same sequence writeToParcel writes them; only CREATOR and subclasses
     * can call it.
     */
    protected SkillDetail(Parcel in) {
        this.voiceReady = in.readInt();
        this.chatCapacity = in.readInt();
        this.voiceCapacity = in.readInt();
        this.chatReady = in.readInt();
        this.inQueue = in.readInt();
        this.estWait = in.readInt();
        this.queueOpen = in.readInt() != 0;
        this.description = in.readString();
        this.skillName = in.readString();

    }

    /**
     * ExpertsData passes this to createTypedArray to rebuild each element of its array.
     */
    public static final Creator<SkillDetail> CREATOR = new Creator<SkillDetail>() {
        @Override
        public SkillDetail createFromParcel(Parcel source) {
            return new SkillDetail(source);
        }

        @Override
        public SkillDetail[] newArray(int size) {
            return new SkillDetail[size];
        }
    };
}
