// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel screen of the channel in its arguments: its messages, kept current, and the box that sends one.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.uikit.R;
import com.sendbird.uikit.activities.MessageThreadActivity;
import com.sendbird.uikit.model.DialogListItem;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.ChannelModule;
import com.sendbird.uikit.modules.components.ChannelHeaderComponent;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.MessageListComponent;
import com.sendbird.uikit.vm.ChannelViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;
import com.sendbird.uikit.widgets.StatusFrameView;

import java.util.List;

public class ChannelFragment extends BaseMessageListFragment<ChannelModule, ChannelViewModel> {
    @Nullable
    @Override
    protected GroupChannel getMessageChannel() { return getViewModel().getChannel(); }

    @Override
    protected void reloadMessages() { getViewModel().loadInitial(); }

    /** Adds a reply in thread for a message that is not itself a reply. */
    @NonNull
    @Override
    protected List<DialogListItem> makeMessageContextMenu(@NonNull BaseMessage message) {
        List<DialogListItem> items = super.makeMessageContextMenu(message);
        if (message.getParentMessageId() == 0L) items.add(new DialogListItem(R.string.sb_text_channel_anchor_reply_in_thread));
        return items;
    }

    /** A reply in thread opens the message's thread. */
    @Override
    protected boolean onMessageContextMenuItemClicked(@NonNull BaseMessage message, @NonNull View view, int position, @NonNull DialogListItem item) {
        if (item.getKey() == R.string.sb_text_channel_anchor_reply_in_thread) {
            startActivity(MessageThreadActivity.newIntent(requireContext(), getChannelUrl(), message));
            return true;
        }
        return super.onMessageContextMenuItemClicked(message, view, position, item);
    }

    @NonNull
    @Override
    protected ChannelModule onCreateModule(@NonNull Bundle args) {
        // The arguments are ignored when the module is made here, unlike the kit, which builds its
        // module from them.
        return new ChannelModule(requireContext());
    }

    @NonNull
    @Override
    protected ChannelViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory(getChannelUrl())).get(getChannelUrl(), ChannelViewModel.class);
    }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull ChannelModule module, @NonNull ChannelViewModel viewModel) {
        GroupChannel channel = viewModel.getChannel();
        onBindChannelHeaderComponent(module.getHeaderComponent(), viewModel, channel);
        onBindMessageListComponent(module.getMessageListComponent(), viewModel, channel);
        onBindMessageInputComponent(module.getMessageInputComponent(), viewModel, channel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull ChannelModule module, @NonNull ChannelViewModel viewModel) {
        if (status == ReadyStatus.ERROR) {
            module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.CONNECTION_ERROR);
            return;
        }
        module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.NONE);
        viewModel.loadInitial();
    }

    protected void onBindChannelHeaderComponent(@NonNull ChannelHeaderComponent headerComponent, @NonNull ChannelViewModel viewModel, @Nullable GroupChannel channel) {
        headerComponent.setOnLeftButtonClickListener(v -> shouldActivityFinish());
        if (channel != null) headerComponent.notifyChannelChanged(channel);
    }

    protected void onBindMessageListComponent(@NonNull MessageListComponent messageListComponent, @NonNull ChannelViewModel viewModel, @Nullable GroupChannel channel) {
        bindMessageClicks(messageListComponent);
        viewModel.getMessageList().observe(getViewLifecycleOwner(), messageListComponent::notifyDataSetChanged);
    }

    protected void onBindMessageInputComponent(@NonNull MessageInputComponent inputComponent, @NonNull ChannelViewModel viewModel, @Nullable GroupChannel channel) {
        inputComponent.setOnSendListener(text -> viewModel.sendUserMessage(new UserMessageCreateParams(text)));
        bindMentions(inputComponent, channel);
    }

    /** Scrolls the list to the message of [messageId]; false when it is not loaded. */
    protected boolean moveToMessage(long messageId, boolean highlight) {
        // The highlight flag is ignored in this stub, unlike the kit, which can highlight the
        // message it scrolls to.
        return getModule().getMessageListComponent().scrollToMessage(messageId);
    }
}
