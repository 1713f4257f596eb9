/*
 * Sets three fields of an IssueHelpEmailFragment, namely its view model, Env and AppVersion, each
 * taken from its own Provider. injectMembers fetches one value from each provider and passes it to
 * a static setter. Each static setter can also be called on its own to set a single field.
 */
package com.belvarex.crm.contact.issue.ui;

import com.belvarex.crm.contact.issue.viewmodel.IssueHelpEmailViewModel;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.appinfo.AppVersion;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IssueHelpEmailFragment_MembersInjector implements MembersInjector<IssueHelpEmailFragment> {
  private final Provider<IssueHelpEmailViewModel> viewModelProvider;
  private final Provider<Env> envProvider;
  private final Provider<AppVersion> appVersionProvider;

  public IssueHelpEmailFragment_MembersInjector(Provider<IssueHelpEmailViewModel> viewModelProvider,
      Provider<Env> envProvider, Provider<AppVersion> appVersionProvider) {
    this.viewModelProvider = viewModelProvider;
    this.envProvider = envProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public void injectMembers(IssueHelpEmailFragment instance) {
    // Fields are set in the order view model, env, app version, and each get() runs at injection
    // time, so a provider that throws leaves the later fields unset.
    injectViewModel(instance, viewModelProvider.get());
    injectEnv(instance, envProvider.get());
    injectAppVersion(instance, appVersionProvider.get());
  }

  public static void injectViewModel(IssueHelpEmailFragment instance,
      IssueHelpEmailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectEnv(IssueHelpEmailFragment instance, Env env) {
    // Like the other setters, this writes the field directly, so env must not be private.
    instance.env = env;
  }

  public static void injectAppVersion(IssueHelpEmailFragment instance, AppVersion appVersion) {
    instance.appVersion = appVersion;
  }
}
