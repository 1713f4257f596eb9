package com.belvarex.foundation_data

@Suppress("MagicNumber")
/**
 * Represents steps taken by a user
 * Value is limited to non-negative values
 */
inline class Steps(val value: Int) : Comparable<Steps> {

    init {
        require(value >= 0)
    }

    /**
     * Clamps at zero, since a negative result would fail the init check; Steps(3) minus Steps(5)
     * gives Steps(0).
     */
    fun differenceWith(subtrahend: Steps) = Steps(maxOf(0, this.value - subtrahend.value))

    override operator fun compareTo(other: Steps): Int {
        return value.compareTo(other.value)
    }

    override fun toString() = value.toString()

    companion object

}
