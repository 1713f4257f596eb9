// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the users of the app one can start a channel with (all but the signed-in user), and the channel made
// with those picked.
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.handler.GroupChannelCallbackHandler;
import com.sendbird.android.params.GroupChannelCreateParams;
import com.sendbird.android.user.User;
import com.sendbird.android.user.query.ApplicationUserListQuery;

import java.util.ArrayList;
import java.util.List;

public class CreateChannelViewModel extends BaseViewModel {
    private final MutableLiveData<List<User>> userList = new MutableLiveData<>();

    @NonNull
    public LiveData<List<User>> getUserList() { return userList; }

    /** Loads every page of the app's users. */
    public void loadInitial() {
        loadPages(SendbirdChat.createApplicationUserListQuery(), new ArrayList<>());
    }

    private void loadPages(ApplicationUserListQuery query, List<User> others) {
        User me = SendbirdChat.getCurrentUser();
        query.next((users, e) -> {
            if (users != null) {
                for (User user : users) if (me == null || !user.getUserId().equals(me.getUserId())) others.add(user);
            }
            if (e == null && users != null && !users.isEmpty() && query.getHasNext()) loadPages(query, others);
            else userList.postValue(others);
        });
    }

    public void createChannel(@NonNull GroupChannelCreateParams params, @Nullable GroupChannelCallbackHandler handler) {
        GroupChannel.createChannel(params, handler);
    }
}
