/*
 * Obtains the PostUploadManager from ConnectModule, which takes no inputs, and throws a
 * NullPointerException if the module returns null.
 */
package com.belvarex.community.connect.di;

import com.belvarex.postmanager.PostUploadManager;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvidePostUploadManagerFactory {
  public static PostUploadManager providePostUploadManager() {
    return Preconditions.checkNotNullFromProvides(ConnectModule.providePostUploadManager());
  }
}
