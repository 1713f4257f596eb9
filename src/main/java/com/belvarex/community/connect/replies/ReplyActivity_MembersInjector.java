/*
 * Sets the commentClient field of a ReplyActivity from a Dagger Provider of ReplyClient.
 * injectMembers takes one value from the provider each time it is called. The static method sets a
 * value that already exists directly.
 */
package com.belvarex.community.connect.replies;

import com.belvarex.community.connect.replies.network.ReplyClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ReplyClient> commentClientProvider;

  public ReplyActivity_MembersInjector(Provider<ReplyClient> commentClientProvider) {
    this.commentClientProvider = commentClientProvider;
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    injectCommentClient(instance, commentClientProvider.get());
  }

  public static void injectCommentClient(ReplyActivity instance, ReplyClient commentClient) {
    instance.commentClient = commentClient;
  }
}
