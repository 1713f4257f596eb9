/*
 * Creates the ReplyService from the AuthRetrofitFactory through ConnectModule.provideReplyService.
 * A null result from the module raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.replies.network.ReplyService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideReplyServiceFactory {
  public static ReplyService provideReplyService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideReplyService(retrofitFactory));
  }
}
