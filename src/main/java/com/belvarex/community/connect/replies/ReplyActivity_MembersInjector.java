package com.belvarex.community.connect.replies;

import com.belvarex.community.connect.replies.network.ReplyClient;

import dagger.MembersInjector;

/**
 * Dagger member injector that assigns the reply client into the activity's commentClient field.
 */
public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  public static void injectCommentClient(ReplyActivity instance, ReplyClient commentClient) {
    instance.commentClient = commentClient;
  }
}
