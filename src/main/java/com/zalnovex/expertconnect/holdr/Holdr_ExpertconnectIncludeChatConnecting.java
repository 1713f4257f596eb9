/*
 * Caches the chat-connecting section's container, progress bar, header, subheader and error text,
 * each found once in the constructor. The lookups search the given view and its descendants, so
 * the root can be an inflated copy of LAYOUT or any view whose subtree holds these ids.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectIncludeChatConnecting extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_include_chat_connecting;

    public android.widget.LinearLayout connecting;
    public com.zalnovex.expertconnect.view.compat.TintProgressBar loading;
    public android.widget.TextView header;
    public android.widget.TextView subheader;
    public android.widget.TextView errorText;


    public Holdr_ExpertconnectIncludeChatConnecting(android.view.View v) {
        super(v);
        connecting = (android.widget.LinearLayout) v.findViewById(R.id.connecting);
        loading = (com.zalnovex.expertconnect.view.compat.TintProgressBar) v.findViewById(R.id.loading);
        header = (android.widget.TextView) v.findViewById(R.id.header);
        subheader = (android.widget.TextView) v.findViewById(R.id.subheader);
        errorText = (android.widget.TextView) v.findViewById(R.id.error_text);
    }

}
