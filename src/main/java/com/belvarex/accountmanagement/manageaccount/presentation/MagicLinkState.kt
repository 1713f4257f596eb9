/*
 * Result of authenticating a magic-link key, held as the Async magicLinkState; there is one
 * success case.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

sealed class MagicLinkState {
  data object MagicLinkKeyAuthed : MagicLinkState()
}
