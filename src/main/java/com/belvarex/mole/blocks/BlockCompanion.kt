package com.belvarex.mole.blocks

/* Implemented by the companion of each block type so that its version can be
read when generating the version header */
internal interface BlockCompanion {
    /**
     * Returns this block type's version, which appears after the slash in its entry of the version
     * header.
     */
    fun version(): Int
}
