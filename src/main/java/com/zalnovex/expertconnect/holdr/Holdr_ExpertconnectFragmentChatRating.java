/*
 * Caches the rating screen's labels, rating bar, submit button and loading overlay from one
 * inflated layout, each looked up once in the constructor. No click handling is wired here, so
 * callers attach behaviour to these fields directly.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentChatRating extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_chat_rating;

    public android.widget.TextView rateChatLabel;
    public com.zalnovex.expertconnect.view.compat.MaterialRatingBar rating;
    public android.widget.TextView enterResponseLabel;
    public com.zalnovex.expertconnect.view.compat.MaterialButton submitRatingButton;
    public com.zalnovex.expertconnect.view.LoadingOverlayView loading;


    public Holdr_ExpertconnectFragmentChatRating(android.view.View v) {
        super(v);
        rateChatLabel = (android.widget.TextView) v.findViewById(R.id.rate_chat_label);
        // The cast requires this id to name a MaterialRatingBar; a view of another type there
        // throws ClassCastException when the holder is built.
        rating = (com.zalnovex.expertconnect.view.compat.MaterialRatingBar) v.findViewById(R.id.rating);
        enterResponseLabel = (android.widget.TextView) v.findViewById(R.id.enter_response_label);
        submitRatingButton = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.submit_rating_button);
        loading = (com.zalnovex.expertconnect.view.LoadingOverlayView) v.findViewById(R.id.loading);
    }

}
