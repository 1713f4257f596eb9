/*
 * Declares how a chat item takes a listener that is passed a RenderFormCommand when a survey
 * starts.
 */
package com.zalnovex.expertconnect.view.chat;

import com.zalnovex.expertconnect.api.model.conversationengine.RenderFormCommand;

public interface Survey {

    void setOnSurveyStartListener(OnSurveyStartListener onSurveyStartListener);

    interface OnSurveyStartListener {
        void onSurveyStart(RenderFormCommand renderFormCommand);
    }

}
