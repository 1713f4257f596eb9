/*
 * Kinds of secondary category card; the model defaults to CONTENT.
 */
package com.belvarex.uicomponents.grid

enum class SecondaryCategoryCardType {
    CONTENT,
    EDIT,
    PLACEHOLDER,
}
