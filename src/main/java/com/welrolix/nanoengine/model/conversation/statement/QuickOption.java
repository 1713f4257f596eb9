/*
 * Quick-reply option extending ChannelsBase, with a postback value and a text that starts empty.
 */
package com.welrolix.nanoengine.model.conversation.statement;

import com.welrolix.nanoengine.model.coremodel.ChannelsBase;

public class QuickOption extends ChannelsBase {

    private String postback;
    private String text = "";

    public String getPostback() {
        return postback;
    }
}
