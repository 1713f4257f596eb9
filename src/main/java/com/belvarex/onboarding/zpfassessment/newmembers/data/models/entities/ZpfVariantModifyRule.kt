/*
 * Immutable holder of a target field, its modifier list and string mappings; all three are
 * required.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ZpfVariantModifyRule(
        val fieldToModify:ZpfModifierField,
        val modifiers: List<ZpfVariantModifier>,
        val mappings: Map<String, String>)
