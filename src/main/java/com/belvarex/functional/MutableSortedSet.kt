/*
 * Adapts java.util.SortedSet to this package's SortedSet and MutableSortedSet interfaces. The
 * companion invoke overloads wrap a given java sorted set in Impl, return an existing
 * MutableSortedSet as it is, or first copy the elements into a sorted java set. Impl then forwards
 * every Set operation to the set it wraps, so iteration order comes from that set's comparator.
 */
package com.belvarex.functional

interface MutableSortedSet<T> : SortedSet<T>, MutableSet<T> {

    companion object {

        operator fun <T : Comparable<T>> invoke(set: Set<T>): MutableSortedSet<T> {
            // A java.util.SortedSet is wrapped without copying, so changes made through either
            // side show in both. Any other Set is copied into a TreeSet in natural order: for
            // example, setOf(3, 1, 2) iterates as 1, 2, 3.
            return when (set) {
                is java.util.SortedSet<*> -> Impl(set as java.util.SortedSet<T>)
                is MutableSortedSet<*> -> set as MutableSortedSet<T>
                else -> Impl(java.util.TreeSet(set))
            }
        }

        operator fun <T> invoke(sortedSet: java.util.SortedSet<T>): MutableSortedSet<T> = Impl(sortedSet)
        operator fun <T> invoke(set: Set<T>, comparator: Comparator<in T>): MutableSortedSet<T> {
            return invoke(set.toSortedSet(comparator))
        }
    }

    @JvmInline
    private value class Impl<T>(private val set: java.util.SortedSet<T>) : MutableSortedSet<T> {
        override val size: Int get() = set.size

        override fun add(element: T): Boolean = set.add(element)
        override fun addAll(elements: Collection<T>): Boolean = set.addAll(elements)
        override fun clear() {
            set.clear()
        }

        override fun contains(element: T): Boolean = set.contains(element)
        override fun containsAll(elements: Collection<T>): Boolean = set.containsAll(elements)
        override fun isEmpty(): Boolean = set.isEmpty()
        override fun iterator(): MutableIterator<T> = set.iterator()

        override fun remove(element: T): Boolean = set.remove(element)
        override fun removeAll(elements: Collection<T>): Boolean = set.removeAll(elements)
        override fun retainAll(elements: Collection<T>): Boolean = set.retainAll(elements)
    }
}

/** Copies the elements into a [MutableSortedSet] ordered by [comparator]. */
fun <T> Iterable<T>.toMutableSortedSet(comparator: Comparator<in T>): MutableSortedSet<T> = MutableSortedSet(toSortedSet(comparator))

/** Copies the elements into a [SortedSet] in their natural order. */
fun <T : Comparable<*>> Iterable<T>.toSortedSet(): SortedSet<T> = MutableSortedSet(java.util.TreeSet(toList()))
