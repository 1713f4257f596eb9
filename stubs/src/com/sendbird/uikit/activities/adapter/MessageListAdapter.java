// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the messages of a channel, oldest first.
package com.sendbird.uikit.activities.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.uikit.R;
import com.sendbird.uikit.activities.viewholder.MessageViewHolder;
import com.sendbird.uikit.model.MessageListUIParams;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    private final List<BaseMessage> items = new ArrayList<>();
    private final GroupChannel channel;
    private final MessageListUIParams messageListUIParams;

    public MessageListAdapter(@Nullable GroupChannel channel, @NonNull MessageListUIParams messageListUIParams) {
        this.channel = channel;
        this.messageListUIParams = messageListUIParams;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.bind(channel, getItem(position), messageListUIParams);
    }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    public BaseMessage getItem(int position) { return items.get(position); }

    @NonNull
    public List<BaseMessage> getItems() { return new ArrayList<>(items); }

    public void setItems(@NonNull List<BaseMessage> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }
}
