/*
 * Wraps a Retrofit-generated CoachingService so screens can fetch and change coaching data such as
 * coaches, calendars, bookings, action plans, reviews and member profiles. getSharedInstance
 * builds one service against the coaching host, using the app's authenticated Retrofit factory,
 * Gson conversion and an RxJava 1 call adapter. Each public method builds the request Observable
 * and hands it to initObservable, which runs it on a new thread and delivers results on the
 * Android main thread. The Context and AppComponent are captured in getSharedInstance, and later
 * requests and the member lookup depend on them.
 */
package com.belvarex.experts.client;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.belvarex.experts.model.ActionItem;
import com.belvarex.experts.model.ActionItemComplete;
import com.belvarex.experts.model.ActionPlanDisplay;
import com.belvarex.experts.model.BookSession;
import com.belvarex.experts.model.Calendar;
import com.belvarex.experts.model.CoachProfile;
import com.belvarex.experts.model.CoachProfileDisplay;
import com.belvarex.experts.model.Config;
import com.belvarex.experts.model.Contact;
import com.belvarex.experts.model.ExcludedCoach;
import com.belvarex.experts.model.Filters;
import com.belvarex.experts.model.GenericList;
import com.belvarex.experts.model.HomeConfig;
import com.belvarex.experts.model.LayerAuth;
import com.belvarex.experts.model.LayerTokenRequest;
import com.belvarex.experts.model.MemberProfile;
import com.belvarex.experts.model.Review;
import com.belvarex.experts.model.ReviewCreate;
import com.belvarex.experts.model.ReviewCreation;
import com.belvarex.experts.model.Session;
import com.belvarex.experts.service.CoachingService;
import com.belvarex.experts.utils.CoachingDateUtils;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.networking.util.Host;

