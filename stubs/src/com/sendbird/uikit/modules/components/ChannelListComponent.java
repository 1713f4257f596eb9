// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the list of channels; taps and long presses go to the screen'"'"'s listeners.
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

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.activities.adapter.ChannelListAdapter;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.interfaces.OnItemLongClickListener;

import java.util.List;

public class ChannelListComponent {
    private ChannelListAdapter adapter = new ChannelListAdapter();
    private RecyclerView recyclerView;
    private OnItemClickListener<GroupChannel> itemClickListener;
    private OnItemLongClickListener<GroupChannel> itemLongClickListener;

    @NonNull
    public View onCreateView(@NonNull Context context, @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle args) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        return recyclerView;
    }

    @Nullable
    public View getRootView() { return recyclerView; }

    @NonNull
    public ChannelListAdapter getAdapter() { return adapter; }

    public void setAdapter(@NonNull ChannelListAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnItemClickListener((view, position, channel) -> {
            if (itemClickListener != null) itemClickListener.onItemClick(view, position, channel);
        });
        adapter.setOnItemLongClickListener((view, position, channel) -> {
            if (itemLongClickListener != null) itemLongClickListener.onItemLongClick(view, position, channel);
        });
        if (recyclerView != null) recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<GroupChannel> listener) { itemClickListener = listener; }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener<GroupChannel> listener) { itemLongClickListener = listener; }

    public void notifyDataSetChanged(@NonNull List<GroupChannel> channels) {
        adapter.setItems(channels);
    }
}
