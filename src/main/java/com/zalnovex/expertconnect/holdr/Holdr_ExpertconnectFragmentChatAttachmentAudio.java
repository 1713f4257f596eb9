/*
 * Binds the audio attachment panel of the chat, a RecordButtonView and its label, both looked up
 * once from the panel's inflated root.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.RecordButtonView;

import me.tatarka.holdr.Holdr;

/**
 * {@link Holdr} implementation for {@code expertconnect_fragment_chat_attachment_audio.xml} layout.
 */
public class Holdr_ExpertconnectFragmentChatAttachmentAudio extends Holdr {

    public static final int LAYOUT = R.layout.expertconnect_fragment_chat_attachment_audio;

    public RecordButtonView recordAudioButton;
    public TextView recordAudioLabel;

    public Holdr_ExpertconnectFragmentChatAttachmentAudio(View root) {
        super(root);
        // This holder sets no listeners on either view; it only exposes them as fields.
        recordAudioButton = (RecordButtonView) root.findViewById(R.id.record_audio_button);
        recordAudioLabel = (TextView) root.findViewById(R.id.record_audio_label);
    }
}
