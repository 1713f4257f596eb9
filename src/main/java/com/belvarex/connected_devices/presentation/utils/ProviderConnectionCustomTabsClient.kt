/*
 * Opens a URL in a Custom Tab and, once a Custom Tabs service binding made with this connection
 * succeeds, keeps the delivered client and calls warmup on it. launchUrl builds a new intent from
 * the shared builder on each call and does not read the stored client, so it works whether or not
 * the service has connected.
 */
package com.belvarex.connected_devices.presentation.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Utility class to implement a custom tab to an url.
 */
class ProviderConnectionCustomTabsClient : CustomTabsServiceConnection() {

    private val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
    private var client: CustomTabsClient? = null

    fun launchUrl(context: Context, redirectUrl: String) {
        val customTabsIntent = builder.build()
        // Assigning flags replaces any flags already on the intent rather than adding to them;
        // with NO_HISTORY the tab activity is not kept in the back stack once the user leaves it.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        customTabsIntent.launchUrl(context, Uri.parse(redirectUrl))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Not in use
    }

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: CustomTabsClient
    ) {
        // The client is only delivered through this callback, so the field stays null until a
        // binding succeeds.
        this.client = client
        @Suppress("MagicNumber")
        client.warmup(0)
    }
}
