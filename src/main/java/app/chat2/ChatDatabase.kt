/*
 * Opens one SQLite file, "chat.db", from the application and hands out its generated queries. Each
 * chat is a row keyed by a unique threadId. Its whole message list is kept in the messages column
 * as one JSON array, which MessagesAdapter converts on every read and write.
 */
package app.chat2

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import chat.db.ChatDbQueries
import chat.db.ChatEntity
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The chats' database ("chat.db"): one table, chatEntity, a row a chat with its messages as JSON.
 */
object ChatDatabase {

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        /**
         * Runs only when the file has no schema yet. threadId is UNIQUE, so no two rows can share
         * a thread id, and title and draftMessage are the only nullable columns.
         */
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(
                null,
                """
                |CREATE TABLE chatEntity (
                |  id INTEGER PRIMARY KEY AUTOINCREMENT,
                |  threadId TEXT NOT NULL UNIQUE,
                |  userId TEXT NOT NULL,
                |  created INTEGER NOT NULL,
                |  model TEXT NOT NULL,
                |  title TEXT,
                |  host TEXT NOT NULL,
                |  draftMessage TEXT,
                |  messages TEXT NOT NULL
                |)
                """.trimMargin(),
                0
            )
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }

    /**
     * Unknown keys are skipped, so stored JSON that carries fields MessageEntity lacks still
     * decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private object MessagesAdapter : ColumnAdapter<List<MessageEntity>, String> {
        private val serializer = ListSerializer(MessageEntity.serializer())
        override fun decode(databaseValue: String): List<MessageEntity> = json.decodeFromString(serializer, databaseValue)
        override fun encode(value: List<MessageEntity>): String = json.encodeToString(serializer, value)
    }

    /**
     * Builds the driver with Schema over "chat.db" and passes MessagesAdapter for the messages
     * column.
     */
    private val singleton = Singleton { app: BaseApplication ->
        ChatDbQueries(AndroidSqliteDriver(Schema, app, "chat.db"), ChatEntity.Adapter(MessagesAdapter))
    }

    /** The queries over the application's chat database. */
    fun getInstance(app: BaseApplication): ChatDbQueries = singleton.getInstance(app)
}
