package app.cache

// Options for internal caching strategies.
enum class CacheMode {
    // Make use of SparseArray for caching.
    SPARSE_ARRAY,

    // Use a generic HashMap for caching.
    HASH_MAP,

    // Avoid caching entirely.
    NO_CACHE;

    /**
     * Changing DEFAULT changes the strategy for any code that reads it.
     */
    companion object {
        // Default caching strategy.
        val DEFAULT: CacheMode = HASH_MAP
    }
}
