/*
 * Holds the one text view of a status row inside the chat list.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

public class Holdr_ExpertconnectItemChatAgentStatus extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_status;

  public TextView text;

  public Holdr_ExpertconnectItemChatAgentStatus(View view) {
    super(view);
    // Null if the layout lacks this id, and later use of the field would then fail.
    text = (TextView) view.findViewById(R.id.text);
  }
}