import java.util.List;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoachingApiClient {

    /**
     * Volatile so a thread that skips the lock in getSharedInstance sees a fully built instance
     * rather than one still being set up.
     */
    private static volatile CoachingApiClient sharedInstance;

    /**
     * Static and set once, when the service is first built; getMemberProfile reads it to reach the
     * user manager.
     */
    private static AppComponent appComponent;

    /**
     * Holds the Context from the call that created the instance; callers that find the instance
     * already built do not replace it.
     */
    private Context context;
    private CoachingService coachingService;

    public static CoachingApiClient getSharedInstance(Context context) {

        if (sharedInstance == null) {
            synchronized (CoachingApiClient.class) {

                // The second null check inside the lock lets a thread that waited reuse the
                // instance another thread just built, so only one service is created.
                CoachingApiClient instance = sharedInstance != null ? sharedInstance : new CoachingApiClient();

                if (instance.coachingService == null) {
                    appComponent = BaseApplicationKt.appComponent(context);
                    instance.coachingService = appComponent
                            .authRetrofitFactory()
                            .getRetrofit(Host.COACHING.getBaseUrl(), GsonConverterFactory.create())
                            .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                            .create(CoachingService.class);
                }
                instance.context = context;
                sharedInstance = instance;
            }
        }
        return sharedInstance;
    }

    /**
     * Subscribing on Schedulers.newThread() starts a fresh thread for every request, and observeOn
     * moves all callbacks, including onError, to the main thread so subscribers can touch views
     * directly.
     */
    private <T> void initObservable(Observable<T> observable, Subscriber<T> subscriber) {
        Observable<T> ob = observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        ob.subscribe(subscriber);
    }

    public void getCoaches(Number limit, Number offset, Subscriber<GenericList<CoachProfile>> subscriber) {
        Observable<GenericList<CoachProfile>> observable = coachingService.getCoachList(limit, offset);
        initObservable(observable, subscriber);
    }

    public void getFilteredCoaches(Number limit, Number offset, Filters filters, Subscriber<GenericList<CoachProfile>> subscriber) {
        // getRecentCoaches returns a Boolean, so the null check avoids an unboxing
        // NullPointerException; null counts as false.
        final boolean isRecentCoachesFilter = filters.getRecentCoaches() != null && filters.getRecentCoaches();
        // These fall back to the filter's own request strings and are replaced below only when a
        // local time is set.
        String dateForReq = isRecentCoachesFilter ? null : filters.getDateForReq();
        String timeForReq = isRecentCoachesFilter ? null : filters.getTimeForReq();

        // a selected local time (and date) is converted to UTC for the request
        if (!isRecentCoachesFilter && filters.getTime() != null && !filters.getTime().isEmpty()) {
            String utcTime = CoachingDateUtils.getUTCFromLocal(filters.getTime());
            // The date is recomputed only when both a date and a time are present; without a time,
            // dateForReq stays as getDateForReq() returned it.
            if (filters.getDate() != null && !filters.getDate().isEmpty()) {
                String localTimestamp = filters.getDateAndTimeMerged();
                if (localTimestamp != null) {
                    // The date is taken from the merged local date and time after conversion
                    // rather than from the date alone, so the date and time sent describe the same
                    // converted instant; a null merged value leaves the earlier date in place.
                    dateForReq = CoachingDateUtils.formatDate(CoachingDateUtils.getUTCFromLocal(localTimestamp), "yyyy'-'MM'-'dd");
                }
            }
            // Only the time of day is kept from the converted value, in HH:mm:ss form.
            timeForReq = CoachingDateUtils.formatDate(utcTime, "HH:mm:ss");
        }

        // Argument order must match CoachingService.getCoachListByFilters. With the recent flag
        // set, the call sends 1 and every other filter as null; otherwise the flag is null, and
        // names are trimmed but sent as null when absent.
        Observable<GenericList<CoachProfile>> observable = coachingService.getCoachListByFilters(limit, offset,
                // the recent coaches filter is sent as a flag
                isRecentCoachesFilter ? 1 : null,

                // in the context of recent coaches filter, the other filters are not sent
                isRecentCoachesFilter ? null : (filters.getFirstName() != null ? filters.getFirstName().trim() : null),
                isRecentCoachesFilter ? null : (filters.getLastName() != null ? filters.getLastName().trim() : null),
                dateForReq,
                isRecentCoachesFilter || filters.getDate() == null ? null : filters.getWhenForReq(),
                timeForReq,
                isRecentCoachesFilter ? null : filters.getTotalWeightLossForReq(),
                isRecentCoachesFilter ? null : filters.getSpecialitiesForReq(),
                isRecentCoachesFilter ? null : filters.getWorksWellWithForReq(),
                isRecentCoachesFilter ? null : filters.getHasKidsForReq(),
                isRecentCoachesFilter ? null : filters.getSpeaksSpanishForReq(),
                isRecentCoachesFilter ? null : filters.getDietarySpecialitiesForReq(),
                isRecentCoachesFilter ? null : filters.getRegionForReq());
        initObservable(observable, subscriber);
    }

    public void getConfig(Subscriber<Config> subscriber) {
        Observable<Config> observable = coachingService.getConfig();
        initObservable(observable, subscriber);
    }

    public void getHomeConfig(Subscriber<HomeConfig> subscriber) {
        Observable<HomeConfig> observable = coachingService.getHomeConfig();
        initObservable(observable, subscriber);
    }

    public void getCoachProfile(String coachId, Subscriber<CoachProfile> subscriber) {
        Observable<CoachProfile> observable = coachingService.getCoach(coachId);
        initObservable(observable, subscriber);
    }

    public void getCoachProfileDisplay(String coachId, Subscriber<CoachProfileDisplay> subscriber) {
        Observable<CoachProfileDisplay> observable = coachingService.getCoachProfileDisplay(coachId);
        initObservable(observable, subscriber);
    }

    public void getActionsPlans(String coachId, String userId, Number limit, Number offset, Subscriber<GenericList<ActionPlanDisplay>> subscriber) {
        Observable<GenericList<ActionPlanDisplay>> observable;
        // A null or empty coach id selects the user-only query; both queries pass the same "-sent"
        // ordering value.
        if (coachId != null && !coachId.isEmpty()) {
            observable = coachingService.getActionPlanDisplayListByUserCoach(limit, offset, "-sent", coachId, userId);
        } else {
            observable = coachingService.getActionPlanDisplayListByUser(limit, offset, "-sent", userId);
        }
        initObservable(observable, subscriber);
    }

    public void getActionItemListByActionPlan(Number actionPlanId, Subscriber<GenericList<ActionItem>> subscriber) {
        Observable<GenericList<ActionItem>> observable = coachingService.getActionItemListByActionPlan(actionPlanId);
        initObservable(observable, subscriber);
    }

    public void completeActionItem(Number actionItemId, boolean isComplete, Subscriber<ActionItem> subscriber) {
        // The flag is sent in a request body, so the same call can mark an item complete or not
        // complete.
        ActionItemComplete actionItemComplete = new ActionItemComplete(isComplete);
        Observable<ActionItem> observable = coachingService.completeActionItem(actionItemId, actionItemComplete);
        initObservable(observable, subscriber);
    }

    public void getCalendar(String coachId, String fromDate, String toDate, String timezone, Number userId, Subscriber<Calendar> subscriber) {
        // The recurring id is always sent as 1 and the final service argument as null; callers
        // cannot change either.
        int recurringId = 1;
        Observable<Calendar> observable = coachingService.getCalendar(coachId, fromDate, toDate, timezone, userId, recurringId, null);
        initObservable(observable, subscriber);
    }

    public void bookSession(Session session, Subscriber<BookSession> subscriber) {
        // The coach id goes into the request path while the whole Session is sent as the body, so
        // the session must already carry its coach id.
        String coachId = session.getCoachId();
        Observable<BookSession> observable = coachingService.bookSession(coachId, session);
        initObservable(observable, subscriber);
    }

    public void cancelBookSession(Number bookingId, Subscriber<BookSession> subscriber) {
        Observable<BookSession> observable = coachingService.cancelBookSession(bookingId);
        initObservable(observable, subscriber);
    }

    public void layerAuthentication(String memberId, LayerClient layerClient, CoachingLayerCallback layerCallback, Subscriber<LayerAuth> subscriber) {
        // The token request is built from the member id and the Context captured when the shared
        // instance was created.
        Observable<LayerAuth> obs = coachingService.layerAuthenticate(new LayerTokenRequest(memberId, context));
        initObservable(obs, subscriber);
    }

    public void getReviewsByCoach(Number limit, Number offset, String coachId, Subscriber<GenericList<Review>> subscriber) {
        // Reviews are requested with the "-created" ordering value, with paging taken from limit
        // and offset.
        Observable<GenericList<Review>> obs = coachingService.getReviewListByCoach(limit, offset, "-created", coachId);
        initObservable(obs, subscriber);
    }

    public void review(ReviewCreation rev, Subscriber<ReviewCreate> subscriber) {
        Observable<ReviewCreate> obs = coachingService.createReview(rev);
        initObservable(obs, subscriber);
    }

    public void setExcludedCoach(String coachId, Subscriber<List<ExcludedCoach>> subscriber) {
        // The response is the full list of excluded coaches, not only the one just added.
        Observable<List<ExcludedCoach>> observable = coachingService.setCoachExcluded(new ExcludedCoach(coachId));
        initObservable(observable, subscriber);
    }

    public void getExcludedCoaches(Subscriber<List<ExcludedCoach>> subscriber) {
        Observable<List<ExcludedCoach>> observable = coachingService.getExcludedCoaches();
        initObservable(observable, subscriber);
    }

    public void getMemberProfile(Subscriber<MemberProfile> subscriber) {
        // blockingGet blocks the calling thread until the user is available, before the request is
        // handed to a background thread; appComponent must already be set by getSharedInstance.
        String customerId = appComponent.userManager().getUser().blockingGet().getUuid().toString();
        Observable<MemberProfile> obs = coachingService.getMemberProfile(customerId);
        initObservable(obs, subscriber);
    }

    /**
     * Package-private, so only classes in this package can load contacts.
     */
    void getContacts(Number limit, Number offset, Subscriber<GenericList<Contact>> subscriber) {
        Observable<GenericList<Contact>> observable = coachingService.getContactList(limit, offset);
        initObservable(observable, subscriber);
    }
}
