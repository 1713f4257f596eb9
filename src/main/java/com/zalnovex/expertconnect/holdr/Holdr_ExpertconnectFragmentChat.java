/*
 * Binds the chat screen. It covers a message list with a progress bar; the compose row with a text
 * field, attachment toggles, and cancel, send and done buttons; an attachment options area; nested
 * holders for the connecting and network error blocks; and a network status bar with its text. The
 * constructor looks up every view, then wires click handlers on the three attachment toggles and
 * the cancel and send buttons to one Listener. The done button is bound but gets no handler here.
 * Each handler reads the listener at click time, so clicks made before setListener, or after it is
 * set to null, are dropped.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.MaterialIconButton;
import com.zalnovex.expertconnect.view.compat.MaterialIconToggle;
import com.zalnovex.expertconnect.view.compat.TintProgressBar;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_chat.xml} layout.
 */
public class Holdr_ExpertconnectFragmentChat extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_chat;

    public RecyclerView chatList;
    public TintProgressBar progress;
    public LinearLayout sendMessageContainer;
    public EditText chatMessage;
    public FrameLayout buttonContainer;
    public MaterialIconToggle attachImage;
    public MaterialIconToggle attachAudio;
    public MaterialIconToggle attachLocation;
    public MaterialIconButton cancel;
    public MaterialIconButton send;
    public Button done;
    public FrameLayout attachOptions;
    public Holdr_ExpertconnectIncludeChatConnecting connecting;
    public Holdr_ExpertconnectIncludeNetworkError networkError;
    public RelativeLayout networkBar;
    public TextView networkBarText;
    /**
     * This is the single target for all five handlers, and setListener replaces it as a whole.
     */
    private Listener _holdrListener;

    public Holdr_ExpertconnectFragmentChat(View root) {
        super(root);
        chatList = (RecyclerView) root.findViewById(R.id.chat_list);
        progress = (TintProgressBar) root.findViewById(R.id.progress);
        sendMessageContainer = (LinearLayout) root.findViewById(R.id.send_message_container);
        chatMessage = (EditText) root.findViewById(R.id.chat_message);
        buttonContainer = (FrameLayout) root.findViewById(R.id.button_container);
        attachImage = (MaterialIconToggle) root.findViewById(R.id.attach_image);
        attachAudio = (MaterialIconToggle) root.findViewById(R.id.attach_audio);
        attachLocation = (MaterialIconToggle) root.findViewById(R.id.attach_location);
        cancel = (MaterialIconButton) root.findViewById(R.id.cancel);
        send = (MaterialIconButton) root.findViewById(R.id.send);
        done = (Button) root.findViewById(R.id.done);
        attachOptions = (FrameLayout) root.findViewById(R.id.attach_options);
        // Both nested holders receive the included root view, so the ids they look up are resolved
        // inside that subtree rather than across the whole screen.
        connecting = new Holdr_ExpertconnectIncludeChatConnecting(root.findViewById(R.id.connecting));
        networkError = new Holdr_ExpertconnectIncludeNetworkError(root.findViewById(R.id.networkError));
        networkBar = (RelativeLayout) root.findViewById(R.id.networkBar);
        networkBarText = (TextView) root.findViewById(R.id.networkBarText);
        // Handlers are set after all lookups. If any of the five wired views is missing from the
        // layout, construction throws NullPointerException.
        attachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    // Each handler passes its own field, so one Listener can tell the buttons
                    // apart by the method called rather than by view id.
                    _holdrListener.onAttachImageClick(attachImage);
                }
            }});
        attachAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onAttachAudioClick(attachAudio);
                }
            }});
        attachLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onAttachLocationClick(attachLocation);
                }
            }});
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onCancelClick(cancel);
                }
            }});
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_holdrListener != null) {
                    _holdrListener.onSendClick(send);
                }
            }});
    }

    /**
     * A new listener takes effect on the next click, because no handler keeps a reference to the
     * old one.
     */
    public void setListener(Listener listener) {
        _holdrListener = listener;
    }

    /**
     * The methods are listed alphabetically, not in wiring order. An implementer must provide all
     * five even if some buttons are never shown.
     */
    public interface Listener {
        public void onAttachAudioClick(MaterialIconToggle attachAudio);
        public void onAttachImageClick(MaterialIconToggle attachImage);
        public void onAttachLocationClick(MaterialIconToggle attachLocation);
        public void onCancelClick(MaterialIconButton cancel);
        public void onSendClick(MaterialIconButton send);
    }
}
