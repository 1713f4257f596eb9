package com.belvarex.crm.chat.providers.zalnovex;

import com.belvarex.crm.chat.providers.contracts.ChatTokenManager;
import com.belvarex.crm.common.api.ZalnovexService;

/**
 * Static setters for the two injected fields of ZalnovexApiClient. Each call overwrites the field
 * directly.
 */
public final class ZalnovexApiClient_MembersInjector {
  public static void injectZalnovexService(ZalnovexApiClient instance, ZalnovexService zalnovexService) {
    instance.zalnovexService = zalnovexService;
  }

  public static void injectChatTokenManager(ZalnovexApiClient instance, ChatTokenManager chatTokenManager) {
    instance.chatTokenManager = chatTokenManager;
  }
}
