/*
 * Holds a single nullable note string, filled in by NoteUiModelMapper.
 */
package com.belvarex.e2etrackingflow.details.common.models

data class NoteUiModel(
    val note: String?
)
