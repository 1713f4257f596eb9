// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the thread of the message in its arguments (KEY_PARENT_MESSAGE, serialized): the parent message and its
// replies, kept current, and the box that replies.
package com.sendbird.uikit.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.MessageThreadModule;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.ThreadListComponent;
import com.sendbird.uikit.vm.MessageThreadViewModel;
import com.sendbird.uikit.vm.ViewModelFactory;
import com.sendbird.uikit.widgets.StatusFrameView;

public class MessageThreadFragment extends BaseMessageListFragment<MessageThreadModule, MessageThreadViewModel> {
    public static final String KEY_PARENT_MESSAGE = "KEY_PARENT_MESSAGE";

    private BaseMessage parentMessage;

    /** The message whose thread this is, read from the arguments. */
    @NonNull
    protected BaseMessage getParentMessage() {
        if (parentMessage == null) {
            Bundle args = getArguments();
            parentMessage = BaseMessage.buildFromSerializedData(args != null ? args.getByteArray(KEY_PARENT_MESSAGE) : null);
            if (parentMessage == null) throw new IllegalStateException("No parent message in the arguments");
        }
        return parentMessage;
    }

    @NonNull
    @Override
    protected MessageThreadModule onCreateModule(@NonNull Bundle args) {
        return new MessageThreadModule(requireContext(), getParentMessage());
    }

    @NonNull
    @Override
    protected MessageThreadViewModel onCreateViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory(getChannelUrl(), getParentMessage())).get(getChannelUrl(), MessageThreadViewModel.class);
    }

    @Nullable
    @Override
    protected GroupChannel getMessageChannel() { return getViewModel().getChannel(); }

    @Override
    protected void reloadMessages() { getViewModel().loadInitial(); }

    @Override
    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull MessageThreadModule module, @NonNull MessageThreadViewModel viewModel) {
        GroupChannel channel = viewModel.getChannel();
        module.getHeaderComponent().setOnLeftButtonClickListener(v -> shouldActivityFinish());
        onBindThreadListComponent(module.getMessageListComponent(), viewModel, channel);
        onBindMessageInputComponent(module.getMessageInputComponent(), viewModel, channel);
    }

    @Override
    protected void onReady(@NonNull ReadyStatus status, @NonNull MessageThreadModule module, @NonNull MessageThreadViewModel viewModel) {
        if (status == ReadyStatus.ERROR) {
            module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.CONNECTION_ERROR);
            return;
        }
        module.getStatusComponent().notifyStatusChanged(StatusFrameView.Status.NONE);
        viewModel.loadInitial();
    }

    protected void onBindThreadListComponent(@NonNull ThreadListComponent listComponent, @NonNull MessageThreadViewModel viewModel, @Nullable GroupChannel channel) {
        bindMessageClicks(listComponent);
        viewModel.getMessageList().observe(getViewLifecycleOwner(), listComponent::notifyDataSetChanged);
    }

    protected void onBindMessageInputComponent(@NonNull MessageInputComponent inputComponent, @NonNull MessageThreadViewModel viewModel, @Nullable GroupChannel channel) {
        inputComponent.setOnSendListener(text -> viewModel.sendUserMessage(new UserMessageCreateParams(text)));
        bindMentions(inputComponent, channel);
    }
}
