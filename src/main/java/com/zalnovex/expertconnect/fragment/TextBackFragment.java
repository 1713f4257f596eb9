/*
 * Reuses the ReplyBackFragment phone-number screen for SMS. After the parent builds the view, the
 * labels are swapped to SMS wording, and getChannelRequest turns the entered number into an SMS
 * channel request addressed to the action's agent skill.
 */
package com.zalnovex.expertconnect.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.action.TextBackAction;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;

/**
 * TextBack
 * Allows a user to enter a phone number and request a TextBack.
 */
public class TextBackFragment extends ReplyBackFragment {

    /**
     * Taken from the arguments in onViewCreated; getChannelRequest reads it, so it needs the view
     * to have been created first.
     */
    private TextBackAction action;

    public static TextBackFragment newInstance(TextBackAction action) {
        TextBackFragment fragment = new TextBackFragment();

        Bundle instanceState = new Bundle();
        instanceState.putParcelable("action", action);

        fragment.setArguments(instanceState);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the parent's view setup is done before its labels are replaced here.
        super.onViewCreated(view, savedInstanceState);

        action = getArguments().getParcelable("action");

        holdr.requestCall.setText(R.string.expertconnect_request_sms);
        holdr.enterPhoneLabel.setText(R.string.expertconnect_enter_phone_number_text);
        holdr.replyConfirmationHeader.setText(R.string.expertconnect_well_text_you);
        holdr.cancelCallback.setText(R.string.expertconnect_cancel_sms_request);
    }

    @Override
    protected ChannelRequest getChannelRequest(String customerCallbackNumber) {
        // The request goes to the action's agent skill from the SDK's current user name, with the
        // customer's number as the source address; subject "help", media type Chat, source type
        // SMS and priority 1 are the same for every text-back request.
        ExpertConnect ec = ExpertConnect.getInstance(getActivity());
        String to = action.getAgentSkill();
        String from = ec.getUserName();
        return new ChannelRequest.Builder(getActivity(), action)
                .setTo(to)
                .setFrom(from)
                .setSubject("help")
                .setMediaType("Chat")
                .setSourceType("SMS")
                .setPriority(1)
                .setSourceAddress(customerCallbackNumber)
                .build();
    }

    @Override
    protected int subheadTypeStringRes() {
        // Supplies the SMS wording the parent uses for its subhead.
        return R.string.expertconnect_sms_message;
    }
}
