// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel of the settings screen, fetched once the user is signed in; leaving it.
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.uikit.interfaces.OnCompleteHandler;

public class ChannelSettingsViewModel extends BaseViewModel {
    private final String channelUrl;
    private GroupChannel channel;

    public ChannelSettingsViewModel(@NonNull String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @NonNull
    public String getChannelUrl() { return channelUrl; }

    @Nullable
    public GroupChannel getChannel() { return channel; }

    /** Signs in, then fetches the channel: no channel, no screen. */
    @Override
    public void authenticate(@NonNull ConnectHandler handler) {
        super.authenticate((user, e) -> {
            if (user == null) {
                handler.onConnected(null, e);
                return;
            }
            GroupChannel.getChannel(channelUrl, (groupChannel, error) -> {
                channel = groupChannel;
                handler.onConnected(groupChannel != null ? user : null, error);
            });
        });
    }

    /** The signed-in user leaves the channel. */
    public void leaveChannel(@Nullable OnCompleteHandler handler) {
        if (channel == null) return;
        channel.leave(e -> { if (handler != null) handler.onComplete(e); });
    }
}
