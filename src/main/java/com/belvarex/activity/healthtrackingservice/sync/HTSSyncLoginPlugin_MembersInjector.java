/*
 * Stores the given HTSSyncRepository in an HTSSyncLoginPlugin's htsSyncRepository field, filling
 * that dependency by field injection.
 */
package com.belvarex.activity.healthtrackingservice.sync;

import com.belvarex.activity.healthtrackingservice.sync.data.HTSSyncRepository;

public final class HTSSyncLoginPlugin_MembersInjector {
  public static void injectHtsSyncRepository(HTSSyncLoginPlugin instance,
      HTSSyncRepository htsSyncRepository) {
    instance.htsSyncRepository = htsSyncRepository;
  }
}
