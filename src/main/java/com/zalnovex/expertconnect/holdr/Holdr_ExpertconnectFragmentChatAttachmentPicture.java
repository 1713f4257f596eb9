/*
 * Binds the three picture-attachment choices (take photo, record video, pick from gallery) and
 * forwards their taps to one optional Listener. Each item is looked up once in the constructor.
 * Its click handler reads the listener only when a tap arrives, so setListener may run after
 * construction, and a later call replaces the earlier listener.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

public class Holdr_ExpertconnectFragmentChatAttachmentPicture extends Holdr  {
    /**
     * Layout whose inflated root the constructor expects; all three item ids must be present in
     * it.
     */
    public static final int LAYOUT = R.layout.expertconnect_fragment_chat_attachment_picture;

    public com.zalnovex.expertconnect.view.ExpertConnectItem takePhoto;
    public com.zalnovex.expertconnect.view.ExpertConnectItem recordVideo;
    public com.zalnovex.expertconnect.view.ExpertConnectItem fromGallery;


    public Holdr_ExpertconnectFragmentChatAttachmentPicture(View v) {
        super(v);
        takePhoto = (com.zalnovex.expertconnect.view.ExpertConnectItem) v.findViewById(R.id.take_photo);
        recordVideo = (com.zalnovex.expertconnect.view.ExpertConnectItem) v.findViewById(R.id.record_video);
        fromGallery = (com.zalnovex.expertconnect.view.ExpertConnectItem) v.findViewById(R.id.from_gallery);

        // The handler passes the typed takePhoto field, not its own View argument. That argument
        // shadows the root view parameter, and both refer to the same item.
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set, or after it is set to null, are
                // ignored.
                if (_holdrListener != null) {
                    _holdrListener.onTakePhotoClick(takePhoto);
                }
            }
        });
        recordVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onRecordVideoClick(recordVideo);
                }
            }
        });
        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onFromGalleryClick(fromGallery);
                }
            }
        });
    }

    private Listener _holdrListener;
    public void setListener(Listener listener) {
        this._holdrListener = listener;
    }

    public interface Listener {
        public void onTakePhotoClick(com.zalnovex.expertconnect.view.ExpertConnectItem v);
        public void onRecordVideoClick(com.zalnovex.expertconnect.view.ExpertConnectItem v);
        public void onFromGalleryClick(com.zalnovex.expertconnect.view.ExpertConnectItem v);
    }
}
