/*
 * Binds the FAQ search page: a question field above a RecyclerView of FAQs, with a TintProgressBar
 * for loading. All three are resolved once in the constructor, so the fields stay tied to that one
 * inflated root.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.TintProgressBar;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine_faq.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngineFaq extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine_faq;

    public EditText question;
    public RecyclerView faqList;
    public TintProgressBar loading;

    public Holdr_ExpertconnectFragmentAnswerEngineFaq(View root) {
        super(root);
        // This question id is looked up only within this layout. The answer-engine screen holder
        // keeps its own field of the same name.
        question = (EditText) root.findViewById(R.id.question);
        faqList = (RecyclerView) root.findViewById(R.id.faq_list);
        loading = (TintProgressBar) root.findViewById(R.id.loading);
    }
}
