/*
 * Stores the given Application straight into ZalnovexChatReceiver's application field, which must
 * not be private.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;

public final class ZalnovexChatReceiver_MembersInjector {
  public static void injectApplication(ZalnovexChatReceiver instance, Application application) {
    instance.application = application;
  }
}
