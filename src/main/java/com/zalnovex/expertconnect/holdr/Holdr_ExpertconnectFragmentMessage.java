/*
 * Binds the message screen's title, message text, button bar with its background, and the included
 * network-error section. Taps on the request button are forwarded to one optional Listener. The
 * listener is read when the tap arrives, so it may be set after construction, and setting it to
 * null silences the button.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentMessage extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_message;

    public android.widget.TextView title;
    public android.widget.TextView message;
    public android.widget.LinearLayout buttonContainer;
    public android.widget.FrameLayout buttonContainerBackground;
    public com.zalnovex.expertconnect.view.compat.MaterialButton requestMessage;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentMessage(View v) {
        super(v);
        title = (android.widget.TextView) v.findViewById(R.id.title);
        message = (android.widget.TextView) v.findViewById(R.id.message);
        buttonContainer = (android.widget.LinearLayout) v.findViewById(R.id.button_container);
        buttonContainerBackground = (android.widget.FrameLayout) v.findViewById(R.id.button_container_background);
        requestMessage = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.request_message);
        // The view under the networkError id becomes the root of a nested holder, so this layout
        // must include that section.
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));

        // The handler passes the requestMessage field, typed as MaterialButton, rather than its
        // plain View argument.
        requestMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onRequestMessageClick(requestMessage);
                }
            }
        });
    }

    private Listener _holdrListener;
    public void setListener(Listener listener) {
        this._holdrListener = listener;
    }

    public interface Listener {
        public void onRequestMessageClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
    }
}
