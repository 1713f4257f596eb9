/*
 * Defines a serializable table block made of rows of cells, with each cell holding a BlockList,
 * plus an optional header row and a border flag. Cell checks its blocks when it is built and
 * accepts only RichText, BulletList or Image data. getUpdatedRows uses the header's cell count as
 * the target width and right-pads shorter rows with empty cells.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.api.BlockList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Table")
@JsonClassDiscriminator("type")
data class Table(
    val rows: List<Row>,
    val showBorders: Boolean = true,
    val headerRow: Row? = null
) : BlockData {

    companion object : BlockCompanion {
        override fun version(): Int =  1
    }

    @Serializable
    data class Row(
        val cells: List<Cell>,
        val isDummyHeader: Boolean = false
    )

    @Serializable
    data class Cell(val blocks: BlockList) {
        init {
            // If any block fails the check, it throws IllegalStateException, so an invalid Cell
            // can never be built.
            blocks.forEach { block ->
                check(block.data is RichText || block.data is BulletList || block.data is Image) {
                    "`Table.Row` blocks must all be of type `Text`, `BulletList`, or `Image`"
                }
            }
        }
    }

    // Pads each row with empty cells so it is as wide as the header row.
    fun getUpdatedRows(): List<Row> {
        // Padding happens only when some row's width differs from the header's.
        return when {
            headerRow != null && rows.isNotEmpty()
                && rows.any { it.cells.size != headerRow.cells.size } -> {
                // All rows are rebuilt once any row differs. With a 3-cell header, a 1-cell row
                // gets cells for the range 1..2, which is two empty ones. A 5-cell row gets the
                // empty range 1..-2 and keeps its five cells.
                rows.map { row ->
                    row.copy(
                        cells = row.cells + (1..(headerRow.cells.size - row.cells.size)).map {
                            Cell(blocks = BlockList(emptyList()))
                        }
                    )
                }
            }
            else -> rows
        }
    }
}
