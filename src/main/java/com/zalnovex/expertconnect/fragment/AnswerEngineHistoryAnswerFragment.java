/*
 * Shows one answer-engine history entry, with the question text at the top and an answer fragment
 * beneath it. newInstance stores the item in the arguments under history_item, and onViewCreated
 * reads it back from there. The fragment therefore has to be created through newInstance.
 */
package com.zalnovex.expertconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryItemDetail;
import com.zalnovex.expertconnect.fragment.answerengine.AnswerEngineAnswerFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer;

public class AnswerEngineHistoryAnswerFragment extends BaseExpertConnectFragment
{
    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    private Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer holdr;
    private AnswerEngineHistoryItemDetail historyItem;

    // ------------------------------------------------------------------------
    // Initializing instances of this fragment
    // ------------------------------------------------------------------------

    public static AnswerEngineHistoryAnswerFragment newInstance(AnswerEngineHistoryItemDetail item)
    {
        AnswerEngineHistoryAnswerFragment fragment = new AnswerEngineHistoryAnswerFragment();

        Bundle args = new Bundle();
        args.putParcelable("history_item", item);
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Turns on this fragment's options menu; the layout is inflated through the themed
        // inflater from the base class.
        setHasOptionsMenu(true);
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer.LAYOUT, container, false);
    }

    // fill the views once they have been created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // get ahold of our views
        holdr = new Holdr_ExpertconnectFragmentAnswerEngineHistoryAnswer(view);

        // The item is read from the arguments on every view creation, including after recreation,
        // so it survives without saved state.
        historyItem = getArguments().getParcelable("history_item");

        holdr.question.setText(historyItem.getRequest());

        // add the answer fragment below the question
        if(savedInstanceState == null)
        {
            // After recreation, the child fragment manager restores the answer fragment itself, so
            // adding it again would put a second copy into R.id.answer.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.answer, AnswerEngineAnswerFragment.newInstance(0, historyItem));
            transaction.commit();
        }

        float elevation = getResources().getDimension(R.dimen.expertconnect_elevation_question);
        ViewCompat.setElevation(holdr.question, elevation);
    }

    // free up expensive views
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Dropping the holder releases the view references between onDestroyView and a later
        // onCreateView.
        holdr = null;
    }
}
