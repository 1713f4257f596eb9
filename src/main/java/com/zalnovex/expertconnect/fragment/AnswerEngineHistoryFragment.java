/*
 * Lists answer-engine history entries and opens an entry's answer in a separate activity when it
 * is tapped. The list comes from loader 0, which is backed by api.getAnswerEngineHistory. Its
 * result is kept in history, saved in onSaveInstanceState and reused after recreation instead of
 * loading again. A loading view shows progress, hides once data arrives, or shows the error with a
 * retry that restarts the loader. Views live in holdr, which is null between onDestroyView and the
 * next onViewCreated, so loader callbacks check it before touching the UI.
 */
package com.zalnovex.expertconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.AnswerEngineHistoryAnswerActivity;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.AnswerHistoryAction;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryItemDetail;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryResponse;
import com.zalnovex.expertconnect.fragment.answerengine.QuestionListAdapter;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngineHistory;
import com.zalnovex.expertconnect.util.ApiResult;

public class AnswerEngineHistoryFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineHistoryResponse>>
{
    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    private Holdr_ExpertconnectFragmentAnswerEngineHistory holdr;
    /**
     * Set in onViewCreated before initLoader or restartLoader runs, which onCreateLoader relies
     * on.
     */
    private ExpertConnectApiProxy api;

    /**
     * The last loaded history: null until a load succeeds or saved state restores it.
     */
    private AnswerEngineHistoryResponse history;

    // ------------------------------------------------------------------------
    // Initializing instances of this fragment
    // ------------------------------------------------------------------------

    public static AnswerEngineHistoryFragment newInstance(AnswerHistoryAction action)
    {
        AnswerEngineHistoryFragment fragment = new AnswerEngineHistoryFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg_action", action);
        fragment.setArguments(args);

        return fragment;
    }

    // ------------------------------------------------------------------------
    // Framework methods implementations
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentAnswerEngineHistory.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        holdr = new Holdr_ExpertconnectFragmentAnswerEngineHistory(view);
        api = ExpertConnectApiProxy.getInstance(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holdr.answerList.setLayoutManager(layoutManager);

        // The adapter takes the themed inflater that wrapInflater cached in onCreateView, so it
        // must be built after onCreateView.
        final QuestionListAdapter<AnswerEngineHistoryItemDetail> adapter = new QuestionListAdapter<>(holdr.answerList, getLayoutInflaterInstance());
        adapter.setHeaderText(getString(R.string.expertconnect_answers));
        // Each row shows the item's request text, and a tap starts the history answer activity for
        // that item.
        adapter.setQuestionTextConverter(new QuestionListAdapter.QuestionTextConverter<AnswerEngineHistoryItemDetail>()
        {
            @Override public CharSequence getQuestionText(AnswerEngineHistoryItemDetail item)
            {
                return item.getRequest();
            }
        });
        adapter.setOnQuestionClickedListener(new QuestionListAdapter.OnQuestionClickedListener<AnswerEngineHistoryItemDetail>()
        {
            @Override public void onAnswerClicked(AnswerEngineHistoryItemDetail item, int position)
            {
                startActivity(AnswerEngineHistoryAnswerActivity.newIntent(getActivity(), item));
            }
        });
        holdr.answerList.setAdapter(adapter);

        // Retry animates back to loading and restarts loader 0, which discards the earlier loader
        // so that a fresh request is made.
        holdr.loading.setRetryOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // 1 = loading state
                holdr.loading.animateToState(1);
                getLoaderManager().restartLoader(0, null, AnswerEngineHistoryFragment.this);
            }
        });

        // The assignment inside the condition means a saved history fills the list directly, with
        // no loader. Otherwise the loading state is set without animation, and initLoader either
        // starts loader 0 or reconnects to an existing one.
        if(savedInstanceState != null && (history = savedInstanceState.getParcelable("history")) != null)
            loadItems(history, false);
        else
        {
            holdr.loading.setState(1);
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        holdr = null;
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);

        // A null history is stored as well; the restore path in onViewCreated then falls back to
        // loading.
        state.putParcelable("history", history);
    }

    // ------------------------------------------------------------------------
    // Private helpers
    // ------------------------------------------------------------------------

    private void loadItems(AnswerEngineHistoryResponse history, boolean animate)
    {
        // Uses the adapter set in onViewCreated, so holdr must be non-null here.
        QuestionListAdapter adapter = (QuestionListAdapter)holdr.answerList.getAdapter();
        adapter.setQuestions(history.getHistory());
    }

    // ------------------------------------------------------------------------
    // LoaderCallbacks implementation
    // ------------------------------------------------------------------------

    @Override
    public Loader<ApiResult<AnswerEngineHistoryResponse>> onCreateLoader(int id, Bundle args)
    {
        // Returns the proxy's loader for the history request; id and args are not used.
        return api.getAnswerEngineHistory();
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<AnswerEngineHistoryResponse>> loader,
                               ApiResult<AnswerEngineHistoryResponse> result)
    {
        // history is stored even when the view is gone, so onSaveInstanceState can still save it.
        try
        {
            // throws if the request failed; the error is shown below
            history = result.get();

            if(holdr != null)
            {
                // 0 = hidden state
                holdr.loading.animateToState(0);

                loadItems(history, true);
            }
        }
        catch(ApiException e)
        {
            if(holdr != null)
            {
                holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
                // 2 = error state
                holdr.loading.animateToState(2);
            }
        }
    }

    /**
     * Nothing to release: the loader result is only read, and history stays.
     */
    @Override
    public void onLoaderReset(Loader<ApiResult<AnswerEngineHistoryResponse>> loader)
    {
    }
}
