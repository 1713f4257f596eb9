/*
 * Binds the form screen: a question container with a validating pager, a thank-you section, a
 * two-button bar with its background, a loading overlay, and the included network-error section
 * wrapped in its own holder. The left and right buttons forward taps to one optional Listener. The
 * listener is read at click time, so setListener can come after construction, and a later call
 * replaces the earlier one.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentForm extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_form;

    public android.widget.FrameLayout questionsContainer;
    public com.zalnovex.expertconnect.view.ValidationViewPager pager;
    public android.widget.LinearLayout thankYouContainer;
    public android.widget.LinearLayout buttonContainer;
    public android.widget.LinearLayout buttonContainerBackground;
    public com.zalnovex.expertconnect.view.compat.MaterialButton leftButton;
    public com.zalnovex.expertconnect.view.compat.MaterialButton rightButton;
    public com.zalnovex.expertconnect.view.LoadingOverlayView loading;
    public com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError networkError;


    public Holdr_ExpertconnectFragmentForm(View v) {
        super(v);
        questionsContainer = (android.widget.FrameLayout) v.findViewById(R.id.questions_container);
        pager = (com.zalnovex.expertconnect.view.ValidationViewPager) v.findViewById(R.id.pager);
        thankYouContainer = (android.widget.LinearLayout) v.findViewById(R.id.thank_you_container);
        buttonContainer = (android.widget.LinearLayout) v.findViewById(R.id.button_container);
        buttonContainerBackground = (android.widget.LinearLayout) v.findViewById(R.id.button_container_background);
        leftButton = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.left_button);
        rightButton = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.right_button);
        loading = (com.zalnovex.expertconnect.view.LoadingOverlayView) v.findViewById(R.id.loading);
        // The nested holder takes the view under the networkError id as its root, so the included
        // section must be present in this layout.
        networkError = new com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeNetworkError(v.findViewById(R.id.networkError));

        // Each handler passes its own button field, keeping the MaterialButton type the Listener
        // expects rather than the plain View argument.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, or after setListener(null), taps do nothing.
                if (_holdrListener != null) {
                    _holdrListener.onLeftButtonClick(leftButton);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_holdrListener != null) {
                    _holdrListener.onRightButtonClick(rightButton);
                }
            }
        });
    }

    private Listener _holdrListener;
    /**
     * Replaces any earlier listener; only the latest one receives taps.
     */
    public void setListener(Listener listener) {
        this._holdrListener = listener;
    }

    public interface Listener {
        public void onLeftButtonClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
        public void onRightButtonClick(com.zalnovex.expertconnect.view.compat.MaterialButton v);
    }
}
