/*
 * Caches the presurvey screen's header, subheader, questions view, footer, loading overlay and
 * action-button view, each found once from the inflated root. No listeners are attached here, so
 * callers wire any behaviour through these fields.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentPresurvey extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_presurvey;

    public android.widget.TextView header;
    public android.widget.TextView subheader;
    public com.zalnovex.expertconnect.view.PresurveyQuestionsView fields;
    public android.widget.TextView footer;
    public com.zalnovex.expertconnect.view.LoadingOverlayView loading;
    public com.zalnovex.expertconnect.view.ActionButtonView actionButtons;


    public Holdr_ExpertconnectFragmentPresurvey(android.view.View v) {
        super(v);
        header = (android.widget.TextView) v.findViewById(R.id.header);
        subheader = (android.widget.TextView) v.findViewById(R.id.subheader);
        // The cast requires the fields id to name a PresurveyQuestionsView; any other view type
        // there throws ClassCastException when the holder is built.
        fields = (com.zalnovex.expertconnect.view.PresurveyQuestionsView) v.findViewById(R.id.fields);
        footer = (android.widget.TextView) v.findViewById(R.id.footer);
        loading = (com.zalnovex.expertconnect.view.LoadingOverlayView) v.findViewById(R.id.loading);
        actionButtons = (com.zalnovex.expertconnect.view.ActionButtonView) v.findViewById(R.id.action_buttons);
    }

}
