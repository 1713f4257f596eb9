// Stand-in for SQLDelight's Android driver (app.cash.sqldelight:android-driver), written from its
// callers: a SqlDriver over the framework SQLite, opened through androidx.sqlite.
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

class AndroidSqliteDriver private constructor(
    private val openHelper: SupportSQLiteOpenHelper?,
    openDatabase: SupportSQLiteDatabase?,
) : SqlDriver {

    /**
     * Opens the database file [name] of [context] on first use; [callback] creates it from [schema]
     * or migrates it to the schema's version.
     */
    constructor(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback = Callback(schema),
    ) : this(
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build()
        ),
        null,
    )

    /** Runs statements on a database that is already open (the one a [Callback] is given). */
    constructor(database: SupportSQLiteDatabase) : this(null, database)

    private val database: SupportSQLiteDatabase by lazy { openDatabase ?: openHelper!!.writableDatabase }

    private val transactions = ThreadLocal<Transaction?>()

    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val arguments = Arguments(parameters).apply { binders?.invoke(this) }
        // The identifier is ignored, so each call compiles the SQL again and closes the statement
        // when done. SQLDelight's driver instead keeps compiled statements in a cache keyed by
        // that identifier and reuses them on later calls.
        return database.compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, arguments.values)
            QueryResult.Value(statement.executeUpdateDelete().toLong())
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val arguments = Arguments(parameters).apply { binders?.invoke(this) }
        // The identifier is ignored here too, so the query is prepared again on every call.
        // SQLDelight's driver reuses a cached statement when the same identifier comes back.
        return database.query(SimpleSQLiteQuery(sql, arguments.values)).use { cursor ->
            mapper(AndroidCursor(cursor))
        }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        if (enclosing == null) database.beginTransactionNonExclusive()
        return QueryResult.Value(Transaction(enclosing).also { transactions.set(it) })
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val notified = synchronized(listeners) {
            queryKeys.flatMapTo(linkedSetOf()) { listeners[it].orEmpty() }
        }
        notified.forEach { it.queryResultsChanged() }
    }

    override fun close() {
        if (openHelper != null) openHelper.close() else database.close()
    }

    /** Only the outermost transaction of a thread reaches SQLite; nested ones end with it. */
    private inner class Transaction(
        override val enclosingTransaction: Transaction?,
    ) : Transacter.Transaction() {

        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    /** Creates the database from the schema, or migrates it to the schema's version. */
    open class Callback(
        private val schema: SqlSchema<QueryResult.Value<Unit>>,
    ) : SupportSQLiteOpenHelper.Callback(schema.version.toInt()) {

        override fun onCreate(db: SupportSQLiteDatabase) {
            schema.create(AndroidSqliteDriver(db)).value
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            schema.migrate(AndroidSqliteDriver(db), oldVersion.toLong(), newVersion.toLong()).value
        }
    }

    /** The bound values by 0-based index; null binds SQL NULL. */
    private class Arguments(count: Int) : SqlPreparedStatement {
        val values = arrayOfNulls<Any?>(count)

        override fun bindBytes(index: Int, bytes: ByteArray?) {
            values[index] = bytes
        }

        override fun bindLong(index: Int, long: Long?) {
            values[index] = long
        }

        override fun bindDouble(index: Int, double: Double?) {
            values[index] = double
        }

        override fun bindString(index: Int, string: String?) {
            values[index] = string
        }

        override fun bindBoolean(index: Int, boolean: Boolean?) {
            values[index] = boolean?.let { if (it) 1L else 0L }
        }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())

        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)

        override fun getBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}
