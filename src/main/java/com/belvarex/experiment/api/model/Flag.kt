/*
 * Flag read from JSON that also accepts the keys id and text_id as alternatives to the property
 * names.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.api.ExperimentIdSerializer
import com.belvarex.experiment.getBundled
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("Flag")
class Flag internal constructor(
  @JsonNames("id") override val experimentId: Long,
  @JsonNames("text_id")
  @Serializable(with = ExperimentIdSerializer::class) override val experimentTextId: ExperimentId
) : BaseFlag(), Feature {
  // Bundled counterpart of this flag, looked up on first access
  private val bundledFlag: BundledFlag by lazy(experimentTextId::getBundled)
}
