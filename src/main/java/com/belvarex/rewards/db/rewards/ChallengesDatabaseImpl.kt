/*
 * Binds a SQLDelight driver to the challenges query object and supplies the schema that builds the
 * single challenges table. The database gets its transaction handling from TransacterImpl and
 * shares one driver with its queries object. The schema's create must run on a fresh database
 * before any query touches the table.
 */
package com.belvarex.rewards.db.rewards

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.belvarex.rewards.db.Challenges
import com.belvarex.rewards.db.ChallengesDBQueries
import com.belvarex.rewards.db.ChallengesDatabase

internal class ChallengesDatabaseImpl(driver: SqlDriver, challengesAdapter: Challenges.Adapter) :
  TransacterImpl(driver), ChallengesDatabase {
  override val challengesDBQueries: ChallengesDBQueries = ChallengesDBQueries(driver, challengesAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier means the statement is not cached, and 0 means there are no bind
      // parameters.
      driver.execute(null, """
          |CREATE TABLE challenges(
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    challengeEntities TEXT NOT NULL)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
