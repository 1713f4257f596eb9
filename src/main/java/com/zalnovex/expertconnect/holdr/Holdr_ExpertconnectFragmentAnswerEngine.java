/*
 * Binds the main answer-engine screen: the question field, the default and pager content areas,
 * the suggested questions list and the FAQ container, plus a nested holder for the network error
 * block. The nested holder is built from the view with id networkError, so its own lookups search
 * only that included subtree rather than the whole screen.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.DividerLinearLayout;
import com.zalnovex.expertconnect.view.VerticalViewPager;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngine extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine;

    public EditText question;
    public FrameLayout contentDefault;
    public VerticalViewPager contentPager;
    public DividerLinearLayout suggestedQuestions;
    public FrameLayout faqContainer;
    public Holdr_ExpertconnectIncludeNetworkError networkError;

    public Holdr_ExpertconnectFragmentAnswerEngine(View root) {
        super(root);
        question = (EditText) root.findViewById(R.id.question);
        contentDefault = (FrameLayout) root.findViewById(R.id.content_default);
        contentPager = (VerticalViewPager) root.findViewById(R.id.content_pager);
        suggestedQuestions = (DividerLinearLayout) root.findViewById(R.id.suggested_questions);
        faqContainer = (FrameLayout) root.findViewById(R.id.faq_container);
        // The nested holder receives whatever findViewById returns, so the included networkError
        // view must exist in this layout.
        networkError = new Holdr_ExpertconnectIncludeNetworkError(root.findViewById(R.id.networkError));
    }
}
