/*
 * Keeps the avatar and the tap-to-view button of a chat row layout in public fields, looked up
 * once from the row view.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public class Holdr_ExpertconnectItemChatAgentPdf extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_pdf;

  public ImageView avatar;
  public MaterialButton tapToView;

  public Holdr_ExpertconnectItemChatAgentPdf(View view) {
    super(view);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    // A plain platform button under this id would make the cast throw ClassCastException.
    tapToView = (MaterialButton) view.findViewById(R.id.tap_to_view);
  }
}
