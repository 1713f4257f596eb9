/*
 * Collects a phone number and asks the host activity to set up a reply back call, while subclasses
 * supply the request details and subhead wording through getChannelRequest and
 * subheadTypeStringRes. The host must implement ReplyBackListener, which receives the stripped
 * number as a ChannelRequest and receives cancellation clicks. The host then drives the screen
 * through the public methods that hide loading, update the wait text, show the cancel screen and
 * animate between the entry view and the waiting view. The request button stays enabled only while
 * the entered text passes PhoneNumberUtils.isGlobalPhoneNumber, and the loading flag survives
 * recreation.
 */
package com.zalnovex.expertconnect.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentCallback;
import com.zalnovex.expertconnect.util.ActivityUtils;
import com.zalnovex.expertconnect.util.AnimationUtils;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

public abstract class ReplyBackFragment extends BaseExpertConnectFragment implements Holdr_ExpertconnectFragmentCallback.Listener {
    protected Holdr_ExpertconnectFragmentCallback holdr;

    /**
     * True from requestReply until hideLoading, and saved so the loading overlay reappears after
     * recreation.
     */
    private boolean loading;
    protected boolean fromChat;
    private ReplyBackListener mListener;

    public interface ReplyBackListener {
        void onReplyRequested(ChannelRequest channelRequest);

        void onReplyRequestCancelled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater_ = wrapInflater(inflater);
        return inflater_.inflate(Holdr_ExpertconnectFragmentCallback.LAYOUT, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails the attach with a readable message when the activity does not implement
            // ReplyBackListener, because requestReply and deleteReplyRequest call the listener
            // without checks.
            mListener = (ReplyBackListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ReplyBackListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        holdr = new Holdr_ExpertconnectFragmentCallback(view);
        holdr.setListener(this);

        // The formatter inserts separators as the user types, and the second watcher checks each
        // change. Validation strips the separators first, so formatting never changes the result.
        holdr.phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        holdr.phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validatePhoneNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Text watchers fire only on changes, so this call sets the button for restored or empty
        // text when the view is created.
        validatePhoneNumber(holdr.phoneNumber.getText().toString());

        if (savedInstanceState != null) {
            loading = savedInstanceState.getBoolean("loading");

            if (loading) {
                holdr.loading.setVisibility(View.VISIBLE);
            }
        }

        float elevation = getResources().getDimension(R.dimen.expertconnect_elevation_card);
        float elevationActions = getResources().getDimension(R.dimen.expertconnect_elevation_actions);
        ViewCompat.setElevation(holdr.enterPhoneContainer, elevation);
        ViewCompat.setElevation(holdr.buttonContainerBackground, elevationActions);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called by the host when a request completes; it clears the saved flag along with the
     * overlay.
     */
    public void hideLoading() {
        loading = false;
        AnimationUtils.fadeOut(holdr.loading);
    }

    /**
     * Reuses the waiting screen for a call already in progress: the wait estimate is hidden and
     * the cancel button is relabelled to end the call.
     */
    public void showCancelScreen() {
        holdr.replyConfirmationHeader.setText(getString(R.string.expertconnect_call_inprogress_body));
        holdr.replyConfirmationBody.setText(getString(R.string.expertconnect_call_inprogress_description));

        holdr.waitTime.setVisibility(View.GONE);
        holdr.cancelCallback.setText(getString(R.string.expertconnect_end_call));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("loading", loading);
    }

    @Override
    public boolean onPhoneNumberEditorAction(EditText input, int actionId, KeyEvent keyEvent) {
        // The send action is consumed even when the number fails the check, so nothing else
        // handles it; other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String number = PhoneNumberUtils.stripSeparators(input.getText().toString());

            if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
                requestReply();
            }
            return true;
        }

        return false;
    }

    @Override
    public void onRequestCallClick(MaterialButton button) {
        requestReply();
    }

    @Override
    public void onCancelCallbackClick(MaterialButton button) {
        deleteReplyRequest();
    }

    private void requestReply() {
        String number = holdr.phoneNumber.getText().toString();
        // Spaces in the shown number become non-breaking spaces, so the formatted number does not
        // wrap across lines in the confirmation text.
        holdr.replyConfirmationBody.setText(getString(R.string.expertconnect_well_call_you_subhead, getString(subheadTypeStringRes()), number.replace(' ', '\u00A0')));
        loading = true;
        AnimationUtils.fadeIn(holdr.loading);

        ActivityUtils.hideKeyboard(holdr.phoneNumber);

        // For example, typed "+1 234 567 8901" strips to "+12345678901", which is 12 characters
        // and so goes through the international formatting, which adds a plus only when missing. A
        // 10-digit "2345678901" passes through unchanged.
        String numberNoFormatting = PhoneNumberUtils.stripSeparators(number);
        // Numbers longer than 10 digits are formatted with the international type of address (145)
        if (numberNoFormatting.length() > 10) {
            numberNoFormatting = PhoneNumberUtils.stringFromStringAndTOA(numberNoFormatting, 145);
        }

        // The listener gets only the stripped number; the formatted form is used only in the
        // confirmation text.
        mListener.onReplyRequested(getChannelRequest(numberNoFormatting));
    }

    protected void deleteReplyRequest() {
        mListener.onReplyRequestCancelled();
    }

