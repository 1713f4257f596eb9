/*
 * Binds the default answer-engine content, a RecyclerView of FAQ entries and a LoadingView, both
 * found once from the inflated root.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.LoadingView;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine_default.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngineDefault extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine_default;

    public RecyclerView faqList;
    public LoadingView loading;

    public Holdr_ExpertconnectFragmentAnswerEngineDefault(View root) {
        super(root);
        // Both fields are plain references; this holder sets nothing on the list or the loading
        // view.
        faqList = (RecyclerView) root.findViewById(R.id.faq_list);
        loading = (LoadingView) root.findViewById(R.id.loading);
    }
}
