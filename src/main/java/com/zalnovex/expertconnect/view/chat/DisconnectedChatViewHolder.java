/*
 * Binds the disconnected notice row and forwards taps on its reconnect view to a listener.
 */
package com.zalnovex.expertconnect.view.chat;

import android.view.View;

import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectItemChatDisconnected;

public class DisconnectedChatViewHolder extends Holdr_ExpertconnectItemChatDisconnected {

    public interface OnTryReconnectListener {
        void onTryReconnect();
    }

    private OnTryReconnectListener onTryReconnectListener;

    public DisconnectedChatViewHolder(final View itemView) {
        super(itemView);

        // The listener is read at click time, so it can be set or replaced after construction;
        // with none set, a tap does nothing.
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTryReconnectListener != null) {
                    onTryReconnectListener.onTryReconnect();
                }
            }
        });

    }

    public void setOnTryReconnectListener(final OnTryReconnectListener onTryReconnectListener) {
        this.onTryReconnectListener = onTryReconnectListener;
    }
}
