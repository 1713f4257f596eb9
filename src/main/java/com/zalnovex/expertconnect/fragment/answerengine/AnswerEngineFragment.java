/*
 * Runs the Answer Engine screen: typed text is debounced into type-ahead requests whose suggested
 * questions replace the content area, and each question asked becomes a page in a swipeable pager
 * of answers. A default child fragment is shown until the first question is asked, and an FAQ
 * child fragment can slide over everything. The flags isShowingDefault, isShowingFaq and
 * isDefaultInBackstack decide which panel is visible, how Back and Up behave, and whether the
 * options menu shows. These flags, the answer list and the saved action bar title all survive
 * recreation through the saved state.
 */
package com.zalnovex.expertconnect.fragment.answerengine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnovex.expertconnect.HandlesNavigation;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.ExpertConnectNotification;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineRequest;
import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.fragment.BaseExpertConnectFragment;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentAnswerEngine;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItem;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.view.ExpertFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The question/answer input fragment for the Answer Engine.
 * <br/>
 * This fragment manages finding questions and presenting answers.
 * Additionally, it manages a child-fragment for presenting the various portions of the
 * FAQ/Browse functionality.
 */
public class AnswerEngineFragment extends BaseExpertConnectFragment
        implements LoaderManager.LoaderCallbacks<ApiResult<AnswerEngineResponse>>, HandlesNavigation {

    /**
     * The action passed to newInstance, read back from the arguments in onViewCreated; each new
     * question is derived from it through withQuestion.
     */
    private AnswerEngineAction action;

    /**
     * View holder for the inflated layout; null until onViewCreated runs, so every method that
     * touches views needs it to have run first.
     */
    private Holdr_ExpertconnectFragmentAnswerEngine holdr;

    /**
     * True once the default fragment has been removed by a question, so handleBack can put it back
     * and clear the answers.
     */
    private boolean isDefaultInBackstack;
    private boolean isShowingDefault;
    private boolean isShowingFaq;

    /**
     * One entry per question asked, in order; the pager's page count and page order come straight
     * from this list.
     */
    private ArrayList<AnswerEngineAction> answers = new ArrayList<>();

    /**
     * Action bar title saved before the FAQ title replaces it, so restoreActionBarTitle can put it
     * back.
     */
    private CharSequence prevTitle;

    /**
     * Latest text waiting for the delayed type-ahead run; null means no search is queued or the
     * queued one was cancelled.
     */
    private String pendingSearch = null;

    private ApiBroadcastReceiver<ExpertConnectNotification> notificationReceiver;

    public static AnswerEngineFragment newInstance(AnswerEngineAction action) {
        AnswerEngineFragment fragment = new AnswerEngineFragment();

        Bundle extras = new Bundle();
        // Stored under the same "action" key that onViewCreated reads.
        extras.putParcelable("action", action);
        fragment.setArguments(extras);


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The receiver is kept in a field so onDestroy can unregister the same instance.
        ExpertConnectApiProxy.getInstance(getActivity()).registerForSDKNotifications(notificationReceiver = new ApiBroadcastReceiver<ExpertConnectNotification>() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
            }

            @Override
            public void onSuccess(final Context context, final ExpertConnectNotification result) {
                // Only the escalate-to-chat type is handled; any other notification type is
                // ignored.
                switch (result.getType()) {
                    case "TYPE_WORKFLOW_ESCALATE_TO_CHAT": {
                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // answer yes or no; yes starts a chat seeded with the notification's
                        // message.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.expertconnect_chat_with_agent)
                                .setMessage(R.string.expertconnect_chat_with_agent_message)
                                .setPositiveButton(R.string.expertconnect_yes, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ExpertConnectApiProxy.getInstance(getActivity()).startChat(result.getMessage(), null);
                                    }
                                })
                                .setNegativeButton(R.string.expertconnect_no, null)
                                .setCancelable(false)
                                .create().show();
                    }
                }
            }

            @Override
            public void onError(Context context, ApiException exception) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = wrapInflater(inflater);
        return inflater.inflate(Holdr_ExpertconnectFragmentAnswerEngine.LAYOUT, container, false);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        action = getArguments().getParcelable("action");
        holdr = new Holdr_ExpertconnectFragmentAnswerEngine(view);

        // The default question is put into the field only when the action carries a non-empty
        // answer engine context.
        if (!TextUtils.isEmpty(action.getAnswerEngineContext())) {
            holdr.question.setText(action.getDefaultQuestion());
        }

        holdr.question.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Hardware Enter counts as a submit only on key-down, so one key press does not
                // submit twice.
                boolean submitByMethod = (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
                if (actionId == EditorInfo.IME_ACTION_SEARCH || submitByMethod) {
                    // Returning askQuestion's result leaves the editor action unconsumed when the
                    // field is empty.
                    return askQuestion(view.getText().toString());
                }
                return false;
            }
        });

        holdr.question.addTextChangedListener(textWatcher);

        holdr.contentPager.setAdapter(new Adapter());
        holdr.contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping back to an earlier answer puts that answer's question back in the field;
                // setQuestion does this without starting a type-ahead search.
                AnswerEngineAction actionable = answers.get(position);
                setQuestion(actionable.getDefaultQuestion());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // On a first creation, an action with no default question shows the default fragment, and
        // one with a question asks it at once.
        if(savedInstanceState == null) {
            if(action.getDefaultQuestion() == null) {
                isShowingDefault = true;
                getChildFragmentManager().beginTransaction().add(R.id.content_default,
                        AnswerEngineDefaultFragment.newInstance(action), "default").commit();
            }
            else {
                askQuestion(action.getDefaultQuestion());
            }
        }
        else {
            prevTitle = savedInstanceState.getCharSequence("prev_title");
            isDefaultInBackstack = savedInstanceState.getBoolean("default_in_backstack");
            isShowingFaq = savedInstanceState.getBoolean("showing_faq");
            isShowingDefault = savedInstanceState.getBoolean("showing_default");
            // The restored list replaces the field, so the pager is told to rebuild its pages from
            // it.
            answers = savedInstanceState.getParcelableArrayList("answers");
            holdr.contentPager.getAdapter().notifyDataSetChanged();
        }

        // Restores the FAQ title and hidden menu when the fragment is recreated while the FAQ was
        // open.
        if(isShowingFaq()) {
            overwriteActionBarTitle();
        }

        if(isShowingFaq() || isShowingDefault) {
            setMenuVisibility(false);
        }

        float elevation = getResources().getDimension(R.dimen.expertconnect_elevation_card);
        ViewCompat.setElevation(holdr.question, elevation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.expertconnect_answer_engine, menu);
    }

    protected void setQuestion(String question) {
        // The watcher is detached while the text is set, so text put in by code does not queue a
        // type-ahead search.
        holdr.question.removeTextChangedListener(textWatcher);
        holdr.question.setText(Html.fromHtml(question));
        holdr.question.addTextChangedListener(textWatcher);
    }

    protected void scrollToEnd() {
        holdr.contentPager.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls only when there are at least two answers; with one answer the pager is
                // already on page 0.
                if((answers.size() - 1) > 0) {
                    // Posted so the pager sees the new page count from notifyDataSetChanged before
                    // moving to the last page.
                    holdr.contentPager.setCurrentItem(answers.size() - 1, true, .1f);
                }
            }
        });
    }

    /**
     * Turns a question into a new answer page and returns true when it was accepted.
     */
    protected boolean askQuestion(final String question) {
        // Any running type-ahead load is cancelled, its suggestions are cleared, and clearing
        // pendingSearch makes a queued delayed search do nothing.
        cancelLoad();
        pendingSearch = null;

        if(TextUtils.isEmpty(question)) {
            return false;
        }

        setQuestion(question);

        hideFaq();

        isShowingDefault = false;
        setMenuVisibility(true);

        FragmentManager fm = getChildFragmentManager();
        Fragment defaultFragment = fm.findFragmentByTag("default");
        // The default fragment is removed only once; the flag lets handleBack restore it later.
        if(defaultFragment != null) {
            isDefaultInBackstack = true;
            fm.beginTransaction().remove(defaultFragment).commit();
        }

        // The question is appended, so the new page is always the last one, and scrollToEnd then
        // moves to it.
        answers.add(action.withQuestion(question));
        holdr.contentPager.setVisibility(View.VISIBLE);
        holdr.suggestedQuestions.setVisibility(View.INVISIBLE);
        holdr.contentPager.getAdapter().notifyDataSetChanged();

        scrollToEnd();

        return true;
    }

    /**
     * Debounces typing into type-ahead searches on loader id 100.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Searches start only at three or more characters; shorter text just clears the
            // suggestions.
            if(s.length() > 2) {
                // Only one delayed run is scheduled at a time; later keystrokes only replace
                // pendingSearch. For example, typing "pri" then "pric" within a second schedules
                // once, and after 1000 ms the loader restarts with "pric".
                if(pendingSearch == null) {
                    // start a loader delay
                    holdr.question.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(pendingSearch != null) {
                                Bundle args = new Bundle();
                                args.putString("search_text", pendingSearch);
                                getLoaderManager().restartLoader(100, args, AnswerEngineFragment.this);
                                pendingSearch = null;
                            }
                        }

                    }, 1000);
                }

                // Set after scheduling, so the delayed run always reads the most recent text.
                pendingSearch = s.toString();
            }
            else {
                loadQuestions(new ArrayList<String>());
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.expertconnect_action_faq) {
            showFaq();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The title is saved too, because the FAQ may be open when the fragment is recreated.
        outState.putCharSequence("prev_title", prevTitle);
        outState.putBoolean("default_in_backstack", isDefaultInBackstack);
        outState.putBoolean("showing_faq", isShowingFaq);
        outState.putBoolean("showing_default", isShowingDefault);
        outState.putParcelableArrayList("answers", answers);
    }

    public void showFaq() {
        FragmentManager fm = getChildFragmentManager();
        // The flag guard stops a second FAQ fragment being added while one is already showing.
        if(!isShowingFaq()) {
            // The title is swapped before the fragment is added so prevTitle holds the title from
            // before the FAQ.
            overwriteActionBarTitle();

            setMenuVisibility(false);

            fm.beginTransaction()
                    .setCustomAnimations(R.anim.expertconnect_slide_up_in, 0)
                    .add(R.id.faq_container, AnswerEngineFaqFragment.newInstance(action, 10, holdr.question.getText().toString()), "faq")
                    .commit();

            isShowingFaq = true;
        }
    }

    public boolean isShowingFaq() {
        return isShowingFaq;
    }

    public void hideFaq() {
        FragmentManager fm = getChildFragmentManager();
        Fragment faq = fm.findFragmentByTag("faq");
        // With no fragment tagged "faq" nothing changes, including the title, the menu and the
        // flag.
        if(faq == null) {
            return;
        }

        restoreActionBarTitle();

        setMenuVisibility(true);

        fm.beginTransaction()
                .setCustomAnimations(0, R.anim.expertconnect_slide_down_out)
                .remove(faq)
                .commit();

        isShowingFaq = false;
    }

    private void overwriteActionBarTitle() {
        FragmentActivity a = getActivity();
        if(a instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity)a).getSupportActionBar();
            // The current title is kept before it is replaced, so restoreActionBarTitle can put it
            // back.
            prevTitle = ab.getTitle();
            ab.setTitle(R.string.expertconnect_faq);
        }
        else {
            android.app.ActionBar ab = a.getActionBar();
            if (ab != null) {
                prevTitle = ab.getTitle();
                ab.setTitle(R.string.expertconnect_faq);
            }
        }
    }

    private void restoreActionBarTitle() {
        FragmentActivity a = getActivity();
        if(a instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) a).getSupportActionBar();
            ab.setTitle(prevTitle);
        }
        else {
            android.app.ActionBar ab = a.getActionBar();
            if (ab != null) {
                ab.setTitle(prevTitle);
            }
        }
    }

    @Override
    public boolean handleUp() {
        if(isShowingFaq()) {
            hideFaq();
            return true;
        }

        return false;
    }

    @Override
    public boolean handleBack() {
        // Back first closes the FAQ, then, once a question has removed the default fragment,
        // returns to the default view; otherwise it returns false so the host handles Back.
        if(isShowingFaq()) {
            hideFaq();
            return true;
        }

        FragmentManager fm = getChildFragmentManager();
        if(isDefaultInBackstack) {
            // All answer pages are dropped and the pager gets a fresh adapter over the now-empty
            // list before the default fragment comes back.
            answers.clear();
            holdr.contentPager.setAdapter(new Adapter());
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.expertconnect_slide_down_out)
                    .add(R.id.content_default, AnswerEngineDefaultFragment.newInstance(action), "default")
                    .commit();
            isDefaultInBackstack = false;
            isShowingDefault = true;

            setMenuVisibility(false);

            return true;
        }

        return false;
    }

    /**
     * Removes a failed answer's page and reports the failure as a notification.
     */
    public void answerFailed(AnswerEngineAction actionable, AnswerEngineResponse response) {
        answers.remove(actionable);
        // Because the action is no longer in the list, Adapter.getItemPosition returns
        // POSITION_NONE for its page and the pager drops it.
        holdr.contentPager.getAdapter().notifyDataSetChanged();

        // The message is the negated flag as text: when answersQuestion() is false, the message is
        // "true".
        ExpertConnectNotification notification = new ExpertConnectNotification("ANSWER_ENGINE_NO_ANSWER", "" + !response.answersQuestion());
        ExpertConnectApiProxy.getInstance(getActivity().getApplicationContext()).sendNotification(notification);
    }

    @Override
    public Loader<ApiResult<AnswerEngineResponse>> onCreateLoader(int id, Bundle args) {
        String searchText = args.getString("search_text");

        // A type-ahead request for up to 10 suggested questions about the typed text.
        return ExpertConnectApiProxy.getInstance(getActivity()).getAnswer(new AnswerEngineRequest.Builder(action.withQuestion(searchText))
                .setQuestionCount(10).setTypeAhead(true).build());
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<AnswerEngineResponse>> loader, ApiResult<AnswerEngineResponse> result) {
        // A failed result leaves the current suggestions as they are.
        if(result.isSuccess()) {
            AnswerEngineResponse response = result.get();
            List<String> questions = new ArrayList<>();
            // A non-empty inquiry id goes first, ahead of the suggested questions.
            if(!TextUtils.isEmpty(response.getInquiryId())) {
                questions.add(response.getInquiryId());
            }
            questions.addAll(response.getSuggestedQuestions());
            loadQuestions(questions);
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<AnswerEngineResponse>> loader) {
    }

    /**
     * Cancels the type-ahead loader if one exists and hides any suggestions.
     */
    private void cancelLoad() {
        if(getLoaderManager().getLoader(100) != null) {
            getLoaderManager().getLoader(100).cancelLoad();
        }

        loadQuestions(new ArrayList<String>());
    }

    private void loadQuestions(final List<String> questions) {
        // Old rows are always removed first, so each call replaces the list rather than adding to
        // it.
        holdr.suggestedQuestions.removeAllViews();
        // With nothing to show, the panel that was under the suggestions returns: the default
        // fragment when it is showing, otherwise the answer pager.
        if(questions.isEmpty()) {
            if(isShowingDefault) {
                holdr.contentDefault.setVisibility(View.VISIBLE);
            }
            else {
                holdr.contentPager.setVisibility(View.VISIBLE);
            }
            holdr.suggestedQuestions.setVisibility(View.INVISIBLE);
        }
        else {
            holdr.suggestedQuestions.setVisibility(View.VISIBLE);
            holdr.contentDefault.setVisibility(View.INVISIBLE);
            holdr.contentPager.setVisibility(View.INVISIBLE);
            for (final String question : questions) {
                Holdr_ExpertconnectItem item = new Holdr_ExpertconnectItem(getLayoutInflaterInstance().inflate(Holdr_ExpertconnectItem.LAYOUT, holdr.suggestedQuestions, false));
                // Each suggestion is rendered as HTML, and tapping it asks that question exactly
                // as if it had been typed.
                item.text.setText(Html.fromHtml(question));
                item.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askQuestion(question);
                    }
                });

                holdr.suggestedQuestions.addView(item.itemView);
            }
        }
    }

    /**
     * Pager adapter whose pages mirror the answers list, one answer fragment per entry.
     */
    private class Adapter extends ExpertFragmentStatePagerAdapter {

        public Adapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets its index and its answer action.
            return AnswerEngineAnswerFragment.newInstance(i, answers.get(i));
        }

        @Override
        public int getItemPosition(Object object) {
            // The page's position is found by looking its action up in the answers list, so a
            // removed answer loses its page and the others move along with the list.
            AnswerEngineAction action = ((AnswerEngineAnswerFragment)object).getAction();
            int index = answers.indexOf(action);
            if(index == -1) {
                return PagerAdapter.POSITION_NONE;
            }

            return index;
        }

        @Override
        public int getCount() {
            return answers.size();
        }
    }

}
