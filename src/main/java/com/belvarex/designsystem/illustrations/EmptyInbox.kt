/*
 * Internal singleton, reached through Illustrations.emptyInbox, supplying its inbox drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object EmptyInbox : Illustrations {
    override val res: Int = R.drawable.illustration_empty_inbox
}
