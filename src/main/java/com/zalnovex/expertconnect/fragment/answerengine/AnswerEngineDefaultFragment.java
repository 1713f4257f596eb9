/*
 * Lists the top questions for an answer-engine action and passes a tapped one to the parent
 * AnswerEngineFragment. Questions already on the action are shown at once; otherwise loader 0
 * requests 10 for the action's context, stores them back on the action and renders them. A failed
 * request shows an error state whose retry restarts the loader.
 */
package com.zalnovex.expertconnect.fragment.answerengine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.QuestionsResponse;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngineDefault;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class AnswerEngineDefaultFragment extends BaseExpertConnectFragment
    implements LoaderManager.LoaderCallbacks<ApiResult<QuestionsResponse>>{
  private Holdr_ExpertconnectFragmentAnswerEngineDefault holdr;
  private ExpertConnectApiProxy api;
  /**
   * Holds the top questions; onLoadFinished writes fetched questions into it, and loadQuestions
   * reads them from it.
   */
  private AnswerEngineAction action;

  public static AnswerEngineDefaultFragment newInstance(AnswerEngineAction action) {
    AnswerEngineDefaultFragment fragment = new AnswerEngineDefaultFragment();
    Bundle args = new Bundle();
    args.putParcelable("action", action);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    inflater = wrapInflater(inflater);

    return inflater.inflate(Holdr_ExpertconnectFragmentAnswerEngineDefault.LAYOUT, container,
        false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    action = getArguments().getParcelable("action");
    holdr = new Holdr_ExpertconnectFragmentAnswerEngineDefault(view);
    api = ExpertConnectApiProxy.getInstance(getActivity());
    holdr.faqList.setLayoutManager(new LinearLayoutManager(getActivity()));

    // A null or empty list both count as missing and trigger a fetch.
    if (action.getTopQuestions() == null || action.getTopQuestions().isEmpty()) {
      holdr.loading.animateToState(1);
      // The arguments are null because onCreateLoader reads the action field.
      getLoaderManager().initLoader(0, null, this);
    } else {
      loadQuestions();
    }

    holdr.loading.setRetryOnClickListener(new View
        .OnClickListener() {
      @Override
      public void onClick(View v) {
        holdr.loading.animateToState(1);
        getLoaderManager().restartLoader(0, null, AnswerEngineDefaultFragment.this);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Lets onLoadFinished skip view updates once the view is gone.
    holdr = null;
  }

  @Override
  public Loader<ApiResult<QuestionsResponse>> onCreateLoader(int id, Bundle args) {
    String context = action.getAnswerEngineContext();
    // Asks for 10 questions within the action's answer-engine context.
    return api.getQuestions(10, context);
  }

  @Override
  public void onLoadFinished(final Loader<ApiResult<QuestionsResponse>> loader,
                             ApiResult<QuestionsResponse> result) {
    try {
      // get() throws ApiException on failure, which leads to the error state below.
      final QuestionsResponse questions = result.get();
      if (holdr != null) {
        AnimationUtils.fadeOut(holdr.loading);

        List<String> questionStrings = new ArrayList<String>();
        // Turned into Strings so the action keeps a List<String>, the same form loadQuestions
        // reads whether or not a fetch was needed.
        for(CharSequence question : questions.getAnswers()) {
          questionStrings.add(question.toString());
        }

        action.setTopQuestions(questionStrings);
        loadQuestions();
      }
    } catch (ApiException e) {
      if (holdr != null) {
        holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
        holdr.loading.animateToState(2);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<ApiResult<QuestionsResponse>> loader) {
  }


  /**
   * Builds a new adapter on each call; the action's top questions must be set by then.
   */
  private void loadQuestions() {
    QuestionListAdapter adapter = new QuestionListAdapter<CharSequence>(holdr.faqList,
        getLayoutInflaterInstance());
    adapter.setQuestions(action.getTopQuestions());
    adapter.setOnQuestionClickedListener(new QuestionListAdapter.OnQuestionClickedListener<CharSequence>() {
      @Override
      public void onAnswerClicked(CharSequence answer, int position) {
        ((AnswerEngineFragment) getParentFragment()).askQuestion(answer.toString());
      }
    });
    holdr.faqList.setAdapter(adapter);
  }
}
