/*
 * Holds one nullable string, with data-class equality, hashing and copy.
 */
package com.welrolix.sdkcore.utils

data class NHref(val data: String?)
