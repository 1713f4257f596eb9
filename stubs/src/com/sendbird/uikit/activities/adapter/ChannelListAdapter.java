// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: the channel rows (layout sb_view_channel_preview): name, member count, unread count and last message.
package com.sendbird.uikit.activities.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.android.user.Member;
import com.sendbird.uikit.R;
import com.sendbird.uikit.activities.viewholder.BaseViewHolder;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<BaseViewHolder<GroupChannel>> {
    private final List<GroupChannel> items = new ArrayList<>();
    private OnItemClickListener<GroupChannel> itemClickListener;
    private OnItemLongClickListener<GroupChannel> itemLongClickListener;

    @NonNull
    @Override
    public BaseViewHolder<GroupChannel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_channel_preview, parent, false);
        return new ChannelPreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<GroupChannel> holder, int position) {
        GroupChannel channel = getItem(position);
        holder.bind(channel);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && itemClickListener != null) itemClickListener.onItemClick(v, at, getItem(at));
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION || itemLongClickListener == null) return false;
            itemLongClickListener.onItemLongClick(v, at, getItem(at));
            return true;
        });
    }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    public GroupChannel getItem(int position) { return items.get(position); }

    @NonNull
    public List<GroupChannel> getItems() { return new ArrayList<>(items); }

    public void setItems(@NonNull List<GroupChannel> channels) {
        items.clear();
        items.addAll(channels);
        // Each call redraws every row with notifyDataSetChanged in this stub, unlike the UI kit's
        // adapter, which compares the old and new channel lists with DiffUtil and updates only the
        // rows that changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<GroupChannel> listener) { itemClickListener = listener; }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener<GroupChannel> listener) { itemLongClickListener = listener; }

    static class ChannelPreviewHolder extends BaseViewHolder<GroupChannel> {
        ChannelPreviewHolder(@NonNull View itemView) { super(itemView); }

        @Override
        public void bind(@NonNull GroupChannel channel) {
            TextView title = itemView.findViewById(R.id.tvTitle);
            TextView memberCount = itemView.findViewById(R.id.tvMemberCount);
            TextView unreadCount = itemView.findViewById(R.id.tvUnreadCount);
            TextView lastMessage = itemView.findViewById(R.id.tvLastMessage);
            title.setText(channelTitle(channel));
            memberCount.setText(String.valueOf(channel.getMemberCount()));
            int unread = channel.getUnreadMessageCount();
            unreadCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            BaseMessage last = channel.getLastMessage();
            lastMessage.setText(last != null ? last.getMessage() : "");
        }

        /** The channel's name, else its members' nicknames. */
        private static String channelTitle(GroupChannel channel) {
            if (!channel.getName().isEmpty()) return channel.getName();
            List<String> names = new ArrayList<>();
            for (Member member : channel.getMembers()) names.add(member.getNickname().isEmpty() ? member.getUserId() : member.getNickname());
            return String.join(", ", names);
        }
    }
}
