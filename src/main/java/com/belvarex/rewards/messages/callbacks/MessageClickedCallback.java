package com.belvarex.rewards.messages.callbacks;

import com.belvarex.rewards.messages.core.model.Message;

/**
 * This interface should be implemented by objects which can open a Message in it's own space
 */
public interface MessageClickedCallback {
    /**
     * isOptIn is passed through as given; implementers decide how an opt-in message is opened.
     */
    void onMessageClicked(Message message, boolean isOptIn);
}
