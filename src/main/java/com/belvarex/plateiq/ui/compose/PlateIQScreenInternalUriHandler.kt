/*
 * Uri callback object that ignores its argument and does nothing.
 */
package com.belvarex.plateiq.ui.compose

import android.net.Uri

private object PlateIQScreenInternalUriHandler : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
    }
}
