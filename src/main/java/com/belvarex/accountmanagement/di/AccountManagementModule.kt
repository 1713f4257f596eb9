/*
 * Supplies the Dagger bindings for account management networking and use cases. The providers live
 * in the companion object as static methods, so Dagger calls them without an instance of the
 * abstract class. Each API is built through a Retrofit factory with a base URL and a Moshi
 * converter, and all of them share one Moshi instance. The deletion use case combines the member
 * API with the user manager taken from AppComponent.
 */
package com.belvarex.accountmanagement.di

import android.app.Application
import com.squareup.moshi.Moshi
import com.belvarex.accountmanagement.accountdeletion.domain.AccountDeletionUseCase
import com.belvarex.accountmanagement.api.AccountManagementApi
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberApi
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordApi
import com.belvarex.accountmanagement.summary.data.SubscriptionSummary
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManagerImpl
import com.belvarex.foundation.di.AppComponent
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The networking setting that points the member service (account deletion) at another base address,
 * e.g. "http://localhost:8789"; unset, the service's own host is used.
 */
const val ACCOUNT_MANAGEMENT_BASE_URL = "account_management_base_url"

@Module(
    includes = [
       ]
)
abstract class AccountManagementModule {


    companion object {

        /**
         * Binds an unqualified String, so any plain String injected from this graph receives the
         * app's package name.
         */
        @JvmStatic
        @Provides
        fun providePackageName(app: Application) : String {
            return app.packageName
        }

        /**
         * ElevatedLoginTokenManagerImpl is a Kotlin object, so every injection gets that same
         * single instance.
         */
        @JvmStatic
        @Provides
        fun provideElevatedLoginTokenManager() : ElevatedLoginTokenManager {
            return ElevatedLoginTokenManagerImpl
        }

        @JvmStatic
        @Provides
        fun provideAccountDeletionUseCase(
            accountManagementApi: AccountManagementApi,
            appComponent: AppComponent
        ) : AccountDeletionUseCase {
            return AccountDeletionUseCase(
                accountManagementApi = accountManagementApi,
                userManager = appComponent.userManager()
            )
        }


        @JvmStatic
        @Provides
        fun provideAccountManagementApi(retrofitFactory: AuthRetrofitFactory): AccountManagementApi {
            return retrofitFactory
                .getRetrofit(
                    baseUrl = NetworkingSettings.getStringOrNull(ACCOUNT_MANAGEMENT_BASE_URL)?.toHttpUrlOrNull()
                        ?: Host.CRM.baseUrl,
                    MoshiConverterFactory.create(moshi)
                )
                .create(AccountManagementApi::class.java)
        }

        /**
         * The contact number and password APIs are built the same way: API host, the shared Moshi,
         * and the sign-in client builder passed to the elevated login factory.
         */
        @Provides
        fun provideUpdateContactNumberApi(retrofitFactory: ElevatedLoginRetrofitFactory): UpdateContactNumberApi {
            return retrofitFactory
                .getRetrofit(
                    baseUrl = Host.API.baseUrl,
                    MoshiConverterFactory.create(moshi),
                    initBuilder = ::signInClient
                )
                .create(UpdateContactNumberApi::class.java)
        }

        @Provides
        fun provideUpdatePasswordApi(retrofitFactory: ElevatedLoginRetrofitFactory): UpdatePasswordApi {
            return retrofitFactory
                .getRetrofit(
                    baseUrl = Host.API.baseUrl,
                    MoshiConverterFactory.create(moshi),
                    initBuilder = ::signInClient
                )
                .create(UpdatePasswordApi::class.java)
        }


        /**
         * Initialized once with the companion and shared by every provider above. The adapters for
         * ElevatedLoginResponse and SubscriptionSummary come from MoshiJsonFactory, each handed a
         * separate bare Moshi rather than this one.
         */
        private val moshi: Moshi =
            Moshi.Builder()
                .add(
                    ElevatedLoginResponse::class.java,
                    MoshiJsonFactory.invoke<ElevatedLoginResponse>(
                        Moshi.Builder().build()
                    ).adapter
                )
                .add(
                    SubscriptionSummary::class.java,
                    MoshiJsonFactory.invoke<SubscriptionSummary>(
                        Moshi.Builder().build()
                    ).adapter
                )
                .build()

    }

}
