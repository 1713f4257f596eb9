// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: makes the kit'"'"'s view models from the values a screen gives (its query or channel url).
package com.sendbird.uikit.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.message.BaseMessage;

import com.sendbird.android.channel.query.GroupChannelListQuery;
import com.sendbird.android.params.MessageListParams;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Object[] params;

    public ViewModelFactory(Object... params) {
        this.params = params;
    }

    private Object param(int index) {
        return params != null && params.length > index ? params[index] : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ChannelListViewModel.class)) {
            return (T) new ChannelListViewModel((GroupChannelListQuery) param(0));
        }
        if (modelClass.isAssignableFrom(CreateChannelViewModel.class)) {
            return (T) new CreateChannelViewModel();
        }
        if (modelClass.isAssignableFrom(ChannelSettingsViewModel.class)) {
            return (T) new ChannelSettingsViewModel((String) param(0));
        }
        if (modelClass.isAssignableFrom(ChannelViewModel.class)) {
            return (T) new ChannelViewModel((String) param(0), (MessageListParams) param(1));
        }
        if (modelClass.isAssignableFrom(MemberListViewModel.class)) {
            return (T) new MemberListViewModel((String) param(0));
        }
        if (modelClass.isAssignableFrom(MessageThreadViewModel.class)) {
            return (T) new MessageThreadViewModel((String) param(0), (BaseMessage) param(1), null);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
