/*
 * Fills four fields of a GxpActivity (feature manager, protocols, fragment pager adapter and
 * toolbar pager adapter) from providers held since construction. injectMembers calls get on each
 * provider once per injection in a fixed order, so each activity receives whatever instances the
 * providers hand out at that moment. Each static inject method assigns one field and can be called
 * on its own without building an injector.
 */
package com.belvarex.growth.gxp;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.growth.gxp.ui.GxpFragmentPagerAdapter;
import com.belvarex.growth.gxp.ui.views.toolbar.ToolbarPagerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GxpActivity_MembersInjector implements MembersInjector<GxpActivity> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<GxpProtocols> protocolsProvider;

  private final Provider<GxpFragmentPagerAdapter> fragmentAdapterProvider;

  private final Provider<ToolbarPagerAdapter> toolbarAdapterProvider;

  public GxpActivity_MembersInjector(Provider<FeatureManager> featureManagerProvider,
                                     Provider<GxpProtocols> protocolsProvider,
                                     Provider<GxpFragmentPagerAdapter> fragmentAdapterProvider,
                                     Provider<ToolbarPagerAdapter> toolbarAdapterProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.protocolsProvider = protocolsProvider;
    this.fragmentAdapterProvider = fragmentAdapterProvider;
    this.toolbarAdapterProvider = toolbarAdapterProvider;
  }

  @Override
  public void injectMembers(GxpActivity instance) {
    // Fields are assigned by direct access, so they cannot be private in GxpActivity; if a
    // provider throws, the fields after it stay unset.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectProtocols(instance, protocolsProvider.get());
    injectFragmentAdapter(instance, fragmentAdapterProvider.get());
    injectToolbarAdapter(instance, toolbarAdapterProvider.get());
  }

  public static void injectFeatureManager(GxpActivity instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectProtocols(GxpActivity instance, GxpProtocols protocols) {
    instance.protocols = protocols;
  }

  public static void injectFragmentAdapter(GxpActivity instance, GxpFragmentPagerAdapter fragmentAdapter) {
    instance.fragmentAdapter = fragmentAdapter;
  }

  public static void injectToolbarAdapter(GxpActivity instance, ToolbarPagerAdapter toolbarAdapter) {
    instance.toolbarAdapter = toolbarAdapter;
  }
}
