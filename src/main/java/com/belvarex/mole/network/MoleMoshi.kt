/*
 * Builds this module's Moshi instance. Enum adapters for the two Type enums map unrecognized names
 * to UNKNOWN. The Gruid and hex color adapters are registered alongside them.
 */
package com.belvarex.mole.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.mole.data.MoleAction
import com.belvarex.mole.data.ShowPlayable

object MoleMoshi {
  fun create(): Moshi {
    return Moshi
      .Builder()
      .add(
        MoleAction.Type::class.java,
        EnumJsonAdapter
          .create(MoleAction.Type::class.java)
          .withUnknownFallback(MoleAction.Type.UNKNOWN)
          .nullSafe(),
      ).add(
        ShowPlayable.Type::class.java,
        EnumJsonAdapter
          .create(ShowPlayable.Type::class.java)
          .withUnknownFallback(ShowPlayable.Type.UNKNOWN)
          .nullSafe(),
      ).add(GruidAdapter)
      .add(HexColorAdapter())
      .build()
  }
}
