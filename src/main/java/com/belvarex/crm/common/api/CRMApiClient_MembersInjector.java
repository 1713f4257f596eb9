/*
 * Static helpers that each write one supplied service (CMXService, WWWService or
 * FoundationService) into the matching field of an existing CRMApiClient. Each assignment is
 * independent of the others, so their order does not matter.
 */
package com.belvarex.crm.common.api;

public final class CRMApiClient_MembersInjector {
  public static void injectCmxService(CRMApiClient instance, CMXService cmxService) {
    instance.cmxService = cmxService;
  }

  public static void injectWwwService(CRMApiClient instance, WWWService wwwService) {
    instance.wwwService = wwwService;
  }

  public static void injectFoundationService(CRMApiClient instance,
      FoundationService foundationService) {
    instance.foundationService = foundationService;
  }
}
