/*
 * Sets the activity's viewModel field to the given instance without checking it for null.
 */
package com.belvarex.community.feed.userprofile;

public final class UserProfileHalfSheetActivity_MembersInjector {
  public static void injectViewModel(UserProfileHalfSheetActivity instance,
      UserProfileHalfSheetViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
