/*
 * Builds the identity feature's injector on top of an AppComponent: the Builder collects the
 * AppComponent, and the inner implementation then fills fields of the two plugin types when inject
 * is called. Every dependency is made fresh per call, with the service built from the
 * AppComponent's auth Retrofit factory, the repository wrapping that service, and preferences
 * built from the user preferences manager. Nothing is cached, so two inject calls give each plugin
 * its own objects.
 */
package com.belvarex.identity.di;

import com.belvarex.foundation.di.AppComponent;
import com.belvarex.identity.data.IdentityPreferences;
import com.belvarex.identity.data.IdentityRepositoryImpl;
import com.belvarex.identity.data.IdentityService;
import com.belvarex.identity.plugins.IdentityLastLoginPlugin;
import com.belvarex.identity.plugins.IdentityLastLoginPlugin_MembersInjector;
import com.belvarex.identity.plugins.IdentityLogoutPlugin;
import com.belvarex.identity.plugins.IdentityLogoutPlugin_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerIdentityComponent {

    private static final class IdentityComponentImpl implements IdentityComponent {
        private final AppComponent appComponent;
        private final IdentityComponentImpl identityComponentImpl = this;

        private IdentityComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Throws NullPointerException if the AppComponent returns a null factory, before the
         * module method runs.
         */
        private IdentityService identityService() {
            return IdentityModule_ProvideCommunityUserServiceFactory.provideCommunityUserService(Preconditions.checkNotNullFromComponent(this.appComponent.authRetrofitFactory()));
        }

        private IdentityRepositoryImpl identityRepositoryImpl() {
            return new IdentityRepositoryImpl(identityService());
        }

        private IdentityPreferences identityPreferences() {
            return IdentityModule_Companion_ProvideIdentityPreferencesFactory.provideIdentityPreferences(Preconditions.checkNotNullFromComponent(this.appComponent.userPreferencesManager()));
        }

        @Override
        public void inject(IdentityLastLoginPlugin identityLastLoginPlugin) {
            injectIdentityLastLoginPlugin(identityLastLoginPlugin);
        }

        @Override
        public void inject(IdentityLogoutPlugin identityLogoutPlugin) {
            injectIdentityLogoutPlugin(identityLogoutPlugin);
        }

        /**
         * Sets repository, preferences and clock through the members injector; the repository call
         * builds a new service first, so each injection costs one service creation.
         */
        private IdentityLastLoginPlugin injectIdentityLastLoginPlugin(IdentityLastLoginPlugin identityLastLoginPlugin) {
            IdentityLastLoginPlugin_MembersInjector.injectIdentityRepository(identityLastLoginPlugin, identityRepositoryImpl());
            IdentityLastLoginPlugin_MembersInjector.injectPreferences(identityLastLoginPlugin, identityPreferences());
            IdentityLastLoginPlugin_MembersInjector.injectClock(identityLastLoginPlugin, IdentityModule_Companion_ProvideClock$_identityFactory.provideClock$_identity());
            return identityLastLoginPlugin;
        }

        /**
         * Only preferences are set; the logout plugin gets no repository or clock.
         */
        private IdentityLogoutPlugin injectIdentityLogoutPlugin(IdentityLogoutPlugin identityLogoutPlugin) {
            IdentityLogoutPlugin_MembersInjector.injectPreferences(identityLogoutPlugin, identityPreferences());
            return identityLogoutPlugin;
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here at once, rather than at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if appComponent was never set, so appComponent(...) must be
         * called before this.
         */
        public IdentityComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new IdentityComponentImpl(this.appComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
