/*
 * Builds a TrackedItem from one flat JSON object. Each field is read by key, and a fixed default
 * is used when the key is missing or the value has the wrong type. The nutrition fields and
 * portionSize become a single default Portion. That portion is placed in an ItemDetails and also
 * passed to TrackedItem as its tracked portion, so the portion-membership check always passes.
 * Serialization writes nothing.
 */
package com.belvarex.glp1.nutrition.model

import com.benasher44.uuid.uuidFrom
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TrackedItemDeserializer : KSerializer<TrackedItem> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("TrackedItem")

    override fun deserialize(decoder: Decoder): TrackedItem {
        // Only JSON input can be decoded, because the fields are read from the raw JsonObject
        // rather than through the descriptor; any other decoder fails here.
        val jsonDecoder = decoder as? JsonDecoder ?: throw IllegalStateException("Expected JsonDecoder")
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        // The key "itemId" takes precedence, and "_id" is only used when "itemId" is absent.
        val itemId = jsonObject["itemId"]?.jsonPrimitive?.content
            ?: jsonObject["_id"]?.jsonPrimitive?.content ?: ""
        val displayName = jsonObject["_displayName"]?.jsonPrimitive?.content ?: ""
        val isGlpApproved = jsonObject["isGlpApproved"]?.jsonPrimitive?.boolean ?: false
        val sourceTypeString = jsonObject["sourceType"]?.jsonPrimitive?.content ?: ""
        val versionId = jsonObject["versionId"]?.jsonPrimitive?.content ?: ""
        // When "entryId" is missing, a fresh random id is used, so the same JSON decoded twice
        // gives two different entry ids.
        val entryId: UUID = jsonObject["entryId"]?.jsonPrimitive?.content?.let { uuidFrom(it) } ?: UUID.randomUUID()

        // The name must match a filtered entry exactly; an unknown, missing or filtered-out name
        // becomes UNSUPPORTED.
        val sourceType = FoodSourceType.filteredEntries.find { it.name == sourceTypeString } ?: FoodSourceType.UNSUPPORTED
        val portionSize: Double = jsonObject["portionSize"]?.jsonPrimitive?.doubleOrNull ?: 1.0
        val portionId = Portion.Id(value = jsonObject["portionId"]?.jsonPrimitive?.content ?: "")
        val glpServings = jsonObject["glpServings"]?.jsonPrimitive?.floatOrNull ?: 0f
        val points = jsonObject["points"]?.jsonPrimitive?.intOrNull ?: 0
        val proteinGrams = jsonObject["proteinGrams"]?.jsonPrimitive?.floatOrNull ?: 0f
        val portionName = jsonObject["portionName"]?.jsonPrimitive?.content ?: ""

        // defaultQuantity is set to portionSize, the same value used below as the tracked
        // quantity. The scaling in TrackedItem therefore cancels out: proteinGrams 12 with
        // portionSize 2 gives 12 / 2 * 2 = 12, so the stored totals come back unchanged.
        val portion = Portion(
            id = portionId,
            isDefault = true,
            name = portionName,
            defaultQuantity = Quantity(portionSize),
            produce = Produce(glpServings),
            protein = Protein(proteinGrams),
            points = Points(points)
        )
        val item = ItemDetails(
            id = Item.Id(itemId),
            name = displayName,
            versionId = versionId,
            isGlpApproved = isGlpApproved,
            sourceType = sourceType,
            portions = setOf(portion)
        )
        return TrackedItem(
            entryId = TrackedItem.Id(entryId),
            item = item,
            portion = portion,
            quantity = Quantity(portionSize)
        )
    }

    override fun serialize(encoder: Encoder, value: TrackedItem) {

    }
}
