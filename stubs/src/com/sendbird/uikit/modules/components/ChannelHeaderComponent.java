// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the header of the channel screen; it hears when the channel changes.
package com.sendbird.uikit.modules.components;

import androidx.annotation.NonNull;

import com.sendbird.android.channel.GroupChannel;

public class ChannelHeaderComponent extends HeaderComponent {
    public void notifyChannelChanged(@NonNull GroupChannel channel) {
        setTitle(channel.getName());
    }
}
