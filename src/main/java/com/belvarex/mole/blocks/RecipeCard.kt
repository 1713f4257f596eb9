/*
 * Describes a recipe card block that is serialized with kotlinx.serialization and takes an image,
 * a title and optional extras. It exposes its text and numbers as plain strings for search.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.mole.blocks.data.BlockImage
import com.belvarex.mole.blocks.data.BlockMetadata
import com.belvarex.mole.blocks.data.BlockShowPlayable
import com.belvarex.mole.search.ui.state.Searchable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("RecipeCard")
@JsonClassDiscriminator("type")
public data class RecipeCard(
  val image: BlockImage,
  val title: String,
  val action: BlockAction? = null,
  val metadata: BlockMetadata? = null,
  val points: Int? = null,
  val subtitle: String? = null,
  val showPlayable: BlockShowPlayable? = null,
  val glpValues: GlpValues? = null
) : BlockData, Searchable {

  @Serializable
  data class GlpValues(
    val proteinGrams: Double,
    val produceServings: Double
  )

  companion object : BlockCompanion {
    override fun version(): Int = 1
  }

  override val searchableInfo: List<String>
    get() {
      // The title always comes first. The subtitle, points, protein and produce follow in that
      // fixed order, and each null field is skipped.
      val returnValue = mutableListOf(title)
      subtitle?.let {
        returnValue.add(it)
      }
      points?.let {
        // Points become decimal text, so 12 becomes "12".
        returnValue.add(it.toString())
      }
      glpValues?.let {
        // Double.toString keeps the fraction, so 20 grams becomes "20.0", not "20".
        returnValue.add(it.proteinGrams.toString())
        returnValue.add(it.produceServings.toString())
      }
      return returnValue
    }
}
