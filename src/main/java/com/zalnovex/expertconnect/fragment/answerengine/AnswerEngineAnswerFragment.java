/*
 * Shows one answer-engine answer in a WebView, taken either from a history item in the arguments
 * or fetched by loader 0 from the action. onViewCreated reads the arguments and then shows the
 * history answer, the answer saved in the instance state, or else starts the loader.
 * onLoadFinished either stores the response and renders it through loadAnswer, or clears it and
 * reports the failure to the parent AnswerEngineFragment. The answer field is shared state: it
 * controls whether the share item shows, survives recreation, and supplies the ids that ratings
 * post. Thumb toggles post ratings, and a receiver registered between onStart and onStop undoes
 * the toggle if the post fails.
 */
package com.zalnovex.expertconnect.fragment.answerengine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRateResponse;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.api.model.history.AnswerEngineHistoryItemDetail;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngineAnswer;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItem;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.util.LinkUtils;
import com.zalnovex.expertconnect.view.compat.MaterialIconToggle;

public class AnswerEngineAnswerFragment extends BaseExpertConnectFragment
    implements LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineResponse>>,
    Holdr_ExpertconnectFragmentAnswerEngineAnswer.Listener {
  /**
   * View holder for the inflated layout; set in onViewCreated and nulled in onDestroyView, so
   * every callback that can outlive the view checks it first.
   */
  private Holdr_ExpertconnectFragmentAnswerEngineAnswer holdr;
  private ExpertConnectApiProxy api;
  /**
   * Null when the fragment was built from a history item; loadAnswer then hides the rating row and
   * the suggested questions.
   */
  private AnswerEngineAction action;
  private AnswerEngineHistoryItemDetail historyItem;
  /**
   * The answer currently shown, or null while loading or after a rejected response; loadAnswer and
   * sendRating read this field, so it must be set before either runs.
   */
  private AnswerEngineResponse answer;
  /**
   * Zero-based position of this answer; it is the key for the rating receiver and post, and
   * index+1 is sent as the question count.
   */
  private int index;
  private ApiBroadcastReceiver<AnswerEngineRateResponse> ratingReceiver;

  /**
   * The fragment holds only an action, so it fetches the answer itself.
   */
  public static AnswerEngineAnswerFragment newInstance(int index, AnswerEngineAction action) {
    AnswerEngineAnswerFragment fragment = new AnswerEngineAnswerFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    args.putParcelable("action", action);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The stored response is shown directly and no request is made; with no action, the page can't
   * be rated.
   */
  public static AnswerEngineAnswerFragment newInstance(int index, AnswerEngineHistoryItemDetail item) {
    AnswerEngineAnswerFragment fragment = new AnswerEngineAnswerFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    args.putParcelable("historyItem", item);
    fragment.setArguments(args);
    return fragment;
  }

  public AnswerEngineAction getAction() {
    return action;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    inflater = wrapInflater(inflater);

    return inflater.inflate(Holdr_ExpertconnectFragmentAnswerEngineAnswer.LAYOUT, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    holdr = new Holdr_ExpertconnectFragmentAnswerEngineAnswer(view);
    holdr.setListener(this);
    index = getArguments().getInt("index");
    action = getArguments().getParcelable("action");
    historyItem = getArguments().getParcelable("historyItem");
    if (historyItem != null) {
      // A history item already holds its response, so the loader is skipped below.
      answer = historyItem.getResponse();
    }

    api = ExpertConnectApiProxy.getInstance(getActivity());

    holdr.answerWebview.getSettings().setJavaScriptEnabled(true);
    holdr.answerWebview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = LinkUtils.newIntent(getActivity(), url);
        if(intent.resolveActivity(getActivity().getPackageManager()) != null) {
          startActivity(intent);
        }
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        ActivityUtils.hideKeyboard(getActivity());
      }
    });

    holdr.loading.setRetryOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // State 1 is the one used while a request runs; restartLoader discards any earlier result,
        // which initLoader would hand back again.
        holdr.loading.animateToState(1);
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        getLoaderManager().restartLoader(0, args, AnswerEngineAnswerFragment.this);
      }
    });

    // Order matters: the history answer comes first, then the answer saved under the "historyItem"
    // key (it holds the response, not a history item), and only then a fresh load.
    if (answer == null) {
      if (savedInstanceState == null ||
          (answer = savedInstanceState.getParcelable("historyItem")) == null) {
        holdr.loading.setState(1);

        Bundle args = new Bundle();
        args.putParcelable("action", action);
        // initLoader reconnects to a loader that survived a configuration change instead of
        // sending a second request.
        getLoaderManager().initLoader(0, args, this);
      } else {
        loadAnswer(answer);
      }
    } else {
      loadAnswer(answer);
    }

    float cardElevation = getResources().getDimension(R.dimen.expertconnect_elevation_card);
    ViewCompat.setElevation(holdr.answerCard, cardElevation);
    ViewCompat.setElevation(holdr.suggestedQuestions, cardElevation);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A null answer here makes the restored fragment fetch again.
    outState.putParcelable("historyItem", answer);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered under the same index that sendRating passes to postAnswerRate.
    api.registerPostAnswerRate(index,
        ratingReceiver = new ApiBroadcastReceiver<AnswerEngineRateResponse>() {
          private AnswerEngineRateRequest request;

          @Override
          public void onReceive(Context context, Intent intent) {
            // The posted request is captured before super.onReceive, so it is set when onError
            // runs.
            request = intent.getParcelableExtra("arg2");
            super.onReceive(context, intent);
          }

          @Override
          public void onSuccess(Context context, AnswerEngineRateResponse response) {
            Toast.makeText(context, getString(R.string.expertconnect_thanks_for_feedback), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onError(Context context, ApiException exception) {
            // Undoes the toggle: a failed rating of 1 leaves checked false and unchecks the thumb,
            // and a failed rating of 0 (an un-toggle) checks it again.
            boolean checked = request.getRating() == 0;
            if (request.getUserAction() == 1) {
              holdr.helpfulThumbsUp.setChecked(checked);
            } else {
              holdr.helpfulThumbsDown.setChecked(checked);
            }

            Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
          }
        }
    );
  }

  @Override
  public void onStop() {
    super.onStop();
    // Rating results that arrive while stopped are not delivered to this receiver.
    api.unregister(ratingReceiver);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    holdr = null;
  }

  private void loadAnswer(AnswerEngineResponse response) {
    // A null base URL loads the HTML as a data page; links then reach shouldOverrideUrlLoading
    // above.
    holdr.answerWebview.loadDataWithBaseURL(null, response.getAnswer(), "text/html", "UTF-8", null);

    // The rating row needs both the server's request and a live action.
    holdr.rateResponseContainer.setVisibility(response.isRequestRating() && action != null
        ? View.VISIBLE : View.GONE);
    // Cleared first so that calling this again does not add the suggestions twice.
    holdr.suggestedQuestions.removeAllViews();
    if (shouldShowSuggestedQuestions()) {
      for(final String question : response.getSuggestedQuestions()) {
        Holdr_ExpertconnectItem optionHoldr = new Holdr_ExpertconnectItem(
            getLayoutInflaterInstance()
                .inflate(Holdr_ExpertconnectItem.LAYOUT, holdr.suggestedQuestions, false)
        );
        optionHoldr.text.setText(question);
        optionHoldr.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((AnswerEngineFragment) getParentFragment()).askQuestion(question);
          }
        });

        holdr.suggestedQuestions.addView(optionHoldr.itemView);

      }

      holdr.alsoAsked.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the header's space in the layout.
      holdr.alsoAsked.setVisibility(View.INVISIBLE);
    }

    // Runs once, on the next draw: the listener removes itself, hides the container and starts the
    // fade-in, and returning false skips that frame, so the answer doesn't flash before fading in.
    holdr.answerContainer.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            holdr.answerContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            holdr.answerContainer.setVisibility(View.INVISIBLE);
            AnimationUtils.fadeIn(holdr.answerContainer);
            return false;
          }
        }
    );
    // Making the container visible is what schedules the draw that fires the listener above.
    holdr.answerContainer.setVisibility(View.VISIBLE);

    holdr.actionButtons.setActions(response.getActions());

    // Before API 21, elevation draws no shadow, so a separate shadow view is shown above non-empty
    // actions.
    if (Build.VERSION.SDK_INT < 21 && !response.getActions().isEmpty() && getView() != null) {
      getView().findViewById(R.id.compat_shadow_action_top).setVisibility(View.VISIBLE);
    }

    float actionElevation = getResources().getDimension(R.dimen.expertconnect_elevation_actions);
    ViewCompat.setElevation(holdr.actionButtons, actionElevation);
  }

  /**
   * Reads the answer field, not loadAnswer's argument, so answer must already hold the response
   * being shown.
   */
  private boolean shouldShowSuggestedQuestions() {
    return !answer.getSuggestedQuestions().isEmpty() && action != null;
  }

  @Override
  public void onHelpfulThumbsUpClick(MaterialIconToggle view) {
    // The two thumbs are exclusive; user action 1 marks a thumbs-up, and unchecking sends rating
    // 0.
    holdr.helpfulThumbsDown.setChecked(false);
    if (view.isChecked()) {
      sendRating(1, 1);
    } else {
      sendRating(0, 1);
    }
  }

  @Override
  public void onHelpfulThumbsDownClick(MaterialIconToggle view) {
    // Mirrors thumbs-up with -1: checking sends (-1, -1) and unchecking sends (0, -1).
    holdr.helpfulThumbsUp.setChecked(false);
    if (view.isChecked()) {
      sendRating(-1, -1);
    } else {
      sendRating(0, -1);
    }
  }

  private void sendRating(int rating, int userAction) {
    // Needs a non-null answer for its ids; for example, index 0 posts a question count of 1.
    api.postAnswerRate(index, answer.getAnswerId(),
        new AnswerEngineRateRequest.Builder(action, answer.getInquiryId())
            .setRating(rating)
            .setQuestionCount(index+1)  // index zero based, convert to number served (1+)
            .setUserAction(userAction)
            .build()
    );
  }

  @Override
  public Loader<ApiResult<AnswerEngineResponse>> onCreateLoader(int id, Bundle args) {
    // Reads the action from the loader arguments rather than the field.
    AnswerEngineAction action = args.getParcelable("action");
    return api.getAnswer(new AnswerEngineRequest.Builder(action).build());
  }

  @Override
  public void onLoadFinished(Loader<ApiResult<AnswerEngineResponse>> loader,
                             ApiResult<AnswerEngineResponse> result) {
    try {
      // get() throws ApiException when the request failed, which leads to the error state below.
      AnswerEngineResponse response = result.get();
      if (holdr != null) {
        // A response counts as an answer if it says it answers the question or has any answer
        // text; otherwise the parent handles the failure.
        if ((response.answersQuestion() || response.getAnswer().length() > 0)) {
          answer = response;
          holdr.loading.animateToState(0);
          loadAnswer(response);
        } else {
          answer = null;
          ((AnswerEngineFragment) getParentFragment()).answerFailed(action, response);
        }

        // Rebuilds the menu so the share item follows the new answer value.
        if (getActivity() != null) getActivity().supportInvalidateOptionsMenu();
      }
    } catch (ApiException e) {
      if (holdr != null) {
        holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
        // State 2 shows the error message with the retry button set up in onViewCreated.
        holdr.loading.animateToState(2);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<ApiResult<AnswerEngineResponse>> loader) {

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.expertconnect_share, menu);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Sharing needs answer text, so the item shows only once an answer is held.
    menu.findItem(R.id.action_share).setVisible(answer != null);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_share) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The subject is the history question if there is one, else the action's default question.
      if (historyItem != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, historyItem.getRequest());
      } else if (action != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, action.getDefaultQuestion());
      }

      // HTML text is added only on API 16 and later; the plain-text version from Html.fromHtml is
      // always added.
      if (Build.VERSION.SDK_INT >= 16) {
        intent.putExtra(Intent.EXTRA_HTML_TEXT, answer.getAnswer());
      }

      intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(answer.getAnswer()));

      // When no app can take the share intent, the tap does nothing.
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // no app can handle this
      }

      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
