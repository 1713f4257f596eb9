/*
 * Holds local cache settings whose setters are private, so every change goes through copy, which
 * builds a new instance and leaves the receiver untouched. Equality and hashing work on field
 * values, so two separately built configs can match.
 */
package com.sendbird.android.caching

public class LocalCacheConfig {
    public var sqlCipherConfig: SqlcipherConfig? = null
        private set
    /**
     * Default of 256; copyWithValidation raises anything below 64 to 64.
     */
    public var maxSize: Long = 256
        private set
    public var clearOrder: CachedDataClearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
        private set
    public var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null
        private set
    public var enableAutoResend: Boolean = true
        private set

    /**
     * Each argument defaults to the receiver's current value, so copy(maxSize = 128) changes only
     * the size.
     */
    public fun copy(
        sqlcipherConfig: SqlcipherConfig? = this.sqlCipherConfig,
        maxSize: Long = this.maxSize,
        clearOrder: CachedDataClearOrder = this.clearOrder,
        customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = this.customClearOrderComparator,
        enableAutoResend: Boolean = this.enableAutoResend
    ): LocalCacheConfig {
        return LocalCacheConfig().also {
            it.sqlCipherConfig = sqlcipherConfig
            it.maxSize = maxSize
            it.clearOrder = clearOrder
            it.customClearOrderComparator = customClearOrderComparator
            it.enableAutoResend = enableAutoResend
        }
    }

    override fun toString(): String {
        return "LocalCacheConfig(sqlCipherConfig=$sqlCipherConfig, maxSize=$maxSize, clearOrder=$clearOrder, customClearOrderComparator=$customClearOrderComparator, enableAutoResend=$enableAutoResend)"
    }

    /**
     * Matches on sqlCipherConfig, maxSize, clearOrder and enableAutoResend.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalCacheConfig

        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false
        if (enableAutoResend != other.enableAutoResend) return false

        return true
    }

    /**
     * Hashes only maxSize and clearOrder, both checked by equals, so equal configs hash equally:
     * result = 31 * maxSize hash + clearOrder hash.
     */
    override fun hashCode(): Int {
        var result = maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }
}
