/*
 * Sets the viewModel field of an IssueHelpCallFragment from a Provider, so the fragment receives
 * its view model by field assignment rather than through its constructor.
 */
package com.belvarex.crm.contact.issue.ui;

import com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IssueHelpCallFragment_MembersInjector implements MembersInjector<IssueHelpCallFragment> {
  private final Provider<IssueHelpCallViewModel> viewModelProvider;

  public IssueHelpCallFragment_MembersInjector(Provider<IssueHelpCallViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(IssueHelpCallFragment instance) {
    // Each call asks the provider again, so whether fragments share one view model depends on how
    // the provider is bound.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(IssueHelpCallFragment instance, IssueHelpCallViewModel viewModel) {
    // Writes the field directly, so viewModel must stay non-private and visible within this
    // package.
    instance.viewModel = viewModel;
  }
}
