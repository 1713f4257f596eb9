/*
 * Exposes whether an adapter has further pages to load.
 */
package com.belvarex.foundation.ui.adapter

interface PagedAdapter {
    val hasMorePages: Boolean
}
