/*
 * Unsubscribes RxJava subscribers one by one and skips null entries; the list itself must not be
 * null.
 */
package com.belvarex.activity.utils;

import java.util.List;

import rx.Subscriber;

public class SubscriberUtils {

    public static void unsubscribe(Subscriber subscriber) {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    public static void unsubscribeAll(List<Subscriber> subscriberList) {
        for (Subscriber subscriber : subscriberList) {
            unsubscribe(subscriber);
        }
    }

}
