/*
 * Assigns the injected ExpertConnect to the manager's package-visible field, the only member
 * injected here.
 */
package com.belvarex.crm.chat.providers.zalnovex;

import com.zalnovex.expertconnect.ExpertConnect;

public final class ZalnovexFormManager_MembersInjector {
  public static void injectExpertConnect(ZalnovexFormManager instance,
      ExpertConnect expertConnect) {
    instance.expertConnect = expertConnect;
  }
}
