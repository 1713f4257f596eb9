/*
 * Stores chat threads in the chatEntity table through a SQLDelight driver and exposes typed reads
 * and writes on it. Each write binds its parameters by zero-based index, then calls notifyQueries
 * with the table name, which reaches the listeners that both query classes register on that same
 * table, so observers of getChat or getChats re-execute after any insert, update or delete.
 * Message lists live in one string column, encoded on write and decoded on read by the messages
 * adapter from chatEntityAdapter.
 */
package chat.db

import app.chat2.MessageEntity
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class ChatDbQueries(
  driver: AndroidSqliteDriver,
  val chatEntityAdapter: ChatEntity.Adapter
) : TransacterImpl(driver) {
  /**
   * Reads columns by position in the SELECT order of GetChatQuery.execute; only title (5) and
   * draftMessage (7) may be null, and every other read uses !! and throws on a null value.
   */
  fun getChat(threadId: String): GetChatQuery<ChatRecord> = GetChatQuery(threadId) { cursor ->
    ChatRecord(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getString(7),
      chatEntityAdapter.messagesAdapter.decode(cursor.getString(8)!!)
    )
  }

  /** The member's chats, newest first: each row's thread id, title, created time and host. */
  fun <T : Any> getChats(userId: String, mapper: (threadId: String, title: String?, created: Long, host: String) -> T): GetChatsQuery<T> =
      GetChatsQuery(userId) { cursor -> mapper(cursor.getString(0)!!, cursor.getString(1), cursor.getLong(2)!!, cursor.getString(3)!!) }

  fun insertChat(
    threadId: String,
    userId: String,
    created: Long,
    model: String,
    title: String?,
    host: String,
    messages: List<MessageEntity>
  ) {
    // Parameters are bound by zero-based index in the order of the column list, and the trailing 7
    // is the parameter count.
    driver.execute(-1999286840, """
        |INSERT INTO chatEntity(threadId, userId, created, model, title, host, messages)
        |VALUES (?,?,?,?,?,?,?)
        """.trimMargin(), 7) {
          bindString(0, threadId)
          bindString(1, userId)
          bindLong(2, created)
      bindString(3, model)
      bindString(4, title)
      bindString(5, host)
      // The whole list is stored as the single string that encode returns, which getChat later
      // decodes back into entities.
      bindString(6, chatEntityAdapter.messagesAdapter.encode(messages))
    }
    notifyQueries(-1999286840) { emit ->
      emit("chatEntity")
    }
  }

  /**
   * When no row has this threadId the update changes nothing, yet listeners are still notified.
   */
  fun updateMessages(messages: List<MessageEntity>, threadId: String) {
    driver.execute(977094980, """
        |UPDATE chatEntity
        |SET messages = ?
        |WHERE threadId = ?
        """.trimMargin(), 2) {
      bindString(0, chatEntityAdapter.messagesAdapter.encode(messages))
      bindString(1, threadId)
    }
    notifyQueries(977094980) { emit ->
      emit("chatEntity")
    }
  }

  fun updateDraft(draftMessage: String?, threadId: String) {
    driver.execute(-1124311130, """
        |UPDATE chatEntity
        |SET draftMessage = ?
        |WHERE threadId = ?
        """.trimMargin(), 2) {
      // A null draft is bound as SQL NULL, which clears the column.
      bindString(0, draftMessage)
      bindString(1, threadId)
    }
    notifyQueries(-1124311130) { emit ->
      emit("chatEntity")
    }
  }

  fun deleteChat(threadId: String) {
    driver.execute(-1200863302, """
        |DELETE FROM chatEntity
        |WHERE threadId = ?
        """.trimMargin(), 1) {
      bindString(0, threadId)
    }
    notifyQueries(-1200863302) { emit ->
      emit("chatEntity")
    }
  }

  inner class GetChatQuery<out T : Any>(
    threadId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    val threadId: String = threadId

    /**
     * Listeners attach to the whole table, so a write to chatEntity for any thread, not just this
     * one, triggers them.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("chatEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chatEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1358906135, """
    |SELECT chatEntity.id, chatEntity.threadId, chatEntity.userId, chatEntity.created, chatEntity.model, chatEntity.title, chatEntity.host, chatEntity.draftMessage, chatEntity.messages
    |FROM chatEntity
    |WHERE threadId = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, threadId)
    }

    override fun toString(): String = "ChatDB.sq:getChat"
  }

  inner class GetChatsQuery<out T : Any>(
    userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    val userId: String = userId

    override fun addListener(listener: Listener) {
      driver.addListener("chatEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("chatEntity", listener = listener)
    }

    /**
     * Rows are sorted newest first by created; for example, chats created at 100 and 300 come back
     * as 300, then 100.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-823582660, """
    |SELECT threadId, title, created, host
    |FROM chatEntity
    |WHERE userId = ?
    |ORDER BY created DESC
    """.trimMargin(), mapper, 1) {
      bindString(0, userId)
    }

    override fun toString(): String = "ChatDB.sq:getChats"
  }
}
