/*
 * Caches the loading section's error container, error text, retry button and progress bar from the
 * given root, each looked up once. No click handler is attached to retryButton here, so retry
 * behaviour has to be wired by the caller through that field.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectIncludeLoadingView extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_include_loading_view;

    public android.widget.LinearLayout errorContainer;
    public android.widget.TextView errorText;
    public com.zalnovex.expertconnect.view.compat.MaterialButton retryButton;
    public com.zalnovex.expertconnect.view.compat.TintProgressBar progress;


    public Holdr_ExpertconnectIncludeLoadingView(android.view.View v) {
        super(v);
        errorContainer = (android.widget.LinearLayout) v.findViewById(R.id.error_container);
        errorText = (android.widget.TextView) v.findViewById(R.id.error_text);
        retryButton = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.retry_button);
        progress = (com.zalnovex.expertconnect.view.compat.TintProgressBar) v.findViewById(R.id.progress);
    }

}
