/*
 * Specializes MoshiJsonFactory for ElevatedLoginError by passing its class and the given Moshi.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin.error

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

class ElevatedLoginErrorJsonFactory(moshi: Moshi) : MoshiJsonFactory<ElevatedLoginError>(
    ElevatedLoginError::class.java,
    moshi
)
