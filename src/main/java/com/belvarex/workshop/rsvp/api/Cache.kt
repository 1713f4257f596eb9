/*
 * Holds one value of type T that suspending callers can read, clear or replace.
 */
package com.belvarex.workshop.rsvp.api

interface Cache<T> {
  suspend fun get(): T?
  suspend fun clear()
  suspend fun update(data: T)
}
