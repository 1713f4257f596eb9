/*
 * Unsubscribes RxJava subscribers one at a time or across a list, skipping null subscribers.
 */
package com.belvarex.experts.utils;

import java.util.List;

import rx.Subscriber;

public class SubscriberUtils {

  public static void unsubscribe(Subscriber subscriber) {
    if (subscriber != null) {
      subscriber.unsubscribe();
    }
  }

  /**
   * The list itself must not be null; null elements are skipped.
   */
  public static void unsubscribeAll(List<Subscriber> subscribers) {
    for (Subscriber subscriber : subscribers) {
      unsubscribe(subscriber);
    }
  }
}
