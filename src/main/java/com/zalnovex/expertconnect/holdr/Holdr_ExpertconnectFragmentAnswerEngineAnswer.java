/*
 * Binds the answer page of the answer engine: a scrolling card with a web view, two rating
 * toggles, also-asked and suggested questions, a loading view and action buttons. The constructor
 * finds every view, then attaches click handlers to the two rating toggles that forward to a
 * single Listener. Each handler reads the listener at click time, so setListener can be called any
 * time after construction, and clicks made before it is set, or after it is set to null, are
 * dropped.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.ActionButtonView;
import com.zalnovex.expertconnect.view.DividerLinearLayout;
import com.zalnovex.expertconnect.view.LoadingView;
import com.zalnovex.expertconnect.view.ParentSwipingScrollView;
import com.zalnovex.expertconnect.view.ParentSwipingWebView;
import com.zalnovex.expertconnect.view.compat.MaterialIconToggle;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine_answer.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngineAnswer extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine_answer;

    public ParentSwipingScrollView scroll;
    public LinearLayout answerContainer;
    public LinearLayout answerCard;
    public ParentSwipingWebView answerWebview;
    public LinearLayout rateResponseContainer;
    public MaterialIconToggle helpfulThumbsDown;
    public MaterialIconToggle helpfulThumbsUp;
    public LinearLayout alsoAsked;
    public DividerLinearLayout suggestedQuestions;
    public LoadingView loading;
    public ActionButtonView actionButtons;
    /**
     * This is the only target of the toggle clicks and stays null until setListener is called.
     */
    private Listener _holdrListener;

    public Holdr_ExpertconnectFragmentAnswerEngineAnswer(View root) {
        super(root);
        scroll = (ParentSwipingScrollView) root.findViewById(R.id.scroll);
        answerContainer = (LinearLayout) root.findViewById(R.id.answer_container);
        answerCard = (LinearLayout) root.findViewById(R.id.answer_card);
        answerWebview = (ParentSwipingWebView) root.findViewById(R.id.answer_webview);
        rateResponseContainer = (LinearLayout) root.findViewById(R.id.rate_response_container);
        helpfulThumbsDown = (MaterialIconToggle) root.findViewById(R.id.helpful_thumbs_down);
        helpfulThumbsUp = (MaterialIconToggle) root.findViewById(R.id.helpful_thumbs_up);
        alsoAsked = (LinearLayout) root.findViewById(R.id.also_asked);
        suggestedQuestions = (DividerLinearLayout) root.findViewById(R.id.suggested_questions);
        loading = (LoadingView) root.findViewById(R.id.loading);
        actionButtons = (ActionButtonView) root.findViewById(R.id.action_buttons);
        // This wiring depends on the lookups above: if helpful_thumbs_down is absent from the
        // layout, setOnClickListener throws NullPointerException during construction.
        helpfulThumbsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    // The handler passes the field rather than the view argument; both are the
                    // same toggle, because this handler is set only on it.
                    _holdrListener.onHelpfulThumbsDownClick(helpfulThumbsDown);
                }
            }});
        helpfulThumbsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onHelpfulThumbsUpClick(helpfulThumbsUp);
                }
            }});
    }

    /**
     * Replaces any earlier listener. Passing null silences both toggles without removing their
     * click handlers.
     */
    public void setListener(Listener listener) {
        _holdrListener = listener;
    }

    /**
     * Each method receives the toggle that was clicked.
     */
    public interface Listener {
        public void onHelpfulThumbsDownClick(MaterialIconToggle helpfulThumbsDown);
        public void onHelpfulThumbsUpClick(MaterialIconToggle helpfulThumbsUp);
    }
}
