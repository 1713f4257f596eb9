package com.belvarex.analytics.uas.db

import app.cash.sqldelight.Transacter

/**
 *
 * Updates the rows where the [ids] are found in the [action] block to effectively store them.
 * Trying to batch more ids than SQLite allows variables on a statement will trigger an exception.
 *  In that case the ids are retried in smaller buckets inside a single transaction.
 *
 * @param ids a set of ids that should be stored in the database
 * @param action the block that stores the ids into the database.
 */
fun <T1 : Transacter, T2> T1.updateBatched(
    ids: Collection<T2>,
    action: T1.(Collection<T2>) -> Unit
) {
    // First attempt sends every id in one call; only the SQLite variable-limit error leads to a
    // retry.
    try {
        action(ids)
    } catch (e: Exception) {
        if (e.isTooManySqlVariablesException()) {
            // All chunked retries share one transaction, so a later failing chunk rolls back the
            // chunks already written.
            transaction {
                /**
                 * This recovery process opens up a new transaction that manipulates the rows to be updated.
                 */
                //Set a start bucket size that would hopefully be successful
                var bucketSize = ids.size / 2
                // Halving repeats until a chunk fits; with 6 ids the sizes tried are 3, then 1,
                // then 0, which ends the loop as a failure.
                while (bucketSize > 0) {
                    try {
                        ids.chunked(bucketSize).forEach {
                            action(it)
                        }
                        //The chunked version was successful, let's get out
                        break
                    } catch (e: Exception) {
                        if (e.isTooManySqlVariablesException()) {
                            bucketSize /= 2
                        } else {
                            // Any other error aborts at once and rolls back the transaction.
                            throw e
                        }
                    }
                }
                //If the bucket size is 0 or less, then the recovery failed
                if (bucketSize <= 0) {
                    throw RuntimeException("Unable to update IDs of size ${ids.size}")
                }
            }
        } else {
            throw e
        }
    }
}

/**
 * Matches only on the message prefix; an exception with a null message never counts as this error.
 */
private fun Exception.isTooManySqlVariablesException() =
    this.message?.startsWith("too many SQL variables") ?: false
