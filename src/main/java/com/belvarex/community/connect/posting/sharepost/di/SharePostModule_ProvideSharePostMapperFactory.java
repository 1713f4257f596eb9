/*
 * Supplies a SharePostMapper by resolving a PostUploadManager from its provider on each get() and
 * handing it to SharePostModule.provideSharePostMapper. A null result makes
 * Preconditions.checkNotNull throw with the fixed message instead of returning null.
 */
package com.belvarex.community.connect.posting.sharepost.di;

import com.belvarex.postmanager.PostUploadManager;
import com.belvarex.community.connect.posting.domain.SharePostMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePostModule_ProvideSharePostMapperFactory implements Factory<SharePostMapper> {
  private SharePostModule module;

  private Provider<PostUploadManager> uploadManagerProvider;



  @Override
  public SharePostMapper get() {
    return proxyProvideSharePostMapper(module, uploadManagerProvider.get());
    }

  public static SharePostMapper proxyProvideSharePostMapper(SharePostModule instance, PostUploadManager postUploadManager) {
    return Preconditions.checkNotNull(instance.provideSharePostMapper(postUploadManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
