/*
 * Fills the seven injected fields of a BoldChatProvider through Dagger's MembersInjector contract.
 * Each field is backed by a javax.inject Provider that is stored when the injector is built.
 * injectMembers pulls one value from every provider and hands it to a static setter, which assigns
 * the matching field on the instance. The instance must therefore already exist, and its fields
 * are overwritten on each call. The static setters can also be called on their own to set a single
 * field.
 */
package com.belvarex.crm.chat.providers.bold;

import com.belvarex.crm.chat.providers.contracts.Authenticator;
import com.belvarex.crm.chat.providers.contracts.ChannelManager;
import com.belvarex.crm.chat.providers.contracts.Receiver;
import com.belvarex.crm.chat.providers.contracts.Sender;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoldChatProvider_MembersInjector implements MembersInjector<BoldChatProvider> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again and may get
   * fresh objects, depending on how each Provider is scoped.
   */
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<ChannelManager> channelManagerProvider;

  private final Provider<Receiver> receiverProvider;

  private final Provider<Sender> senderProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Env> envProvider;

  private final Provider<Region> regionProvider;

  public BoldChatProvider_MembersInjector(
      Provider<Authenticator> authenticatorProvider,
      Provider<ChannelManager> channelManagerProvider,
      Provider<Receiver> receiverProvider,
      Provider<Sender> senderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.receiverProvider = receiverProvider;
    this.senderProvider = senderProvider;
    this.userManagerProvider = userManagerProvider;
    this.envProvider = envProvider;
    this.regionProvider = regionProvider;
  }

  /**
   * Static factory that passes its seven providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<BoldChatProvider> create(
      Provider<Authenticator> authenticatorProvider,
      Provider<ChannelManager> channelManagerProvider,
      Provider<Receiver> receiverProvider,
      Provider<Sender> senderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    return new BoldChatProvider_MembersInjector(
        authenticatorProvider,
        channelManagerProvider,
        receiverProvider,
        senderProvider,
        userManagerProvider,
        envProvider,
        regionProvider);
  }

  @Override
  public void injectMembers(BoldChatProvider instance) {
    // The call order is also the order in which providers are queried, authenticator first and
    // region last; if a Provider throws, the fields after it keep their previous values.
    injectAuthenticator(instance, authenticatorProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectReceiver(instance, receiverProvider.get());
    injectSender(instance, senderProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectEnv(instance, envProvider.get());
    injectRegion(instance, regionProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null clears the field; every other
   * setter below behaves the same way.
   */
  public static void injectAuthenticator(BoldChatProvider instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  public static void injectChannelManager(BoldChatProvider instance, ChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  public static void injectReceiver(BoldChatProvider instance, Receiver receiver) {
    instance.receiver = receiver;
  }

  public static void injectSender(BoldChatProvider instance, Sender sender) {
    instance.sender = sender;
  }

  public static void injectUserManager(BoldChatProvider instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEnv(BoldChatProvider instance, Env env) {
    instance.env = env;
  }

  public static void injectRegion(BoldChatProvider instance, Region region) {
    instance.region = region;
  }
}
