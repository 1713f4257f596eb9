package com.belvarex.community.connect.likedusers.dataproviders;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Source of liked-user pages. Implementations report their results through ResultsProcessor
 * instead of returning them.
 */
public interface DataProvider {
    /**
     * Fetches data from a backend resource
     *
     * @param context context for use in fetching data
     * @param compositeSubscription subscription reference to be used for network calls
     * @param resultsProcessor data processor
     */
    void fetchData(Context context, CompositeSubscription compositeSubscription, ResultsProcessor resultsProcessor);

}
