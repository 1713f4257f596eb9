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
import com.sendbird.uikit.activities.adapter.MessageListAdapter;
import com.sendbird.uikit.model.MessageListUIParams;

import java.util.List;

public class MessageListComponent {
    private MessageListAdapter adapter = new MessageListAdapter(null, new MessageListUIParams.Builder().build());
    private RecyclerView recyclerView;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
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
        this.adapter = adapter;
        if (recyclerView != null) recyclerView.setAdapter(adapter);
    }

    public void notifyDataSetChanged(@NonNull List<BaseMessage> messages) {
        adapter.setItems(messages);
        if (recyclerView != null && !messages.isEmpty()) recyclerView.scrollToPosition(messages.size() - 1);
    }
}
