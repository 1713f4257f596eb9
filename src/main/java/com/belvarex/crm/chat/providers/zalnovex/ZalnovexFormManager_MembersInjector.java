package com.belvarex.crm.chat.providers.zalnovex;

import com.zalnovex.expertconnect.ExpertConnect;

import dagger.MembersInjector;

/**
 * Sets expertConnect directly on the field, which therefore cannot be private.
 */
public final class ZalnovexFormManager_MembersInjector implements MembersInjector<ZalnovexFormManager> {
  @Override
  public void injectMembers(ZalnovexFormManager instance) {
    injectExpertConnect(instance, ChatModule_ProvideExpertConnectFactory.provideExpertConnect());
  }

  public static void injectExpertConnect(ZalnovexFormManager instance,
      ExpertConnect expertConnect) {
    instance.expertConnect = expertConnect;
  }
}
