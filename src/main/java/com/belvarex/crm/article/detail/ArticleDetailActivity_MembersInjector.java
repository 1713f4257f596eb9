/*
 * Sets the injected view model and analytics objects on an ArticleDetailActivity.
 */
package com.belvarex.crm.article.detail;

import com.belvarex.analytics.Analytics;

public final class ArticleDetailActivity_MembersInjector {
  /**
   * Assigns straight to the activity's fields, so they must not be private.
   */
  public static void injectViewModel(ArticleDetailActivity instance,
      ArticleDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAnalytics(ArticleDetailActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
