/*
 * Binds the callback request screen. It has a confirmation area with header, body, wait time and a
 * cancel button; a scrollable form with phone entry and a request button; a loading overlay; and a
 * nested network error holder. After all lookups, the constructor wires the cancel button, the
 * phone field's editor action and the request button to one Listener. Each handler reads the
 * listener when the event fires, so the owner may set it after construction. Until then, clicks do
 * nothing and editor actions fall through to default handling.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.LoadingOverlayView;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_callback.xml} layout.
 */
public class Holdr_ExpertconnectFragmentCallback extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_callback;

    public LinearLayout callback;
    public TextView replyConfirmationHeader;
    public TextView replyConfirmationBody;
    public TextView waitTime;
    public MaterialButton cancelCallback;
    public ScrollView requestCallContainer;
    public LinearLayout enterPhoneContainer;
    public TextView enterPhoneLabel;
    public EditText phoneNumber;
    public LinearLayout buttonContainer;
    public FrameLayout buttonContainerBackground;
    public MaterialButton requestCall;
    public LoadingOverlayView loading;
    public Holdr_ExpertconnectIncludeNetworkError networkError;
    /**
     * All three handlers share this field; while it is null, clicks are ignored and editor actions
     * are left unconsumed.
     */
    private Listener _holdrListener;

    public Holdr_ExpertconnectFragmentCallback(View root) {
        super(root);
        callback = (LinearLayout) root.findViewById(R.id.callback);
        replyConfirmationHeader = (TextView) root.findViewById(R.id.reply_confirmation_header);
        replyConfirmationBody = (TextView) root.findViewById(R.id.reply_confirmation_body);
        waitTime = (TextView) root.findViewById(R.id.wait_time);
        cancelCallback = (MaterialButton) root.findViewById(R.id.cancel_callback);
        requestCallContainer = (ScrollView) root.findViewById(R.id.request_call_container);
        enterPhoneContainer = (LinearLayout) root.findViewById(R.id.enter_phone_container);
        enterPhoneLabel = (TextView) root.findViewById(R.id.enter_phone_label);
        phoneNumber = (EditText) root.findViewById(R.id.phone_number);
        buttonContainer = (LinearLayout) root.findViewById(R.id.button_container);
        buttonContainerBackground = (FrameLayout) root.findViewById(R.id.button_container_background);
        requestCall = (MaterialButton) root.findViewById(R.id.request_call);
        loading = (LoadingOverlayView) root.findViewById(R.id.loading);
        networkError = new Holdr_ExpertconnectIncludeNetworkError(root.findViewById(R.id.networkError));
        // Listeners are attached only after every lookup above. If any of the three wired views is
        // missing from the layout, construction throws NullPointerException.
        cancelCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onCancelCallbackClick(cancelCallback);
                }
            }});
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (_holdrListener != null) {
                    // The listener's return value decides whether the action is consumed.
                    // Returning true stops the TextView's own handling, such as moving focus on a
                    // next action.
                    return _holdrListener.onPhoneNumberEditorAction(phoneNumber, actionId, event);
                }
                // With no listener, returning false lets the TextView run its own handling for the
                // action.
                return false;
            }});
        requestCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onRequestCallClick(requestCall);
                }
            }});
    }

    public void setListener(Listener listener) {
        _holdrListener = listener;
    }

    /**
     * onPhoneNumberEditorAction receives actionId and the KeyEvent unchanged. The event is null
     * when the action does not come from an Enter key.
     */
    public interface Listener {
        public void onCancelCallbackClick(MaterialButton cancelCallback);
        public boolean onPhoneNumberEditorAction(EditText phoneNumber, int actionId, KeyEvent event);
        public void onRequestCallClick(MaterialButton requestCall);
    }
}
