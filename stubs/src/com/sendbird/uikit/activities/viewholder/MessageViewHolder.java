// Stand-in for the Sendbird Chat UI kit (com.sendbird.sdk:uikit, not served), written from its callers in
// com.belvarex.wwchat: a row of a message list (layout sb_view_message): the sender'"'"'s nickname, the text and when it was sent.
package com.sendbird.uikit.activities.viewholder;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.channel.BaseChannel;
import com.sendbird.android.message.BaseMessage;
import com.sendbird.uikit.R;
import com.sendbird.uikit.model.MessageListUIParams;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(@Nullable BaseChannel channel, @NonNull BaseMessage message, @NonNull MessageListUIParams params) {
        TextView nickname = itemView.findViewById(R.id.tvNickname);
        TextView text = itemView.findViewById(R.id.tvMessage);
        TextView sentAt = itemView.findViewById(R.id.tvSentAt);
        if (nickname != null) nickname.setText(message.getSender() != null ? message.getSender().getNickname() : "");
        if (text != null) text.setText(message.getMessage());
        if (sentAt != null) sentAt.setText(DateFormat.getTimeFormat(itemView.getContext()).format(message.getCreatedAt()));
    }
}
