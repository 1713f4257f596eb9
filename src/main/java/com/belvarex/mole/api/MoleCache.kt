package com.belvarex.mole.api

import androidx.datastore.core.DataStore
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import kotlinx.coroutines.flow.first

internal class MoleCache constructor(private val dataStore: DataStore<List<CacheableMoleProjectResponse>>): Cache<CacheableMoleProjectResponse> {
  override suspend fun get(key: MoleSlug): CacheableMoleProjectResponse? {
    return getAll().firstOrNull { it.projectSlug == key }
  }

  suspend fun getAll(): List<CacheableMoleProjectResponse> {
    // first suspends until the first stored list is read, so the value is never a placeholder; the
    // collection ends once that list is returned.
    return dataStore.data.first()
  }

  override suspend fun edit(key: MoleSlug, data: CacheableMoleProjectResponse) {
    // Removes only the first entry whose projectSlug matches key, then appends data, so the edited
    // entry moves to the list's end.
    remove(key)
    add(data)
  }

  override suspend fun add(data: CacheableMoleProjectResponse) {
    // The stored list is read inside updateData, so concurrent writes are applied in turn.
    dataStore.updateData {
      it + data
    }
  }

  suspend fun remove(key: MoleSlug) {
    // Like add, the stored list is read inside updateData, so a concurrent write is kept.
    dataStore.updateData { list ->
      list.firstOrNull {
        it.projectSlug == key
      }?.let {
        list - it
      } ?: list
    }
  }

  override suspend fun clear() {
    dataStore.updateData {
      emptyList()
    }
  }
}
