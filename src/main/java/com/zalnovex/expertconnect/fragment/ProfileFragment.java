/*
 * Shows and edits the user's profile form, plus two navigation tiles that send chat-history and
 * answer-history actions through the API proxy. The form is fetched by loader 0 on first display
 * or restored from saved state. Each item becomes a FormView whose validation changes keep the
 * update button enabled only while every item validates. Submitting posts the form and shows an
 * overlay. A receiver registered between onStart and onStop hides the overlay on reply and, when
 * the profile was updated, copies identity values into the ExpertConnect singleton.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.ApiBroadcastReceiver;
import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerHistoryAction;
import com.zalnovex.expertconnect.api.model.action.ChatHistoryAction;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.api.model.form.FormSubmitResponse;
import com.zalnovex.expertconnect.api.model.form.TextFormItem;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentProfile;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemNavigationGrid;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.util.ApiResult;
import com.zalnovex.expertconnect.view.compat.MaterialButton;
import com.zalnovex.expertconnect.view.form.FormView;
import com.zalnovex.expertconnect.view.form.TextInputFormView;

public class ProfileFragment extends BaseExpertConnectFragment implements LoaderManager.LoaderCallbacks<ApiResult<Form>>, Holdr_ExpertconnectFragmentProfile.Listener {
    /**
     * Stores the optional parent action under "action"; onViewCreated reads it back, and a null
     * action leaves the history actions without a parent.
     */
    public static ProfileFragment newInstance(Action action) {
        ProfileFragment profile = new ProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        profile.setArguments(args);
        return profile;
    }

    /**
     * The view holders are created in onViewCreated and nulled in onDestroyView, so any callback
     * that can arrive after the view is gone must check them.
     */
    private Holdr_ExpertconnectFragmentProfile holdr;
    private Holdr_ExpertconnectItemNavigationGrid historyHoldr;
    private Holdr_ExpertconnectItemNavigationGrid chatLogsHoldr;
    private ExpertConnectApiProxy api;
    /**
     * The same instance is rendered, validated, posted and saved in the instance state.
     */
    private Form form;

    /**
     * True from submit until the post-form broadcast arrives, and persisted so the overlay is
     * shown again after recreation.
     */
    private boolean isUpdating;
    private ApiBroadcastReceiver<FormSubmitResponse> receiver;

    private Action action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapInflater(inflater).inflate(Holdr_ExpertconnectFragmentProfile.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holdr = new Holdr_ExpertconnectFragmentProfile(view);
        holdr.setListener(this);
        chatLogsHoldr = new Holdr_ExpertconnectItemNavigationGrid(view.findViewById(R.id.chat_logs));
        historyHoldr = new Holdr_ExpertconnectItemNavigationGrid(view.findViewById(R.id.history));
        api = ExpertConnectApiProxy.getInstance(getActivity());

        if (getArguments() != null) {
            action = getArguments().getParcelable("action");
        } else {
            action = null;
        }

        chatLogsHoldr.title.setText(getString(R.string.expertconnect_chat_logs));
        historyHoldr.title.setText(R.string.expertconnect_history);

        // Each tile builds a fresh action and, when this fragment was opened with one, chains it
        // as parent before sending.
        chatLogsHoldr.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHistoryAction chatHistory = new ChatHistoryAction();
                if (action != null) {
                    chatHistory.setParent(action);
                    api.sendAction(chatHistory);
                } else {
                    api.sendAction(chatHistory);
                }
            }
        });

        historyHoldr.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerHistoryAction answerHistory = new AnswerHistoryAction();
                if (action != null) {
                    answerHistory.setParent(action);
                    api.sendAction(answerHistory);
                } else {
                    api.sendAction(answerHistory);
                }
            }
        });

        holdr.loading.setRetryOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the loading view to the state used while fetching; restartLoader
                // discards the old result so onLoadFinished runs again with a new request.
                holdr.loading.animateToState(1);
                ProfileFragment.this.getLoaderManager().restartLoader(0, null, ProfileFragment.this);
            }
        });

        // The assignment inside the condition restores the saved form. A missing bundle or a
        // missing form both fall back to the loader, and only a restored form is drawn at once
        // without a fade.
        if (savedInstanceState == null || (form = savedInstanceState.getParcelable("user_profile")) == null) {
            holdr.loading.setState(1);
            getLoaderManager().initLoader(0, null, this);
        } else {
            loadForm(form, false);
        }

        // Kept apart from the form branch so a submit still in progress keeps its overlay even
        // when the form has to be fetched again.
        if (savedInstanceState != null) {
            isUpdating = savedInstanceState.getBoolean("updating");
            if (isUpdating) holdr.loadingOverlay.setVisibility(View.VISIBLE);
        }

        float elevation = ProfileFragment.this.getResources().getDimension(R.dimen.expertconnect_elevation_card);
        ViewCompat.setElevation(holdr.buttonContainer, elevation);
        ViewCompat.setElevation(holdr.formContainer, elevation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        holdr = null;
        chatLogsHoldr = null;
        historyHoldr = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile", form);
        outState.putBoolean("updating", isUpdating);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Held in a field so onStop unregisters the same instance; it exists only while the
        // fragment is started, when holdr is set.
        api.registerPostForm(receiver = new ApiBroadcastReceiver<FormSubmitResponse>() {
            @Override
            public void onSuccess(Context context, FormSubmitResponse response) {
                if (response.isProfileUpdated()) {
                    ExpertConnect exp = ExpertConnect.getInstance(getActivity());
                    exp.setUserId(response.getIdentityToken());

                    // The identity token becomes the user id first, then an item tagged
                    // profile.email replaces it with the email value. Items with either tag must
                    // be TextFormItem, or the cast throws.
                    for (FormItem item : form.getFormData()) {
                        if ("profile.fullname".equals(item.getMetadata())) {
                            TextFormItem fullName = (TextFormItem) item;
                            exp.setUserName(fullName.getValue());
                        } else if ("profile.email".equals(item.getMetadata())) {
                            TextFormItem email = (TextFormItem) item;
                            exp.setUserId(email.getValue());
                        }
                    }
                }
            }

            @Override
            public void onError(Context context, ApiException exception) {
                Toast.makeText(context, exception.getUserMessage(getResources()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs for every reply, success or error, clearing the flag and the overlay before
                // the base receiver dispatches to onSuccess or onError.
                isUpdating = false;
                AnimationUtils.fadeOut(holdr.loadingOverlay);
                super.onReceive(context, intent);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        api.unregister(receiver);
    }

    /**
     * Appends one FormView per item, and each validation listener re-checks the whole form, not
     * just the item that changed.
     */
    private void loadForm(Form form, boolean animate) {
        this.form = form;

        FormView<?> lastFormItem = null;
        for (FormItem item : this.form.getFormData()) {
            holdr.formContainer.addView(lastFormItem = FormView.newInstance(getActivity(), item));
            ((FormView<?>) holdr.formContainer.getChildAt(holdr.formContainer.getChildCount() - 1)).setOnValidationChangedListener(new FormView.OnValidationChangedListener() {
                @Override
                public void onValidationChanged() {
                    holdr.update.setEnabled(isValid(ProfileFragment.this.form));
                }
            });
        }

        // Only the last item, and only if it is a text input, gets the keyboard send action, which
        // submits the same way as the update button.
        if (lastFormItem != null && lastFormItem instanceof TextInputFormView) {
            ((TextInputFormView) lastFormItem).setOnActionListener(EditorInfo.IME_ACTION_SEND, new TextInputFormView.OnActionListener() {
                @Override
                public void onAction() {
                    isUpdating = true;
                    AnimationUtils.fadeIn(holdr.loadingOverlay);
                    api.postForm(null, ProfileFragment.this.form);
                }
            });
        }

        if (animate) {
            AnimationUtils.fadeIn(holdr.profile);
        } else {
            holdr.profile.setVisibility(View.VISIBLE);
        }

        // Sets the initial button state, since the validation listeners fire only on later
        // changes.
        holdr.update.setEnabled(isValid(form));
    }

    /**
     * Returns false at the first item that fails validate(); an empty form counts as valid.
     */
    private boolean isValid(Form form) {
        for (FormItem item : form.getFormData()) {
            if (!item.validate().isValid) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onUpdateClick(MaterialButton button) {
        isUpdating = true;
        AnimationUtils.fadeIn(holdr.loadingOverlay);
        api.postForm(null, form);
    }

    @Override
    public Loader<ApiResult<Form>> onCreateLoader(int id, Bundle args) {
        return api.getForm("userprofile");
    }

    @Override
    public void onLoadFinished(Loader<ApiResult<Form>> loader, ApiResult<Form> data) {
        // data.get() throws ApiException on failure. The form is kept even when the view is gone,
        // so it can still be saved, but views are touched only while holdr is non-null.
        try {
            form = data.get();
            if (null != holdr) {
                holdr.loading.animateToState(0);
                loadForm(form, true);
            }
        } catch (ApiException e) {
            if (null != holdr) {
                // The message goes into the loading view together with its error state, and that
                // view's retry listener restarts the loader.
                holdr.loading.setErrorMessage(e.getUserMessage(getResources()));
                holdr.loading.animateToState(2);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ApiResult<Form>> loader) {

    }
}
