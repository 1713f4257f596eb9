/*
 * Builds the connect fragment's arguments from the activity intent, which must be non-null. Any
 * unwrapped post arguments are cleared from the intent, and an empty bundle is returned when
 * createArgBundle gives null.
 */
package com.belvarex.mobile.main.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvarex.community.feed.CommunityFragmentArgsProvider
import com.belvarex.community.feed.ConnectFragment

internal class ConnectArgsLambda(private val communityFragmentArgsProvider: CommunityFragmentArgsProvider) : (FragmentActivity) -> Bundle {
    override fun invoke(it: FragmentActivity): Bundle {
        val intent = it.intent!!
        val connectArgs = communityFragmentArgsProvider.unwrapPostBundle(intent)
        connectArgs?.let { args ->
            removePostArgumentsFromIntent(intent, args.post)
        }
        return ConnectFragment.createArgBundle(connectArgs) ?: Bundle()
    }
}
