/*
 * Connects the SDK's form callbacks to the Rx emitter behind a survey. Closing with a form
 * completes the emitter, and a form error fails it with the ApiException. Answered items and
 * submissions are ignored, so only close or error ends the survey stream.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Activity;

import com.zalnovex.expertconnect.api.ApiException;
import com.zalnovex.expertconnect.api.ExpertConnectConversationApi;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.api.model.form.FormItem;

import rx.Emitter;

import timber.log.Timber;

class SurveyFormListener implements ExpertConnectConversationApi.FormListener {


    final ZalnovexFormManager formManager;

    final Emitter emitter;

    SurveyFormListener(final ZalnovexFormManager formManager, final Emitter emitter) {
        this.formManager = formManager;
        this.emitter = emitter;
    }

    @Override
    public boolean closedWithForm(Activity lastActiveActivity, Form form) {
        // Completion is what lets the Completable built in ZalnovexFormManager finish.
        emitter.onCompleted();
        return true;
    }

    @Override
    public void answeredFormItem(Activity lastActiveActivity, FormItem formItem, int id) {

    }

    @Override
    public void formErrorRaised(Activity lastActiveActivity, ApiException cause) {
        Timber.e(cause, "formErrorRaised");
        // The ApiException terminates the stream, and no later callback can emit after this.
        emitter.onError(cause);
    }

    @Override
    public void submittedForm(Activity lastActiveActivity, Form form, String string, ApiException cause) {
    }
}
