/*
 * Runs a post-chat rating survey as a Completable. Subscribing creates a SurveyFormListener bound
 * to that subscription's emitter and emits it once. doOnNext then installs the listener on the
 * injected ExpertConnect and starts the "ww-chat_rating" interview forms through the API proxy.
 * The Completable ends when the listener completes or fails the emitter. The constructor injects
 * expertConnect through the chat component, and setApi must supply the proxy before subscription.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.ExpertConnectConversationApi;
import com.belvarex.crm.chat.providers.contracts.FormManager;
import com.belvarex.crm.common.ui.CRMSingleton;

import javax.inject.Inject;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZalnovexFormManager implements FormManager {

    private ExpertConnectApiProxy api;

    @Inject
    ExpertConnect expertConnect;

    public ZalnovexFormManager(Application application) {

        CRMSingleton.plusChatComponent(application).inject(this);
    }

    @Override
    public Completable createFormFinishedCompletable() {

        return Observable.<ExpertConnectConversationApi.FormListener>create(e -> {

            ExpertConnectConversationApi.FormListener formListener = new SurveyFormListener(this,e);

            // Emits only the listener. Completion or error comes later from the listener's
            // callbacks.
            e.onNext(formListener);

        }, Emitter.BackpressureMode.LATEST)
                .doOnNext(this::startSurvey)
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void startSurvey(ExpertConnectConversationApi.FormListener formListener) {
        // The listener is set before forms start, so callbacks from the started survey reach it.
        expertConnect.setFormListener(true, formListener);
        api.startInterviewForms("ww-chat_rating");
    }

    @Override
    public <T> void setApi(T api) {
        try {
            this.api = (ExpertConnectApiProxy) api;
        } catch (ClassCastException e) {
            this.api = null;

        }
    }

}
