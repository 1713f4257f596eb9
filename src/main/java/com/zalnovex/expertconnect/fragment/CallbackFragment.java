/*
 * Lets the user ask for a phone callback, reusing the reply-back screen from its base class. The
 * factory puts the action and a from-chat flag into the fragment arguments, and onViewCreated
 * reads them back and relabels the inherited views with call wording. getChannelRequest turns the
 * action's agent skill and the current user id into a voice callback request. When the screen was
 * opened from chat, back and up close ChatActivity's callback view instead of leaving navigation
 * to the default handling.
 */
package com.zalnovex.expertconnect.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.HandlesNavigation;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.activity.ChatActivity;
import com.zalnovex.expertconnect.api.model.action.CallbackAction;
import com.zalnovex.expertconnect.api.model.conversationengine.ChannelRequest;

/**
 * A controller for a view that allows the user to request a callback.
 */
public class CallbackFragment extends ReplyBackFragment implements HandlesNavigation {
    private CallbackAction action;

    /**
     * Both values go into the arguments bundle rather than fields, so they survive fragment
     * recreation; onViewCreated reads them back under the same keys.
     */
    public static CallbackFragment newInstance(CallbackAction action, boolean fromChat) {
        CallbackFragment frag = new CallbackFragment();
        Bundle args = new Bundle();
        args.putParcelable("action", action);
        args.putBoolean("fromChat", fromChat);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        action = getArguments().getParcelable("action");
        fromChat = getArguments().getBoolean("fromChat", false);

        // Replaces the base layout's labels with call-specific strings, so the same reply-back
        // views read as a call request.
        holdr.requestCall.setText(R.string.expertconnect_request_call);
        holdr.enterPhoneLabel.setText(R.string.expertconnect_enter_phone_number_call);
        holdr.replyConfirmationHeader.setText(R.string.expertconnect_well_call_you);
        holdr.cancelCallback.setText(R.string.expertconnect_cancel_call_request);
    }

    @Override
    protected ChannelRequest getChannelRequest(String sourceAddress) {
        ExpertConnect ec = ExpertConnect.getInstance(getActivity());
        String agentSkill = action.getAgentSkill();
        return new ChannelRequest.Builder(getActivity(), action)
                .setTo(agentSkill)
                .setFrom(ec.getUserId())
                .setSubject("help")
                .setMediaType("Voice")
                .setSourceType("Callback")
                .setPriority(5)
                .setSourceAddress(sourceAddress)
                .build();
    }

    @Override
    protected int subheadTypeStringRes() {
        return R.string.expertconnect_call;
    }

    @Override
    public boolean handleBack() {
        if (fromChat) {
            ((ChatActivity) getActivity()).hideCallbackView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean handleUp() {
        if (fromChat) {
            ((ChatActivity) getActivity()).hideCallbackView();
            return true;
        } else {
            return false;
        }
    }
}
