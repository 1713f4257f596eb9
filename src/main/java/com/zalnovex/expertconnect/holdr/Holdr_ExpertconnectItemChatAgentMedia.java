package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatMediaViewHolder;

/**
 * Agent media chat row: the image, a play mark for videos and the agent's avatar.
 */
public class Holdr_ExpertconnectItemChatAgentMedia extends ChatMediaViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_media;

  public ImageView image;
  public ImageView playOverlay;
  public ImageView avatar;

  public Holdr_ExpertconnectItemChatAgentMedia(View view) {
    super(view);
    image = (ImageView) view.findViewById(R.id.image);
    playOverlay = (ImageView) view.findViewById(R.id.play_overlay);
    avatar = (ImageView) view.findViewById(R.id.avatar);
  }
}
