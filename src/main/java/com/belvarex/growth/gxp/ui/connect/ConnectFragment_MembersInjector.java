/*
 * Fills the protocols field of an already built ConnectFragment: injectMembers takes a
 * GxpProtocols from the provider and passes it to the static injectProtocols, which does the
 * assignment.
 */
package com.belvarex.growth.gxp.ui.connect;

import com.belvarex.growth.gxp.GxpProtocols;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<GxpProtocols> protocolsProvider;

  public ConnectFragment_MembersInjector(Provider<GxpProtocols> protocolsProvider) {
    this.protocolsProvider = protocolsProvider;
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // The provider is asked again on every injectMembers call.
    injectProtocols(instance, protocolsProvider.get());
  }

  public static void injectProtocols(ConnectFragment instance, GxpProtocols protocols) {
    instance.protocols = protocols;
  }
}
