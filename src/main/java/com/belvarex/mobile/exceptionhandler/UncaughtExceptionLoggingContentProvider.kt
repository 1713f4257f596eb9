package com.belvarex.mobile.exceptionhandler

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.content.ContentProviderCompat

/*
 * This class provides a way to catch Uncaught Exceptions, log them so they show up in our
 * logs, then passes them along to the default Uncaught Exception Handler.
 *
 * It works because the content provider's onCreate method is run as part of the initial
 * start up of an Application - even before Application.onCreate.
 * */
class UncaughtExceptionLoggingContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Define and initialize variables
        val context: Context = ContentProviderCompat.requireContext(this)
        // The handler in place before this provider runs is kept so the exception can still be
        // passed on to it; it may be null.
        val priorDefaultHandler =
            Thread.getDefaultUncaughtExceptionHandler() // Get current Default Uncaught Exception Handler in case we need to call it

        // Replace current Default Uncaught Exception Handler with ours
        val uncaughtExceptionLoggingHandler = UncaughtExceptionLoggingHandler(
            context,
            priorDefaultHandler
        )
        // Installing the handler here rather than in Application.onCreate means crashes during
        // application startup also pass through it.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionLoggingHandler)
        // Returning true reports the provider as loaded; it serves no data, so every query and
        // write below returns null or zero.
        return true
    }

    // Stubbed methods of ContentProvider not being used
    override fun query(
        contentURI: Uri,
        projection: Array<String>?,
        selectionClause: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // This provider is not queried for data, so null is returned here instead of a cursor.
        return null
    }

    override fun getType(contentURI: Uri): String? {
        return null
    }

    override fun insert(contentURI: Uri, newValues: ContentValues?): Uri? {
        return null
    }

    override fun delete(contentURI: Uri, selectionClause: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        contentURI: Uri,
        updateValues: ContentValues?,
        selectionClause: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
