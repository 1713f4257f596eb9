/*
 * Binds the single question TextView of one history entry layout, looked up once from the entry's
 * root view.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_answer_engine_history_answer.xml} layout.
 */
public class Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_answer_engine_history_answer;

    public TextView question;

    public Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer(View root) {
        super(root);
        // An entry layout without this id leaves question null.
        question = (TextView) root.findViewById(R.id.question);
    }
}
