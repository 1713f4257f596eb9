/*
 * Ties the shared Moshi JSON factory base to HttpErrorBody, using whichever Moshi the caller
 * supplies.
 */
package com.belvarex.foundation.auth.networking

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

class HttpErrorBodyJsonFactory(
    moshi: Moshi
) : MoshiJsonFactory<HttpErrorBody>(HttpErrorBody::class.java, moshi)
