/*
 * Holds the text view of one chat row layout, found once at construction.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

public class Holdr_ExpertconnectItemChatAgentClosed extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_closed;

  public TextView text;

  public Holdr_ExpertconnectItemChatAgentClosed(View view) {
    super(view);
    // If a view with this id is not a TextView, the cast throws ClassCastException.
    text = (TextView) view.findViewById(R.id.text);
  }
}
