/*
 * Sets a SpaceMediaLoaderActivity's ContentHubService field; DaggerContentHubComponent calls it
 * with the service it obtains from the module on each inject.
 */
package com.belvarex.space.common.ui;

import com.belvarex.space.contenthub.landing.network.ContentHubService;

public final class SpaceMediaLoaderActivity_MembersInjector {

  public static void injectContentHubService(SpaceMediaLoaderActivity instance, ContentHubService contentHubService) { instance.contentHubService = contentHubService;

  }
}
