/*
 * Shows a reply's age through toShortDateFormat, so createdAt is read as Unix seconds.
 */
package com.belvarex.community.post.presentation.extensions

import android.content.Context
import com.belvarex.community.post.data.model.Reply

internal fun Reply.getFormattedDate(context: Context) =
    createdAt.toShortDateFormat(context)
