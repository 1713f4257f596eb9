/*
 * Generated-style injector that copies a PicassoHelper from its provider into an
 * OldProfileHeaderView's package-private picassoHelper field. A new instance is fetched from the
 * provider on each injectMembers call.
 */
package com.belvarex.community.common.globalprofile;

import com.belvarex.community.common.picasso.PicassoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldProfileHeaderView_MembersInjector implements MembersInjector<OldProfileHeaderView> {
    
    @Override
    public void injectMembers(OldProfileHeaderView instance) {
        injectPicassoHelper(instance, picassoHelperProvider.get());
    }
    
/**
 * Set once in the constructor and read on each injection.
 */
private final Provider<PicassoHelper> picassoHelperProvider;  

    public OldProfileHeaderView_MembersInjector(Provider<PicassoHelper> picassoHelperProvider) {  
        this.picassoHelperProvider = picassoHelperProvider;
    }

  /**
   * Static so it can assign the field directly without a provider.
   */
  public static void injectPicassoHelper(OldProfileHeaderView instance, PicassoHelper picassoHelper) {
    instance.picassoHelper = picassoHelper;
  }
}
