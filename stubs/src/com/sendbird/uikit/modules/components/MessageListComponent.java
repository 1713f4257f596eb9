// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the list of a channel'"'"'s messages.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.adapter.MessageListAdapter;
import com.sendbird.uikit.interfaces.OnIdentifiableItemLongClickListener;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.model.MessageListUIParams;

import java.util.List;

public class MessageListComponent {
    private MessageListAdapter adapter = new MessageListAdapter(null, new MessageListUIParams.Builder().build());
    private RecyclerView recyclerView;
    private OnItemClickListener<BaseMessage> messageClickListener;
    private OnItemClickListener<BaseMessage> messageProfileClickListener;
    private OnIdentifiableItemLongClickListener<BaseMessage> messageLongClickListener;
    private OnItemClickListener<User> messageMentionClickListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        // The view is a bare RecyclerView made in code, and args is ignored, unlike the kit's
        // component, which inflates its own message list layout and applies args to its settings.
        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Nullable
    public View getRootView() { return recyclerView; }

    @Nullable
    public RecyclerView getRecyclerView() { return recyclerView; }

    @NonNull
    public MessageListAdapter getAdapter() { return adapter; }

    public void setAdapter(@NonNull MessageListAdapter adapter) {
        // The new adapter takes over the messages already shown.
        List<BaseMessage> shown = this.adapter.getItems();
        this.adapter = adapter;
        if (adapter.getItemCount() == 0 && !shown.isEmpty()) adapter.setItems(shown);
        applyListeners();
        if (recyclerView != null) recyclerView.setAdapter(adapter);
    }

    public void setOnMessageClickListener(@Nullable OnItemClickListener<BaseMessage> listener) { messageClickListener = listener; applyListeners(); }

    public void setOnMessageProfileClickListener(@Nullable OnItemClickListener<BaseMessage> listener) { messageProfileClickListener = listener; applyListeners(); }

    public void setOnMessageLongClickListener(@Nullable OnIdentifiableItemLongClickListener<BaseMessage> listener) { messageLongClickListener = listener; applyListeners(); }

    public void setOnMessageMentionClickListener(@Nullable OnItemClickListener<User> listener) { messageMentionClickListener = listener; applyListeners(); }

    private void applyListeners() {
        adapter.setOnListItemClickListener(messageClickListener);
        adapter.setOnProfileClickListener(messageProfileClickListener);
        adapter.setOnListItemLongClickListener(messageLongClickListener);
        adapter.setOnMentionClickListener(messageMentionClickListener);
    }

    /** Scrolls to the message of [messageId]; false when the list does not hold it. */
    public boolean scrollToMessage(long messageId) {
        List<BaseMessage> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId() == messageId) {
                if (recyclerView != null) recyclerView.scrollToPosition(i);
                return true;
            }
        }
        return false;
    }

    public void notifyDataSetChanged(@NonNull List<BaseMessage> messages) {
        adapter.setItems(messages);
        if (recyclerView != null && !messages.isEmpty()) recyclerView.scrollToPosition(messages.size() - 1);
    }
}
