/*
 * Holds the survey container frame from the survey-attachment layout. It is found once in the
 * constructor, so callers can add survey content to it without repeated lookups.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentChatAttachmentSurvey extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_chat_attachment_survey;

    public android.widget.FrameLayout surveyContainer;


    public Holdr_ExpertconnectFragmentChatAttachmentSurvey(android.view.View v) {
        super(v);
        surveyContainer = (android.widget.FrameLayout) v.findViewById(R.id.survey_container);
    }

}
