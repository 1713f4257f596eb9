/*
 * Binds the answer history page: a RecyclerView of past answers, a LoadingView and a nested holder
 * for the included network error block. These three references cover the list, its loading
 * indicator and the error block.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.LoadingView;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine_history.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngineHistory extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine_history;

    public RecyclerView answerList;
    public LoadingView loading;
    public Holdr_ExpertconnectIncludeNetworkError networkError;

    public Holdr_ExpertconnectFragmentAnswerEngineHistory(View root) {
        super(root);
        answerList = (RecyclerView) root.findViewById(R.id.answer_list);
        loading = (LoadingView) root.findViewById(R.id.loading);
        // The nested holder gets the networkError view itself, so its lookups stay inside that
        // included subtree.
        networkError = new Holdr_ExpertconnectIncludeNetworkError(root.findViewById(R.id.networkError));
    }
}
