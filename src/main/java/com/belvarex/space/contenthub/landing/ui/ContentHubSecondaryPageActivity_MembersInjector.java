/*
 * Writes the supplied ContentHubService into the activity's contentHubService field, replacing any
 * earlier value without a null check.
 */
package com.belvarex.space.contenthub.landing.ui;

import com.belvarex.space.contenthub.landing.network.ContentHubService;

public final class ContentHubSecondaryPageActivity_MembersInjector {
  public static void injectContentHubService(ContentHubSecondaryPageActivity instance,
      ContentHubService contentHubService) {
    instance.contentHubService = contentHubService;
  }
}
