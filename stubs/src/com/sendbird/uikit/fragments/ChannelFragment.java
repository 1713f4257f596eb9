// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel screen of the channel in its arguments: its messages, kept current, and the box that sends one.
package com.sendbird.uikit.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.android.user.Member;
import com.sendbird.uikit.R;
import com.sendbird.uikit.model.DialogListItem;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.ChannelModule;
import com.sendbird.uikit.modules.components.ChannelHeaderComponent;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.MessageListComponent;
import com.sendbird.uikit.vm.ChannelViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;
import com.sendbird.uikit.utils.MessageUtils;
import com.sendbird.uikit.widgets.StatusFrameView;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseModuleFragment<ChannelModule, ChannelViewModel> {
    @NonNull
    @Override
    protected ChannelModule onCreateModule(@NonNull Bundle args) {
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
        messageListComponent.setOnMessageClickListener(this::onMessageClicked);
        messageListComponent.setOnMessageProfileClickListener(this::onMessageProfileClicked);
        messageListComponent.setOnMessageLongClickListener((view, identifier, position, message) -> onMessageLongClicked(view, position, message));
        viewModel.getMessageList().observe(getViewLifecycleOwner(), messageListComponent::notifyDataSetChanged);
    }

    protected void onBindMessageInputComponent(@NonNull MessageInputComponent inputComponent, @NonNull ChannelViewModel viewModel, @Nullable GroupChannel channel) {
        inputComponent.setOnSendListener(text -> viewModel.sendUserMessage(new UserMessageCreateParams(text)));
        // The channel's members whose nickname starts with the typed name are offered for the mention.
        inputComponent.setOnMentionQueryListener(query -> {
            List<Member> matches = new ArrayList<>();
            if (channel != null) {
                for (Member member : channel.getMembers()) {
                    if (member.getNickname().toLowerCase().startsWith(query.toLowerCase())) matches.add(member);
                }
            }
            inputComponent.notifySuggestedMentionDataChanged(matches);
        });
    }

    protected void onMessageClicked(@NonNull View view, int position, @NonNull BaseMessage message) {}

    protected void onMessageProfileClicked(@NonNull View view, int position, @NonNull BaseMessage message) {}

    /** A long press opens the message's context menu. */
    protected void onMessageLongClicked(@NonNull View view, int position, @NonNull BaseMessage message) {
        List<DialogListItem> items = makeMessageContextMenu(message);
        if (items.isEmpty()) return;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) labels[i] = getString(items.get(i).getKey());
        new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> onMessageContextMenuItemClicked(message, view, position, items.get(which)))
                .show();
    }

    /** Copy for every message; delete for the user's own. */
    @NonNull
    protected List<DialogListItem> makeMessageContextMenu(@NonNull BaseMessage message) {
        List<DialogListItem> items = new ArrayList<>();
        items.add(new DialogListItem(R.string.sb_text_channel_anchor_copy, R.drawable.icon_copy));
        if (MessageUtils.isMine(message)) items.add(new DialogListItem(R.string.sb_text_channel_anchor_delete));
        return items;
    }

    /** Copies the message's text to the clipboard, or deletes the message; false for an item it does not know. */
    protected boolean onMessageContextMenuItemClicked(@NonNull BaseMessage message, @NonNull View view, int position, @NonNull DialogListItem item) {
        if (item.getKey() == R.string.sb_text_channel_anchor_copy) {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getMessage()));
            return true;
        }
        if (item.getKey() == R.string.sb_text_channel_anchor_delete && getViewModel().getChannel() != null) {
            getViewModel().getChannel().deleteMessage(message, e -> { if (e == null) getViewModel().loadInitial(); });
            return true;
        }
        return false;
    }

    /** Scrolls the list to the message of [messageId]; false when it is not loaded. */
    protected boolean moveToMessage(long messageId, boolean highlight) {
        return getModule().getMessageListComponent().scrollToMessage(messageId);
    }
}
