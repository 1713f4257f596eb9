/*
 * Caches the conversation history list and its loading view, and wraps the included network-error
 * section in its own holder.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentConversationHistory extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_conversation_history;

    public androidx.recyclerview.widget.RecyclerView chatLogList;
    public com.zalnovex.expertconnect.view.LoadingView loading;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentConversationHistory(android.view.View v) {
        super(v);
        chatLogList = (androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.chat_log_list);
        loading = (com.zalnovex.expertconnect.view.LoadingView) v.findViewById(R.id.loading);
        // The nested holder is rooted at the view under the networkError id, so this layout must
        // include that section.
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));
    }

}
