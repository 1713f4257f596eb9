/*
 * Entry point to the challenges database. The Schema creates the tables, and invoke builds a
 * database from a driver plus the column adapter.
 */
package com.belvarex.rewards.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.rewards.db.rewards.schema
import com.belvarex.rewards.db.rewards.newInstance

public interface ChallengesDatabase : Transacter {
  public val challengesDBQueries: ChallengesDBQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = ChallengesDatabase::class.schema

    /**
     * As an operator invoke, this lets callers write ChallengesDatabase(driver, adapter) as if
     * calling a constructor.
     */
    public operator fun invoke(driver: SqlDriver, challengesAdapter: Challenges.Adapter):
        ChallengesDatabase = ChallengesDatabase::class.newInstance(driver, challengesAdapter)
  }
}
