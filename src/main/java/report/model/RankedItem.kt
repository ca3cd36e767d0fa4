/*
 * Pairs a nullable label with a Long rank, so rank 9 sorts before rank 3.
 */
package report.model

class RankedItem() : Comparable<RankedItem> {
    var rank: Long = 0
    var label: String? = null

    // Orders items by descending rank
    override fun compareTo(other: RankedItem): Int {
        return java.lang.Long.compare(other.rank, rank)
    }
}
