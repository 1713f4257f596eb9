/*
 * Binds the profile screen: a scrolling profile with form and button containers, the update
 * button, a full loading view, a separate loading overlay, and the included network-error section
 * wrapped in its own holder. Taps on update go to one optional Listener, which is read at click
 * time, so setListener may come after construction.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentProfile extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_profile;

    public android.widget.ScrollView profile;
    public android.widget.LinearLayout buttonContainer;
    public android.widget.LinearLayout formContainer;
    public com.zalnovex.expertconnect.view.compat.MaterialButton update;
    public com.zalnovex.expertconnect.view.LoadingView loading;
    public com.zalnovex.expertconnect.view.LoadingOverlayView loadingOverlay;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentProfile(View v) {
        super(v);
        profile = (android.widget.ScrollView) v.findViewById(R.id.profile);
        buttonContainer = (android.widget.LinearLayout) v.findViewById(R.id.button_container);
        formContainer = (android.widget.LinearLayout) v.findViewById(R.id.form_container);
        update = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.update);
        loading = (com.zalnovex.expertconnect.view.LoadingView) v.findViewById(R.id.loading);
        // The two loading views come from distinct ids, loading and loading_overlay, and have
        // different types, so callers must pick the field they mean.
        loadingOverlay = (com.zalnovex.expertconnect.view.LoadingOverlayView) v.findViewById(R.id.loading_overlay);
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or a null one, the tap is dropped.
                if (_holdrListener != null) {
                    _holdrListener.onUpdateClick(update);
                }
            }
        });
    }

    private Listener _holdrListener;
    /**
     * Replaces any earlier listener.
     */
    public void setListener(Listener listener) {
        this._holdrListener = listener;
    }

    public interface Listener {
        public void onUpdateClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
    }
}
