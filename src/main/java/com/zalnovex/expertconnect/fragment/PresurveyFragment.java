/*
 * Collects a presurvey form for an action and posts it before the action runs. The action's
 * presurvey header, subheader, questions and footer are rendered, and submitting, from the action
 * button or the question fields' own action, posts the filled form through the API proxy. While a
 * post is in flight, isLoading keeps the buttons disabled against validation changes and survives
 * recreation through the saved state. A receiver registered between onStart and onStop clears the
 * loading state on any result. On success it stores the user's full name from a "profile.fullname"
 * question, sends the returned action and notifies the listener.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.Presurvey;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.TextFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentPresurvey;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.view.ActionButtonView;
import com.zalnovex.expertconnect.view.PresurveyQuestionsView;

public class PresurveyFragment extends BaseExpertConnectFragment {

    private static final String ARG_ACTION = "action";
    private static final String STATE_LOADING = "loading";

    /**
     * Called after a successful post with the fragment's own action, not the action returned by
     * the post.
     */
    public interface OnSendActionListener {
        void onSendAction(Action action);
    }

    private Holdr_ExpertconnectFragmentPresurvey holdr;
    private ExpertConnectApiProxy api;
    private Action action;
    /**
     * Set by submit and cleared when any post result arrives. It is saved and restored across
     * recreation.
     */
    private boolean isLoading;
    private OnSendActionListener listener;

    private ApiBroadcastReceiver<Action> receiver;

    public PresurveyFragment() {
    }

    /**
     * Fails early because onViewCreated and the success handler read the presurvey without null
     * checks.
     */
    public static PresurveyFragment newInstance(Action action) {
        if(action.getPresurvey() == null) {
            throw new IllegalArgumentException("getPresurvey() must not be null");
        }
        PresurveyFragment fragment = new PresurveyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentPresurvey.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holdr = new Holdr_ExpertconnectFragmentPresurvey(view);

        action = getArguments().getParcelable(ARG_ACTION);
        api = ExpertConnectApiProxy.getInstance(getActivity());

        Presurvey presurvey = action.getPresurvey();

        if(savedInstanceState != null) {
            // Only the loading flag is restored here; the header, questions and footer are rebuilt
            // from the action each time.
            isLoading = savedInstanceState.getBoolean(STATE_LOADING);
        }

        String formHeader = presurvey.getFormHeader();
        if(!TextUtils.isEmpty(formHeader)) {
            holdr.header.setText(formHeader);
        } else {
            holdr.header.setVisibility(View.GONE);
        }

        String formSubHeader = presurvey.getFormSubHeader();
        if(!TextUtils.isEmpty(formSubHeader)) {
            holdr.subheader.setText(formSubHeader);
        } else {
            holdr.subheader.setVisibility(View.GONE);
        }

        holdr.fields.setQuestions(presurvey.getQuestions());
        holdr.fields.setOnValidationChangedListener(new PresurveyQuestionsView.OnValidationChangedListener() {
            @Override
            public void onValidationChanged(boolean isValid) {
                // While loading, validation changes must not re-enable the buttons; the result
                // receiver re-enables them instead.
                if(!isLoading) {
                    holdr.actionButtons.setEnabled(isValid);
                }
            }
        });
        holdr.fields.setOnActionListener(new PresurveyQuestionsView.OnActionListener() {
            @Override
            public void onAction() {
                submit(action);
            }
        });

        holdr.actionButtons.setAction(action);
        holdr.actionButtons.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public boolean onAction(Action action) {
                submit(action);
                return true;
            }
        });

        holdr.footer.setText(presurvey.getFormFooter());

        // A restored in-flight post shows the spinner immediately, without fading it in, and keeps
        // the buttons off.
        if(isLoading) {
            holdr.loading.setVisibility(View.VISIBLE);
            holdr.actionButtons.setEnabled(false);
        }

        final float elevationCard = getResources().getDimension(R.dimen.expertconnect_elevation_card);
        final float elevationActions = getResources().getDimension(R.dimen.expertconnect_elevation_actions);

        ViewCompat.setElevation(holdr.fields, elevationCard);
        ViewCompat.setElevation(holdr.actionButtons, elevationActions);
    }

    /**
     * The flag is set first so validation callbacks during the post keep the buttons disabled. The
     * result does not come back from here; it arrives through the receiver registered in onStart.
     */
    private void submit(Action action) {
        isLoading = true;
        AnimationUtils.fadeIn(holdr.loading);
        holdr.actionButtons.setEnabled(false);
        api.postPresurvey(action, Form.fromPresurvey(action.getPresurvey()));
        ActivityUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is created on each start; it is only registered between onStart and
        // onStop.
        receiver = new ApiBroadcastReceiver<Action>() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs before super.onReceive, so the spinner is hidden and the buttons are
                // re-enabled whether the post succeeded or failed.
                isLoading = false;
                AnimationUtils.fadeOut(holdr.loading);
                holdr.actionButtons.setEnabled(true);
                super.onReceive(context, intent);
            }

            @Override
            public void onSuccess(Context context, Action action) {
                ExpertConnect expertConnect = ExpertConnect.getInstance(getActivity());
                // The parameter shadows the field, so the fragment's own action is named
                // explicitly to read its questions. The cast requires any "profile.fullname" item
                // to be a TextFormItem.
                for(FormItem item : PresurveyFragment.this.action.getPresurvey().getQuestions()) {
                    if("profile.fullname".equals(item.getMetadata())) {
                        expertConnect.setUserName(((TextFormItem) item).getValue());
                    }
                }

                // The action returned by the post is sent on. The listener, which may be null,
                // receives the fragment's original action.
                api.sendAction(action);
                if(listener != null) {
                    listener.onSendAction(PresurveyFragment.this.action);
                }
            }

            @Override
            public void onError(Context context, ApiException exception) {
                // Failures are only reported as a short toast; the form stays as it was so the
                // user can submit again.
                Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
            }
        };
        api.registerPostPresurvey(receiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        api.unregister(receiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LOADING, isLoading);
    }

    public void setOnSendActionListener(OnSendActionListener listener) {
        this.listener = listener;
    }
}
