// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: what the channel and thread screens share: taps on a message, its sender and its mentions, the
// context menu of a long press (copy; delete for the user's own) and the mention suggestions of the message box.
package com.sendbird.uikit.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.Member;
import com.sendbird.uikit.R;
import com.sendbird.uikit.model.DialogListItem;
import com.sendbird.uikit.modules.BaseModule;
import com.sendbird.uikit.modules.components.MessageInputComponent;
import com.sendbird.uikit.modules.components.MessageListComponent;
import com.sendbird.uikit.utils.MessageUtils;
import com.sendbird.uikit.vm.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageListFragment<MT extends BaseModule, VM extends BaseViewModel> extends BaseModuleFragment<MT, VM> {
    /** The channel of the screen's messages, once it is fetched. */
    @Nullable
    protected abstract GroupChannel getMessageChannel();

    /** Loads the screen's messages again. */
    protected abstract void reloadMessages();

    protected void bindMessageClicks(@NonNull MessageListComponent messageListComponent) {
        messageListComponent.setOnMessageClickListener(this::onMessageClicked);
        messageListComponent.setOnMessageProfileClickListener(this::onMessageProfileClicked);
        messageListComponent.setOnMessageLongClickListener((view, identifier, position, message) -> onMessageLongClicked(view, position, message));
    }

    protected void bindMentions(@NonNull MessageInputComponent inputComponent, @Nullable GroupChannel channel) {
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
        if (item.getKey() == R.string.sb_text_channel_anchor_delete && getMessageChannel() != null) {
            getMessageChannel().deleteMessage(message, e -> { if (e == null) reloadMessages(); });
            return true;
        }
        return false;
    }

}
