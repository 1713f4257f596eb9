/*
 * Lists the chip actions a filter screen can send: updating or removing a tag in the included set,
 * or in the excluded set. Each action carries its tag.
 */
package com.belvarex.food.whatsinyourfridge.model

sealed class ChipOperationHandler {
    data class UpdateIncludedTag(val tag: Tag) : ChipOperationHandler()
    data class RemoveIncludedTag(val tag: Tag) : ChipOperationHandler()
    data class UpdateExcludedTag(val tag: Tag) : ChipOperationHandler()
    data class RemoveExcludedTag(val tag: Tag) : ChipOperationHandler()
}
