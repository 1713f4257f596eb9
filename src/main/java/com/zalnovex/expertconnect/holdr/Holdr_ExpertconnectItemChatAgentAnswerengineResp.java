/*
 * Binds the avatar, timestamp and web view of one chat row layout to public fields once, when the
 * holder is created, so binding code can fill them directly.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.chat.ChatViewHolder;

public class Holdr_ExpertconnectItemChatAgentAnswerengineResp extends ChatViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item_chat_agent_answerengine_resp;

  public ImageView avatar;
  public TextView time;
  public WebView webView;


  public Holdr_ExpertconnectItemChatAgentAnswerengineResp(View view) {
    super(view);
    avatar = (ImageView) view.findViewById(R.id.avatar);
    // Each lookup searches the same view tree independently, so the order of these three
    // assignments has no effect.
    webView = (WebView) view.findViewById(R.id.webView);
    time = (TextView) view.findViewById(R.id.time);
  }
}
