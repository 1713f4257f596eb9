/*
 * Binds one expert entry: its icon, name, interest texts and four contact buttons for chat,
 * callback, voice chat and video chat. Unlike the other holders here, it extends ExpertViewHolder
 * and passes the item's root view up. Each button's click handler reads the private listener when
 * the tap arrives and forwards the button itself, so nothing happens while that field is null.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.ExpertViewHolder;

public class Holdr_ExpertconnectFragmentExpertItem extends ExpertViewHolder  {
    /**
     * Layout the item's root view is inflated from; every id looked up below is expected in it.
     */
    public static final int LAYOUT = R.layout.expertconnect_fragment_expert_item;

    public android.widget.LinearLayout expertItem;
    public android.widget.ImageView icon;
    public android.widget.TextView fullName;
    public android.widget.TextView interestTitle;
    public android.widget.TextView interestText;
    public com.zalnovex.expertconnect.view.compat.MaterialButton chat;
    public com.zalnovex.expertconnect.view.compat.MaterialButton callback;
    public com.zalnovex.expertconnect.view.compat.MaterialButton voiceChat;
    public com.zalnovex.expertconnect.view.compat.MaterialButton videoChat;


    /**
     * Every lookup must succeed before the handlers are attached, since setOnClickListener on a
     * button whose id is absent would throw a NullPointerException.
     */
    public Holdr_ExpertconnectFragmentExpertItem(View v) {
        super(v);
        expertItem = (android.widget.LinearLayout) v.findViewById(R.id.expertItem);
        icon = (android.widget.ImageView) v.findViewById(R.id.icon);
        fullName = (android.widget.TextView) v.findViewById(R.id.fullName);
        interestTitle = (android.widget.TextView) v.findViewById(R.id.interestTitle);
        interestText = (android.widget.TextView) v.findViewById(R.id.interestText);
        chat = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.chat);
        callback = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.callback);
        voiceChat = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.voiceChat);
        videoChat = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.videoChat);

        // The callback gets the chat field, not the handler's View parameter. That parameter
        // shadows the constructor's root view argument, and the field keeps the MaterialButton
        // type the Listener signature needs.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onChatClick(chat);
                }
            }
        });
        callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onCallbackClick(callback);
                }
            }
        });
        voiceChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onVoiceChatClick(voiceChat);
                }
            }
        });
        videoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onVideoChatClick(videoChat);
                }
            }
        });
    }

    private Listener _holdrListener;

    /**
     * One callback per contact button, each given the button that was tapped.
     */
    public interface Listener {
        public void onChatClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
        public void onCallbackClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
        public void onVoiceChatClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
        public void onVideoChatClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
    }
}
