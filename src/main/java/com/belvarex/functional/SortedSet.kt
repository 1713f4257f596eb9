/*
 * Marker interface: a read-only Set, implemented by MutableSortedSet.
 */
package com.belvarex.functional

interface SortedSet<T> : Set<T>
