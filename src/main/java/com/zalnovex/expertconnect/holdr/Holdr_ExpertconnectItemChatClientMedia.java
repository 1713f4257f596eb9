/*
 * Looks up the image, play overlay and avatar of a media chat row once and keeps them in public
 * fields for later binding.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatMediaViewHolder;

public class Holdr_ExpertconnectItemChatClientMedia extends ChatMediaViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_client_media;

  public ImageView image;
  public ImageView playOverlay;
  public ImageView avatar;

  public Holdr_ExpertconnectItemChatClientMedia(View view) {
    super(view);
    image = (ImageView) view.findViewById(R.id.image);
    // A separate image view from the main image, so it can be shown or hidden on its own.
    playOverlay = (ImageView) view.findViewById(R.id.play_overlay);
    avatar = (ImageView) view.findViewById(R.id.avatar);
  }
}
