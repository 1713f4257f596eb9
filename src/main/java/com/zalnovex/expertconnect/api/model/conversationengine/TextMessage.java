package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;

/**
 * A message that should be displayed to the end-user as text.
 */
public interface TextMessage extends Message {

    /**
     * @return the text to display for this message.
     */
    CharSequence getText(Resources resources);

    /**
     * Integer style code; the implementations here return 0 or 1, and RenderFormCommand switches
     * from 1 to 0 once submitted.
     */
    int getTextType();
}
