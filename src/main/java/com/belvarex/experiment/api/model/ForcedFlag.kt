/*
 * Serializable flag whose value is the stored forcedValue, read from the JSON keys id, text_id and
 * forcedValue.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.api.ExperimentIdSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("ForcedFlag")
class ForcedFlag internal constructor(
  @SerialName("id") override val experimentId: Long,
  @SerialName("text_id")
  @Serializable(with = ExperimentIdSerializer::class)
  override val experimentTextId: ExperimentId,
  private val forcedValue: Boolean
) : BaseFlag(), Feature {
  /**
   * Returns the stored forcedValue.
   */
  override val value: Boolean
    get() = forcedValue
}
