// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a channel's title (its name, else the other members' nicknames).
package com.sendbird.uikit.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;

public final class ChannelUtils {
    private ChannelUtils() {}

    @NonNull
    public static String makeTitleText(@NonNull Context context, @NonNull GroupChannel channel) {
        if (!channel.getName().trim().isEmpty()) return channel.getName();
        User me = SendbirdChat.getCurrentUser();
        List<String> names = new ArrayList<>();
        for (Member member : channel.getMembers()) {
            if (me == null || !me.getUserId().equals(member.getUserId())) names.add(member.getNickname());
        }
        return String.join(", ", names);
    }
}
