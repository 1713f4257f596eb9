/*
 * Adds an appliesTo check so a manager can choose which Uri plugin handles a link.
 */
package com.belvarex.auth.plugin;

import android.content.Context;
import android.net.Uri;

import com.belvarex.foundation.plugin.Plugin;

public interface DeepLinkPlugin extends Plugin<Uri> {
    boolean appliesTo(Context context, Uri data);
}
