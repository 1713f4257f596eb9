/*
 * Caches the chat list, loading view and progress bar of the conversation detail layout as typed
 * fields. Each is found once in the constructor, and each cast requires the view under that id to
 * have the declared type.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentConversationHistoryDetail extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_conversation_history_detail;

    public androidx.recyclerview.widget.RecyclerView chatList;
    public com.zalnovex.expertconnect.view.LoadingView loading;
    public com.zalnovex.expertconnect.view.compat.TintProgressBar progress;


    public Holdr_ExpertconnectFragmentConversationHistoryDetail(android.view.View v) {
        super(v);
        chatList = (androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.chat_list);
        loading = (com.zalnovex.expertconnect.view.LoadingView) v.findViewById(R.id.loading);
        progress = (com.zalnovex.expertconnect.view.compat.TintProgressBar) v.findViewById(R.id.progress);
    }

}
