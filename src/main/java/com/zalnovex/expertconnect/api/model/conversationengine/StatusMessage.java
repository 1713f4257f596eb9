/*
 * Message whose display text is built by the message itself from Android resources.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;

public interface StatusMessage extends Message {
    CharSequence getText(Resources resources);
}
