/*
 * Drives the help email screen. It tracks whether the user has typed an issue description, shows
 * the phone option for contacts that have a phone number, and sends the email. attachView has to
 * run before setContact and sendEmail, because both of them call the stored view. Sending first
 * builds a SengridRequestBody on a new thread, then passes it to SendEmailUseCase, showing a
 * loading dialog and reporting the outcome with a snackbar.
 */
package com.belvarex.crm.contact.issue.viewmodel;

import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.ObservableField;

import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.common.util.AnalyticsUtil;
import com.belvarex.crm.common.util.RxUtil;
import com.belvarex.crm.contact.issue.IssueHelpContract;
import com.belvarex.crm.contact.issue.model.SengridRequestBody;
import com.belvarex.crm.contact.issue.usecase.GetEmailRequestBodyUseCase;
import com.belvarex.crm.contact.issue.usecase.SendEmailUseCase;
import com.belvarex.crm.contact.model.Contact;
import com.belvarex.foundation.util.StringUtil;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IssueHelpEmailViewModel {

    private ICRMApiClient crmApiClient;
    private Contact contact;
    /**
     * Replaced on each new send. After the chain ends, the subscriber is unsubscribed and
     * isUnsubscribed reports true, which lets a new send start.
     */
    private Subscription sendEmailSubscription;
    private IssueHelpContract.EmailView view;

    /**
     * Holds a View visibility constant that starts as GONE; setContact switches it to VISIBLE when
     * the contact has a phone number.
     */
    public final ObservableField<Integer> hasPhoneNumber = new ObservableField<>(View.GONE);
    /**
     * Mirrors whether issueDescription is non-empty and is updated by the subscription made in
     * attachView.
     */
    public final ObservableField<Boolean> hasDescription = new ObservableField<>(false);
    /**
     * Text typed by the user. Its changes drive hasDescription and the send button, and its
     * current value becomes the email message.
     */
    public final ObservableField<String> issueDescription = new ObservableField<>("");

    public IssueHelpEmailViewModel(ICRMApiClient crmApiClient) {
        this.crmApiClient = crmApiClient;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
        // Without a phone number, the visibility stays GONE and the view is not touched.
        if (!StringUtil.isEmpty(contact.phone())) {
            hasPhoneNumber.set(View.VISIBLE);
            // Calls the view, so attachView must already have run before a contact with a phone
            // number is set.
            view.setColorAndClickListener(contact.contactMsg1());
        }
    }

    public void sendEmail(final String apiKey) {
        // Don't want to make request if there is already one in progress
        if (sendEmailSubscription == null || sendEmailSubscription.isUnsubscribed()) {

            sendEmailSubscription = getRequestBody(apiKey)
                    .doOnSubscribe(new Action0() {
                        @Override public void call() {
                            view.showLoadingDialog();
                        }
                    })
                    .doOnTerminate(new Action0() {
                        @Override public void call() {
                            view.dismissLoadingDialog();
                        }
                    })
                    .flatMap(new Func1<SengridRequestBody, Observable<ResponseBody>>() {
                        @Override public Observable<ResponseBody> call(SengridRequestBody r) {
                            return new SendEmailUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), crmApiClient)
                                    .defer(new SendEmailUseCase.RequestValues(r));
                        }
                    })
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "IssueHelpEmailViewModel sendEmail: " + e.getMessage());
                            view.showEmailFailedSnackbar();
                        }

                        @Override
                        public void onNext(ResponseBody msg) {
                            view.trackAnalyticAction("help:email",
                                    AnalyticsUtil.getAnalyticsParam(new Pair<>("issue_type", contact.title())));
                            view.showEmailSentSnackbar();
                        }
                    });
        }
    }

    /**
     * Must be called before the other methods, because setContact, sendEmail and getRequestBody
     * all use the stored view.
     */
    public void attachView(IssueHelpContract.EmailView view) {
        this.view = view;

        // Each change to issueDescription is mapped to whether it is non-empty, and that flag
        // updates hasDescription, the send button and the leave-page warning. For example, typing
        // "a" into an empty box emits true, which enables sending and turns the warning on;
        // clearing the box emits false.
        RxUtil.toObservable(issueDescription)
                .map(desc -> !StringUtil.isEmpty(desc))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "IssueHelpEmailViewModel");
                    }

                    @Override
                    public void onNext(Boolean hasDesc) {
                        hasDescription.set(hasDesc);
                        // Reads the field rather than the captured parameter, so a view set by a
                        // later attachView also receives these updates.
                        IssueHelpEmailViewModel.this.view.sendEmailButtonEnabled(hasDesc);
                        IssueHelpEmailViewModel.this.view.leavePageWarning(hasDesc);
                    }
                });
    }

    /**
     * Reads the contact, the apiKey and the description (passed through the view's
     * getMessageWithMetaData) when sendEmail calls this method. The body is then produced on a new
     * thread and delivered on the main thread.
     */
    private Observable<SengridRequestBody> getRequestBody(String apiKey) {
        GetEmailRequestBodyUseCase.RequestValues values = new GetEmailRequestBodyUseCase.RequestValues(
                contact,
                apiKey,
                view.getMessageWithMetaData(issueDescription.get()));

        return new GetEmailRequestBodyUseCase(Schedulers.newThread(), AndroidSchedulers.mainThread())
                .defer(values);
    }
}
