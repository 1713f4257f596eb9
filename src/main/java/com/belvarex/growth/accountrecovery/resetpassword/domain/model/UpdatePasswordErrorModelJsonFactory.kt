package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

/**
 * A __Moshi JSON Parser [MoshiJsonFactory]__ for the [UpdatePasswordErrorModel].
 */
internal class UpdatePasswordErrorModelJsonFactory(
    moshi: Moshi,
    c: Class<UpdatePasswordErrorModel>,
    os: Array<Class<out Annotation>>
) : MoshiJsonFactory<UpdatePasswordErrorModel>(c, moshi, *os)
