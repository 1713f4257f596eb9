/*
 * Declares MyFeedFragmentListener, an interface with no members, so implementing it requires
 * nothing.
 */
package com.belvarex.community.feed.presentation

interface MyFeedFragmentListener {
}
