/*
 * Shows a list of common questions above a search field; tapping a question or submitting the
 * field asks it through the parent AnswerEngineFragment. The question count and action from the
 * arguments feed loader 0, whose response is kept in a field and saved with the instance state. A
 * restored fragment therefore shows the saved list without fetching again. Errors are shown as a
 * toast.
 */
package com.zalnovex.expertconnect.fragment.answerengine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.QuestionsResponse;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngineFaq;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.ApiResult;

public class AnswerEngineFaqFragment extends BaseExpertConnectFragment
    implements LoaderManager.LoaderCallbacks<ApiResult<QuestionsResponse>> {
  private Holdr_ExpertconnectFragmentAnswerEngineFaq holdr;
  private ExpertConnectApiProxy api;
  /**
   * Last loaded question list; saved in onSaveInstanceState so recreation skips the request.
   */
  private QuestionsResponse response;
  private AnswerEngineAction action;
  /**
   * Number of questions to request.
   */
  private int num;
  private String question;
  private float elevationCard;

  public static AnswerEngineFaqFragment newInstance(AnswerEngineAction action, int more, String question) {
    AnswerEngineFaqFragment fragment = new AnswerEngineFaqFragment();
    Bundle args = new Bundle();
    args.putParcelable("action", action);
    args.putInt("num", more);
    args.putString("question", question);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    inflater = wrapInflater(inflater);

    return inflater
        .inflate(Holdr_ExpertconnectFragmentAnswerEngineFaq.LAYOUT, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    action = getArguments().getParcelable("action");
    num = getArguments().getInt("num");
    question = getArguments().getString("question");

    holdr = new Holdr_ExpertconnectFragmentAnswerEngineFaq(view);
    holdr.faqList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // An empty adapter is set up front; loadResponse casts it back and fills it.
    holdr.faqList.setAdapter(new QuestionListAdapter(holdr.faqList, getLayoutInflaterInstance()));

    api = ExpertConnectApiProxy.getInstance(getActivity());

    // A fresh fragment, or one saved before any response arrived, loads from the network.
    if (savedInstanceState == null ||
        (response = savedInstanceState.getParcelable("response")) == null) {
      holdr.loading.setVisibility(View.VISIBLE);
      Bundle args = new Bundle();
      args.putInt("num", num);
      args.putParcelable("action", action);
      getLoaderManager().initLoader(0, args, this);
    } else {
      loadResponse(response);
    }

    elevationCard = getResources().getDimension(R.dimen.expertconnect_elevation_card);
    holdr.question.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, and only the key-down counts, so one Enter
        // press submits once.
        boolean enter = event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
            event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
          // The keyboard is hidden before the parent handles the question.
          ActivityUtils.hideKeyboard(getActivity());
          ((AnswerEngineFragment) getParentFragment()).askQuestion(v
              .getText().toString());
          return true;
        }

        return false;
      }
    });

    ViewCompat.setElevation(holdr.question, elevationCard);
    // Hides any keyboard left open when this page appears.
    ActivityUtils.hideKeyboard(getActivity());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    holdr = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A null response here makes the restored fragment load again.
    outState.putParcelable("response", response);
  }

  /**
   * Fills the adapter installed in onViewCreated rather than making a new one.
   */
  private void loadResponse(QuestionsResponse questions) {
    QuestionListAdapter adapter = (QuestionListAdapter) holdr.faqList.getAdapter();
    adapter.setQuestions(questions.getAnswers());
    adapter.setOnQuestionClickedListener(new QuestionListAdapter.OnQuestionClickedListener<CharSequence>() {
      @Override
      public void onAnswerClicked(CharSequence answer, int position) {
        ((AnswerEngineFragment) getParentFragment()).askQuestion(answer.toString());
      }
    });
  }

  @Override
  public Loader<ApiResult<QuestionsResponse>> onCreateLoader(int id, Bundle args) {
    int questions = args.getInt("num");
    AnswerEngineAction action = args.getParcelable("action");

    String context = action.getAnswerEngineContext();
    // Uses the count and action from the loader arguments, not the fields.
    return api.getQuestions(questions, context);
  }

  @Override
  public void onLoadFinished(Loader<ApiResult<QuestionsResponse>> loader,
                             ApiResult<QuestionsResponse> result) {
    // The loading view fades out before the result is checked, so it also goes away on failure.
    if (holdr != null) AnimationUtils.fadeOut(holdr.loading);

    try {
      // Stored even when the view is gone, so a later save still holds it.
      response = result.get();
      if (holdr != null) loadResponse(response);
    } catch (ApiException e) {
      Toast.makeText(getActivity(), e.getUserMessage(getResources()), Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void onLoaderReset(Loader<ApiResult<QuestionsResponse>> loader) {

  }
}
