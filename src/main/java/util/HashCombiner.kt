package util

/** Folds one more value into a running hash: (hash + value's hash) * factor, as ChatDrawerUIModel's sections hash. */
object HashCombiner {
    fun combine(value: Any?, hash: Int, factor: Int): Int = (hash + (value?.hashCode() ?: 0)) * factor
}
