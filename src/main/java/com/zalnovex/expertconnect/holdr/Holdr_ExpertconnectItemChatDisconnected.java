/*
 * Exposes the reconnect button of a disconnected chat row, found once when the holder is
 * constructed.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public class Holdr_ExpertconnectItemChatDisconnected extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_disconnected;

  public MaterialButton reconnect;

  public Holdr_ExpertconnectItemChatDisconnected(View view) {
    super(view);
    // The cast requires this project's MaterialButton type in the layout under this id.
    reconnect = (MaterialButton) view.findViewById(R.id.reconnect);
  }
}
