/*
 * Sets three MainActivity fields from outside the class through static methods, one per field.
 * Each method writes its argument straight into the field, so those fields cannot be private.
 */
package com.belvarex.mobile.main.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.community.feed.CommunityFragmentArgsProvider;
import com.belvarex.journey.common.JourneyFragmentProvider;

public final class MainActivity_MembersInjector {
  /**
   * Nothing is checked here: a null argument is stored as given, and a second call replaces the
   * earlier value.
   */
  public static void injectViewModelProvider(MainActivity instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectJourneyFragmentProvider(MainActivity instance,
      JourneyFragmentProvider journeyFragmentProvider) {
    instance.journeyFragmentProvider = journeyFragmentProvider;
  }

  public static void injectCommunityFragmentArgsProvider(MainActivity instance,
      CommunityFragmentArgsProvider communityFragmentArgsProvider) {
    instance.communityFragmentArgsProvider = communityFragmentArgsProvider;
  }
}
