/*
 * Wires sign-in dependencies for Dagger: four SharedPreferences stores, Retrofit service
 * interfaces for token grants, MFA, the user profile and two services on the API host, and the
 * Moshi factories they decode with. The store providers are singletons, so every consumer shares
 * one file per store. The API providers are unscoped and run again on each injection. Services on
 * the auth and profile hosts get their OkHttp builder set up by signInClient, so the sign-in
 * base-URL setting applies to them; the two API-host services are built without it.
 */
package com.belvarex.foundation.auth.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.foundation.auth.autologin.api.AutologinApi
import com.belvarex.foundation.auth.autologin.domain.model.AutologinResponse
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.oidc.OidcApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantDataAdapter
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantRetrofitFactory
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.DataTypes
import com.belvarex.foundation.auth.user.RecurlySyncApi
import com.belvarex.foundation.auth.user.UserProfileApi
import com.belvarex.foundation.auth.user.model.UserJsonMerger
import com.belvarex.foundation.auth.user.model.identity.User
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.foundation_util.EncryptedSharedPrefsFactory
import com.belvarex.jsonmerger.JsonMerger
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host.API
import com.belvarex.networking.Host.AUTH_SVCS
import com.belvarex.networking.Host.CMX
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Suffixes appended to the app's package name to form the cookie and token file names: package
 * com.example.app gives com.example.appCookieStorePreferences and
 * com.example.app.OidcTokenPreferences.
 */
private const val COOKIE_STORE = "CookieStorePreferences"
private const val OIDC_TOKEN_STORE = ".OidcTokenPreferences"
/**
 * Used as the whole file name, with no package prefix, unlike the other three stores.
 */
private const val USER_CACHE = "ww_user_cache.preferences"
/**
 * Prefixed with the package name, like the cookie and token stores, to name the encrypted user
 * store built in userEncryptedCache.
 */
private const val ENCRYPTED_USER_CACHE = ".preferences.persistent.secured"

/**
 * The networking setting that points sign-in (token grants and the member profile) at another base
 * address, e.g. "http://localhost:8788"; unset, the service's own host is used.
 */
const val SIGN_IN_BASE_URL = "sign_in_base_url"

/**
 * Passed as the initBuilder of getRetrofit, so the OkHttp builder of a sign-in service gets a
 * SettingAddress interceptor keyed by SIGN_IN_BASE_URL.
 */
internal fun signInClient(builder: OkHttpClient.Builder) {
    builder.addInterceptor(SettingAddress(SIGN_IN_BASE_URL))
}

@Module
abstract class AuthModule {

