/*
 * Caches the avatar, respond prompt and timestamp of a chat row layout as public fields set in the
 * constructor.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

public class Holdr_ExpertconnectItemChatAgentReplyBack extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_reply_back;

  public ImageView avatar;
  public TextView tapToRespond;
  public TextView time;

  public Holdr_ExpertconnectItemChatAgentReplyBack(View view) {
    super(view);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    // Typed as a plain TextView here, whereas the inline survey holder casts the same id to
    // MaterialButton.
    tapToRespond = (TextView) view.findViewById(R.id.tap_to_respond);
    time = (TextView) view.findViewById(R.id.time);
  }
}
