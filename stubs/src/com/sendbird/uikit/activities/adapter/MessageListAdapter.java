// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the messages of a channel, oldest first.
package com.sendbird.uikit.activities.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.uikit.R;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.viewholder.MessageViewHolder;
import com.sendbird.uikit.interfaces.OnIdentifiableItemLongClickListener;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.model.MessageListUIParams;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    private final List<BaseMessage> items = new ArrayList<>();
    private final GroupChannel channel;
    private final MessageListUIParams messageListUIParams;
    private OnItemClickListener<BaseMessage> onListItemClickListener;
    private OnItemClickListener<BaseMessage> onProfileClickListener;
    private OnIdentifiableItemLongClickListener<BaseMessage> onListItemLongClickListener;
    private OnItemClickListener<User> onMentionClickListener;

    public MessageListAdapter(@Nullable GroupChannel channel, @NonNull MessageListUIParams messageListUIParams) {
        this.channel = channel;
        this.messageListUIParams = messageListUIParams;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored here, so every row inflates the same sb_view_message
        // layout, whereas the kit picks a different view holder for each message type (admin,
        // file, image, text; own or other).
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        BaseMessage message = getItem(position);
        holder.bind(channel, message, messageListUIParams);
        holder.itemView.setOnClickListener(v -> { if (onListItemClickListener != null) onListItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), message); });
        holder.itemView.setOnLongClickListener(v -> {
            if (onListItemLongClickListener == null) return false;
            onListItemLongClickListener.onIdentifiableItemLongClick(v, "Chat", holder.getBindingAdapterPosition(), message);
            return true;
        });
        View nickname = holder.itemView.findViewById(R.id.tvNickname);
        if (nickname != null) nickname.setOnClickListener(v -> { if (onProfileClickListener != null) onProfileClickListener.onItemClick(v, holder.getBindingAdapterPosition(), message); });
        // A tap on a message that mentions a member (@nickname) opens that member.
        View text = holder.itemView.findViewById(R.id.tvMessage);
        // This stub finds a mention by searching the text for "@" plus each member's nickname and
        // keeps only the first match, unlike the kit, which reads the users the message itself
        // lists as mentioned.
        Member mentioned = mentionedMember(message);
        if (text != null && mentioned != null) {
            text.setOnClickListener(v -> { if (onMentionClickListener != null) onMentionClickListener.onItemClick(v, holder.getBindingAdapterPosition(), mentioned); });
        } else if (text != null) {
            text.setClickable(false);
        }
    }

    @Nullable
    private Member mentionedMember(@NonNull BaseMessage message) {
        if (channel == null) return null;
        for (Member member : channel.getMembers()) {
            if (!member.getNickname().isEmpty() && message.getMessage().contains("@" + member.getNickname())) return member;
        }
        return null;
    }

    @Nullable
    public OnIdentifiableItemLongClickListener<BaseMessage> getOnListItemLongClickListener() { return onListItemLongClickListener; }

    public void setOnListItemLongClickListener(@Nullable OnIdentifiableItemLongClickListener<BaseMessage> listener) { onListItemLongClickListener = listener; }

    public void setOnListItemClickListener(@Nullable OnItemClickListener<BaseMessage> listener) { onListItemClickListener = listener; }

    public void setOnProfileClickListener(@Nullable OnItemClickListener<BaseMessage> listener) { onProfileClickListener = listener; }

    public void setOnMentionClickListener(@Nullable OnItemClickListener<User> listener) { onMentionClickListener = listener; }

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
