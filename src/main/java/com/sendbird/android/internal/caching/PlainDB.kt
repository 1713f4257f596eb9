/*
 * Opens the SQLite cache once through a helper and exposes channel, message and user DAOs built
 * over the helper's writable and readable handles. open reports start and completion to the init
 * handler, returns early when already open, and only then stores the helper and sets isOpened.
 * close closes the stored helper and clears the flag but leaves the DAOs set. Both methods are
 * synchronized on the instance, so opening and closing never interleave.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import android.database.SQLException
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.channel.BaseChannelDaoImpl
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageDaoImpl
import com.sendbird.android.internal.user.UserDaoImpl

internal open class PlainDB : DB {

    override var isOpened: Boolean = false
        internal set
    override var channelDao: BaseChannelDao? = null
        internal set
    override var messageDao: MessageDao? = null
        internal set
    override var userDao: UserDao? = null
        internal set

    private var helper: PlainDatabaseHelper? = null

    @Synchronized
    @Throws(SQLException::class)
    override fun open(context: Context, handler: DBInitHandler): DB {
        Logger.it(PredefinedTag.DB, ">> DB::open(), isOpened: $isOpened")
        handler.onStarted()

        // A repeated open call still fires onStarted and onCompleted but builds no new DAOs.
        if (isOpened) {
            Logger.it(PredefinedTag.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        val helper = createDatabaseHelper(context, handler)
        val writableDatabase = helper.writableDatabase
        val readableDatabase = helper.readableDatabase

        channelDao = BaseChannelDaoImpl(writableDatabase, readableDatabase)
        messageDao = MessageDaoImpl(writableDatabase, readableDatabase)
        userDao = UserDaoImpl(writableDatabase, readableDatabase)

        this.helper = helper
        // Set only after all three DAOs are built, so an exception from the helper leaves isOpened
        // false and a later open tries again.
        isOpened = true
        handler.onCompleted()
        return this
    }

    @Synchronized
    override fun close() {
        Logger.it(PredefinedTag.DB, ">> DB::close()")

        this.helper?.close()
        isOpened = false
    }

    open fun createDatabaseHelper(context: Context, handler: DBInitHandler): PlainDatabaseHelper {
        return PlainDatabaseHelper(context, handler)
    }
}
