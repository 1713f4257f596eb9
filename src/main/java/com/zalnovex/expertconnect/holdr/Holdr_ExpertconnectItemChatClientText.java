/*
 * Holds the views of a client's text chat row, found by id once in the constructor so a chat
 * adapter can bind each message without repeated lookups.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

/**
 * Chat row for a text message: the text, its time and the sender's avatar.
 */
public class Holdr_ExpertconnectItemChatClientText extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_client_text;

  public TextView text;
  public TextView time;
  public ImageView avatar;

  /**
   * The view must come from LAYOUT; findViewById returns null for an id it lacks, leaving that
   * field null.
   */
  public Holdr_ExpertconnectItemChatClientText(View view) {
    super(view);
    text = (TextView) view.findViewById(R.id.text);
    time = (TextView) view.findViewById(R.id.time);
    avatar = (ImageView) view.findViewById(R.id.avatar);
  }
}
