/*
 * Caches the avatar and the composing indicator of a chat row layout, looked up once from the
 * passed row view.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;
import com.zalnovex.expertconnect.view.chat.ComposingIndicator;

public class Holdr_ExpertconnectItemChatComposing extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_composing;

  public ImageView avatar;
  public ComposingIndicator text;

  public Holdr_ExpertconnectItemChatComposing(View view) {
    super(view);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    // Cast to the project's ComposingIndicator view type, so the layout must declare that class
    // under this id.
    text = (ComposingIndicator) view.findViewById(R.id.text);
  }
}
