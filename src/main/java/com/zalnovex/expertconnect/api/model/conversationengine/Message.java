/*
 * Contract for conversation messages: a sender identifier plus an integer owner code.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcelable;

public interface Message extends Parcelable {
    /**
     * Who sent this message.
     */
    String getFrom();

    int getOwner();
}
