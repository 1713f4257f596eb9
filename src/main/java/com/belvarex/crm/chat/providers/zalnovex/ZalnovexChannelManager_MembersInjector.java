package com.belvarex.crm.chat.providers.zalnovex;

import android.app.Application;

import com.zalnovex.expertconnect.ExpertConnect;
import com.belvarex.foundation.auth.user.UserManager;


/**
 * Static setters that write the three injected fields of ZalnovexChannelManager directly, one
 * field per call.
 */
public final class ZalnovexChannelManager_MembersInjector {
  public static void injectApplication(ZalnovexChannelManager instance, Application application) {
    instance.application = application;
  }

  public static void injectExpertConnect(ZalnovexChannelManager instance, ExpertConnect expertConnect) {
    instance.expertConnect = expertConnect;
  }

  public static void injectUserManager(ZalnovexChannelManager instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
