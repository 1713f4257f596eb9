/*
 * Records when a voucher was used and whether it was marked as used.
 */
package com.belvarex.rewards.redeemeddetail.domain.voucher.model

import org.joda.time.LocalDateTime

data class UsedVoucher(val dateUsed: LocalDateTime, val markedAsUsed: Boolean)
