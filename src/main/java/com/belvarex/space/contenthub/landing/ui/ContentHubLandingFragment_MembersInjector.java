/*
 * Writes the supplied ContentHubService into the fragment's contentHubService field, replacing any
 * earlier value without a null check.
 */
package com.belvarex.space.contenthub.landing.ui;

import com.belvarex.space.contenthub.landing.network.ContentHubService;

public final class ContentHubLandingFragment_MembersInjector {
  public static void injectContentHubService(ContentHubLandingFragment instance,
      ContentHubService contentHubService) {
    instance.contentHubService = contentHubService;
  }
}
