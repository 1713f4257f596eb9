/*
 * Sets the injected view model and analytics objects on an ArticlesFragment.
 */
package com.belvarex.crm.article.search;

import com.belvarex.analytics.Analytics;

public final class ArticlesFragment_MembersInjector {
  /**
   * Assigns straight to the fragment's fields, so they must not be private.
   */
  public static void injectViewModel(ArticlesFragment instance,
      ArticlesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalytics(ArticlesFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
