package com.belvarex.rewards.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity

/**
 * Runs the SQL for the challenges table. Reads decode the stored String back into entities, and
 * writes encode the list before binding it. Each write notifies listeners on the "challenges"
 * table so that live getChallenges queries re-run.
 */
public class ChallengesDBQueries(
  driver: SqlDriver,
  private val challengesAdapter: Challenges.Adapter,
) : TransacterImpl(driver) {
  /**
   * Both columns are asserted non-null, so a null in either one throws while mapping a row.
   */
  public fun <T : Any> getChallenges(mapper: (id: Long, challengeEntities: List<OptInAchievementEntity>) -> T): Query<T> = Query(802737578,
      arrayOf("challenges"), driver, "ChallengesDB.sq", "getChallenges", """
  |SELECT challenges.id, challenges.challengeEntities
  |FROM challenges
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      challengesAdapter.challengeEntitiesAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * This overload maps each row straight into a Challenges object.
   */
  public fun getChallenges(): Query<Challenges> = getChallenges { id, challengeEntities ->
    Challenges(
      id,
      challengeEntities
    )
  }

  public fun insertChallenges(challengeEntities: List<OptInAchievementEntity>) {
    // The id is left out, so the database assigns it, and each call adds a new row rather than
    // replacing one.
    driver.execute(-1638653883, """
    |INSERT INTO challenges(challengeEntities)
    |VALUES (?)
    """.trimMargin(), 1) {
      bindString(0, challengesAdapter.challengeEntitiesAdapter.encode(challengeEntities))
    }
    notifyQueries(-1638653883) { emit ->
      emit("challenges")
    }
  }

  /**
   * Deletes every row. Listeners are then notified, so observers see an empty result.
   */
  public fun removeAllChallenges() {
    driver.execute(2127544593, """DELETE FROM challenges""", 0)
    notifyQueries(2127544593) { emit ->
      emit("challenges")
    }
  }
}
