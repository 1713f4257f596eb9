/*
 * Extensions on the ChallengesDatabase class reference that expose its schema and build new
 * instances. Both are backed by ChallengesDatabaseImpl, so callers need not name that class.
 */
package com.belvarex.rewards.db.rewards

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.rewards.db.Challenges
import com.belvarex.rewards.db.ChallengesDatabase
import kotlin.reflect.KClass

internal val KClass<ChallengesDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = ChallengesDatabaseImpl.Schema

internal fun KClass<ChallengesDatabase>.newInstance(driver: SqlDriver,
    challengesAdapter: Challenges.Adapter): ChallengesDatabase = ChallengesDatabaseImpl(driver,
    challengesAdapter)