    public void updateWaitForReply(Channel channel){
        // For example, a wait of 0 shows the plural for 1, a wait of 3 uses quantity 3, and a wait
        // of 12 shows the over-five string with 5. A negative estimate falls into the second
        // branch.
        if (channel.getEstimatedWait() == 0) {
            holdr.waitTime.setText(getResources().getQuantityString(R.plurals.expertconnect_callback_wait_time, 1, 1));
        } else if (channel.getEstimatedWait() <= 5) {
            holdr.waitTime.setText(getResources().getQuantityString(R.plurals.expertconnect_callback_wait_time, channel.getEstimatedWait(), channel.getEstimatedWait()));
        } else if (channel.getEstimatedWait() > 5) {
            holdr.waitTime.setText(getResources().getString(R.string.expertconnect_callback_time_greater_than_five,5));
        }
    }

    /**
     * Slides the entry container up by its own height and the button container down by its own
     * height, while the callback view fades in and rises from a quarter of its height, all over
     * 300 ms. Heights are read now, so the views must already be laid out; a zero height gives no
     * movement. For example, a callback 202 px tall starts 50 px low, by integer division.
     */
    public void transitionToWaitForReply() {
        holdr.replyConfirmationHeader.setText(R.string.expertconnect_well_call_you);
        holdr.cancelCallback.setText(R.string.expertconnect_cancel_call_request);

        holdr.callback.setVisibility(View.VISIBLE);

        ObjectAnimator animationRequestCallEnterPhoneContainer = ObjectAnimator.ofFloat(holdr.enterPhoneContainer, View.TRANSLATION_Y, 0, -holdr.enterPhoneContainer.getHeight());
        animationRequestCallEnterPhoneContainer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The translation is reset once the container is off screen, so it sits in place
                // when requestCallContainer is hidden and later shown again.
                holdr.enterPhoneContainer.setTranslationY(0);
            }
        });
        animationRequestCallEnterPhoneContainer.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animationRequestCallButtonContainer = ObjectAnimator.ofFloat(holdr.buttonContainer, View.TRANSLATION_Y, 0, holdr.buttonContainer.getHeight());
        animationRequestCallButtonContainer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holdr.buttonContainer.setTranslationY(0);
            }
        });
        animationRequestCallButtonContainer.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animationPostReplyAlpha = ObjectAnimator.ofFloat(holdr.callback, View.ALPHA, 0, 1);
        animationPostReplyAlpha.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animationPostReplyText = ObjectAnimator.ofFloat(holdr.callback, View.TRANSLATION_Y, holdr.callback.getHeight() / 4, 0);
        animationPostReplyText.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet transition = new AnimatorSet();
        transition.playTogether(animationRequestCallEnterPhoneContainer, animationRequestCallButtonContainer, animationPostReplyAlpha, animationPostReplyText);
        transition.setDuration(300);
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden rather than gone, so its space in the layout is kept.
                holdr.requestCallContainer.setVisibility(View.INVISIBLE);
            }
        });
        transition.start();
    }

    /**
     * Plays the reverse of transitionToWaitForReply with decelerating entry: the entry containers
     * start from their off-screen offsets and return to zero.
     */
    public void transitionToRequestReplyBack() {
        holdr.requestCallContainer.setVisibility(View.VISIBLE);

        ObjectAnimator animationRequestCallEnterPhoneContainer = ObjectAnimator.ofFloat(holdr.enterPhoneContainer, View.TRANSLATION_Y, -holdr.enterPhoneContainer.getHeight(), 0);
        animationRequestCallEnterPhoneContainer.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animationRequestCallButtonContainer = ObjectAnimator.ofFloat(holdr.buttonContainer, View.TRANSLATION_Y, holdr.buttonContainer.getHeight(), 0);
        animationRequestCallButtonContainer.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animationPostReplyAlpha = ObjectAnimator.ofFloat(holdr.callback, View.ALPHA, 1, 0);
        animationPostReplyAlpha.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animationPostReplyText = ObjectAnimator.ofFloat(holdr.callback, View.TRANSLATION_Y, 0, holdr.callback.getHeight() / 4);
        animationPostReplyText.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet transition = new AnimatorSet();
        transition.playTogether(animationRequestCallEnterPhoneContainer, animationRequestCallButtonContainer, animationPostReplyAlpha, animationPostReplyText);
        transition.setDuration(300);
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the callback view's alpha and offset after hiding it, so the next
                // transitionToWaitForReply starts from its own start values.
                holdr.callback.setAlpha(1);
                holdr.callback.setTranslationY(0);
                holdr.callback.setVisibility(View.INVISIBLE);
            }
        });
        transition.start();
    }

    /**
     * Switches to the waiting view at once, with no animation and no reliance on view heights.
     */
    public void setWaitForReplyBack() {
        holdr.callback.setVisibility(View.VISIBLE);
        holdr.requestCallContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * String resource that requestReply inserts into the confirmation subhead.
     */
    protected abstract int subheadTypeStringRes();

    protected void validatePhoneNumber(String phoneNumber) {
        String numberNoFormatting = PhoneNumberUtils.stripSeparators(phoneNumber);
        boolean phoneNumValidated = PhoneNumberUtils.isGlobalPhoneNumber(numberNoFormatting);
        holdr.requestCall.setEnabled(phoneNumValidated);
    }

    /**
     * Builds the request from the separator-free number, which may carry the international plus
     * added in requestReply.
     */
    protected abstract ChannelRequest getChannelRequest(String numberNoFormatting);

}
