package com.belvarex.foundation.util

import android.content.SharedPreferences

/**
 * Reads a value through the type's own reader; when the key is absent the given default, or the
 * type's default, comes back instead.
 */
fun <P : Any> SharedPreferences.get(
        prefsType: SharedPreferencesType<P>,
        key: String,
        defaultValue: P = prefsType.defaultValue): P
{
    return prefsType.fromPrefsFunc.invoke(this, key, defaultValue)
}

/**
 * A null value removes the key instead of storing it. With clearFirst every other key in the file
 * is dropped in the same edit, so only this entry is left.
 */
fun <P : Any> SharedPreferences.put(
        prefsType: SharedPreferencesType<P>,
        key: String,
        value: P?,
        clearFirst: Boolean = false) =
        edit().run {
            if (clearFirst) clear()
            put(prefsType, key, value)
            apply()
        }

/**
 * A null value maps to remove(key), so a stored null can never be read back apart from the
 * default.
 */
fun <P : Any> SharedPreferences.Editor.put(prefsType: SharedPreferencesType<P>, key: String, value: P?): SharedPreferences.Editor =
        value?.let { prefsType.toPrefsFunc(this, key, value) } ?: remove(key)

/*
    Migration
 */
fun <F : Any, T : Any> SharedPreferences.migratePrimitive(
        fromPrefsType: SharedPreferencesType.Primitive<F>,
        fromKey: String,
        toPrefsType: SharedPreferencesType.Primitive<T>,
        toKey: String = fromKey,
        migrateFunc: (F) -> T = { fromPrefsType.convertTo(it, toPrefsType) })
        : Boolean = migrate(fromPrefsType, fromKey, toPrefsType, toKey, migrateFunc)

/**
 * <F> from type
 * <T> to type
 */
fun <F : Any, T : Any> SharedPreferences.migrate(
        fromPrefsType: SharedPreferencesType<F>,
        fromKey: String,
        toPrefsType: SharedPreferencesType<T>,
        toKey: String,
        migrateFunc: (F) -> T)
        : Boolean
{
    var migrated = false

    // A missing fromKey is no migration at all, and false is returned.
    if (this.contains(fromKey)) {
        val fromValue: F
        try {
            fromValue = get(fromPrefsType, fromKey)
        } catch (e: ClassCastException) {
            // This may have already been migrated
            if (fromKey != toKey) throw e // if this migration isn't changing keys there is no way this has already occurred
            try {
                get(toPrefsType, toKey) // check if can get To type from To key which also contains From key
                // The shared key already reads as the target type, so nothing is written and false
                // is returned.
                return false            // this migration was already done, so there is nothing to do
            } catch(e2: ClassCastException) {
                throw e  // different error to catch, so throw original exception
            }
        }
        val toValue = migrateFunc(fromValue)
        // Same key with an unchanged value skips the write, so running this again does not report
        // a second migration.
        if (fromKey != toKey || fromValue != toValue) {
            edit().run {
                // Removal comes before the put so that, when both keys are the same, the new value
                // is the one left stored.
                remove(fromKey)
                put(toPrefsType, toKey, toValue)
                apply()
            }
            migrated = true
        }
    }
    return migrated
}
