// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the members of the member list screen'"'"'s channel (fetched once the user is signed in).
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.user.Member;

import java.util.List;

public class MemberListViewModel extends BaseViewModel {
    private final String channelUrl;
    private final MutableLiveData<List<Member>> memberList = new MutableLiveData<>();
    private GroupChannel channel;

    public MemberListViewModel(@NonNull String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @NonNull
    public String getChannelUrl() { return channelUrl; }

    @Nullable
    public GroupChannel getChannel() { return channel; }

    @NonNull
    public LiveData<List<Member>> getMemberList() { return memberList; }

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

    public void loadInitial() {
        if (channel != null) memberList.postValue(channel.getMembers());
    }
}
