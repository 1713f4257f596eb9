/*
 * Caches the avatar, respond prompt and timestamp of a chat row layout, found once when the holder
 * is constructed.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

public class Holdr_ExpertconnectItemChatAgentSurvey extends ChatViewHolder {
  /**
   * The fields match the reply-back holder, but this constant points to a different layout
   * resource.
   */
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_survey;

  public ImageView avatar;
  public TextView tapToRespond;
  public TextView time;

  public Holdr_ExpertconnectItemChatAgentSurvey(View view) {
    super(view);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    tapToRespond = (TextView) view.findViewById(R.id.tap_to_respond);
    time = (TextView) view.findViewById(R.id.time);
  }
}
