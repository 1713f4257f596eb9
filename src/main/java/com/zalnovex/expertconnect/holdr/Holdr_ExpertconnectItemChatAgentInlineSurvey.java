/*
 * Finds the five views of an inline survey chat row when the holder is built and exposes them as
 * public fields: a container, an avatar, a text, a respond button and a timestamp.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public class Holdr_ExpertconnectItemChatAgentInlineSurvey extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_inline_survey;

  /**
   * Typed as a FrameLayout, a plain container, rather than as a specific widget.
   */
  public FrameLayout inlineQuestion;
  public ImageView avatar;
  public TextView text;
  public MaterialButton tapToRespond;
  public TextView time;

  public Holdr_ExpertconnectItemChatAgentInlineSurvey(View view) {
    super(view);
    inlineQuestion = (FrameLayout) view.findViewById(R.id.inline_question);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    text = (TextView) view.findViewById(R.id.text);
    // The cast needs the layout to declare this project's MaterialButton class or a subclass, not
    // a platform button.
    tapToRespond = (MaterialButton) view.findViewById(R.id.tap_to_respond);
    time = (TextView) view.findViewById(R.id.time);
  }
}