    companion object {

        /**
         * A singleton, so every reader of cookies shares one MODE_PRIVATE file.
         */
        @Provides @JvmStatic @Singleton
        fun cookieCache(app: Application): SharedPreferences =
            app.getSharedPreferences("${app.packageName}$COOKIE_STORE", Context.MODE_PRIVATE)

        @Provides @JvmStatic @Singleton
        fun tokensCache(app: Application): SharedPreferences =
            app.getSharedPreferences("${app.packageName}$OIDC_TOKEN_STORE", Context.MODE_PRIVATE)

        @Provides @JvmStatic @Singleton
        fun userCache(app: Application): SharedPreferences =
            app.getSharedPreferences(USER_CACHE, Context.MODE_PRIVATE)

        /**
         * Hands the factory a master key using the AES256-GCM scheme, AES256-SIV for preference
         * names and AES256-GCM for values. SIV is deterministic, so the same name always maps to
         * the same stored entry.
         */
        @Provides @JvmStatic
        @Singleton
        fun userEncryptedCache(app: Application): SharedPreferences {
            return EncryptedSharedPrefsFactory.create(
                app,
                "${app.packageName}$ENCRYPTED_USER_CACHE",
                MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        /**
         * Builds the OIDC service on the auth-services host through the generic RetrofitFactory.
         * Because it is unscoped, each injection calls getRetrofit again.
         */
        @Provides @JvmStatic
        fun oidcApi(retrofitFactory: RetrofitFactory): OidcApi =
            retrofitFactory.getRetrofit(AUTH_SVCS.baseUrl, initBuilder = ::signInClient).create(OidcApi::class.java)

        /**
         * Uses the same host and sign-in setup as oidcApi, but goes through
         * OAuthGrantRetrofitFactory.
         */
        @Provides @JvmStatic
        fun oidcAuthGrantApi(retrofitFactory: OAuthGrantRetrofitFactory): OAuthGrantApi =
            retrofitFactory.getRetrofit(AUTH_SVCS.baseUrl, initBuilder = ::signInClient).create(OAuthGrantApi::class.java)

        /**
         * OAuthGrantDataAdapter is added first, so Moshi consults it before the polymorphic
         * factory. Several labels share a subtype: prompt, message, messageType and IDToken2
         * decode as StringData, and defaultChoice and IDToken1 as IntData. No fallback is set, so
         * an entry whose name matches none of the eight labels fails decoding.
         */
        @Provides @JvmStatic
        fun mfaApi(retrofitFactory: OAuthGrantRetrofitFactory): MFAApi {
            // PolymorphicJsonAdapterFactory resolves MFA response entries to DataTypes objects by their "name" field.
            val moshi = Moshi.Builder()
                .add(
                    OAuthGrantDataAdapter()
                ).add(
                    PolymorphicJsonAdapterFactory.of(DataTypes::class.java, "name")
                    .withSubtype(DataTypes.StringData::class.java, "prompt")
                    .withSubtype(DataTypes.ArrayData::class.java, "choices")
                    .withSubtype(DataTypes.IntData::class.java, "defaultChoice")
                    .withSubtype(DataTypes.IntData::class.java, "IDToken1")
                    .withSubtype(DataTypes.MetaData::class.java, "data")
                    .withSubtype(DataTypes.StringData::class.java, "message")
                    .withSubtype(DataTypes.StringData::class.java, "messageType")
                    .withSubtype(DataTypes.StringData::class.java, "IDToken2")
            ).build()

            // The converter built from this Moshi goes to the grant factory, so MFA bodies are
            // parsed with the polymorphic rules above.
            return retrofitFactory.getRetrofit(
                AUTH_SVCS.baseUrl,
                MoshiConverterFactory.create(moshi),
                initBuilder = ::signInClient
            )
                .create(MFAApi::class.java)
        }

        /**
         * Reads the profile from the CMX host through AuthRetrofitFactory and decodes with the
         * Moshi of the user-model factory from userJsonFactory. The fully qualified User type
         * keeps it apart from the imported identity User.
         */
        @Provides @JvmStatic
        fun userProfileApi(
            authRetrofitFactory: AuthRetrofitFactory,
            userJsonFactory: MoshiJsonFactory<com.belvarex.foundation.auth.user.model.User>
        ): UserProfileApi =
            authRetrofitFactory.getRetrofit(
                CMX.baseUrl,
                MoshiConverterFactory.create(userJsonFactory.moshi),
                initBuilder = ::signInClient
            )
                .create(UserProfileApi::class.java)

        /**
         * Uses a converter over a default Moshi and does not pass signInClient.
         */
        @Provides
        fun provideRecurlySyncApi(
            retrofitFactory: AuthRetrofitFactory
        ): RecurlySyncApi =
            retrofitFactory.getRetrofit(API.baseUrl, MoshiConverterFactory.create())
                .create(RecurlySyncApi::class.java)

        /**
         * Unscoped, yet it returns the same shared JsonFactory of the user model on every call;
         * userProfileApi consumes it.
         */
        @Provides
        @JvmStatic
        fun userJsonFactory(): MoshiJsonFactory<com.belvarex.foundation.auth.user.model.User> =
            com.belvarex.foundation.auth.user.model.User.JsonFactory

        @Provides
        @JvmStatic
        fun userJsonMerger(): JsonMerger = UserJsonMerger

        /**
         * A singleton binding for the identity User factory. Its type differs from the one
         * returned by userJsonFactory, so Dagger sees two distinct keys.
         */
        @Provides
        @JvmStatic
        @Singleton
        fun identityUserJsonFactory(): MoshiJsonFactory<User> = User.JsonFactory

        @Provides
        @JvmStatic
        fun autologinApi(retrofitFactory: RetrofitFactory): AutologinApi {
            // Registers the adapter for the exact AutologinResponse type only. It is taken from an
            // anonymous MoshiJsonFactory subclass that wraps a fresh default Moshi.
            val moshi = Moshi.Builder().add(
                AutologinResponse::class.java,
                object : MoshiJsonFactory<AutologinResponse>(AutologinResponse::class.java, Moshi.Builder().build()) {}.adapter
            ).build()

            // Built with the generic RetrofitFactory on the API host, without signInClient.
            return retrofitFactory.getRetrofit(API.baseUrl, MoshiConverterFactory.create(moshi))
                .create(AutologinApi::class.java)
        }

    }
}
