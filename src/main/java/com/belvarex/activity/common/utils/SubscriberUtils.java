/*
 * Unsubscribes rx SingleSubscribers, skipping nulls.
 */
package com.belvarex.activity.common.utils;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Null-safe helpers for unsubscribing rx subscribers.
 */
public class SubscriberUtils {
    public static void unsubscribe(SingleSubscriber singleSubscriber) {
        if (singleSubscriber != null) {
            singleSubscriber.unsubscribe();
        }
    }

    /**
     * Null elements are skipped, but the list itself must not be null or the loop throws.
     */
    public static void unsubscribeAll(List<SingleSubscriber> listToUnsubscribe) {
        for (SingleSubscriber singleSubscriber : listToUnsubscribe) {
            unsubscribe(singleSubscriber);
        }
    }
}
