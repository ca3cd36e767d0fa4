/*
 * Pairs a nullable label with a Long rank, so rank 9 sorts before rank 3.
 */
package report.model

class RankedRecord() : Comparable<RankedRecord> {
    var rank: Long = 0
    var label: String? = null

    // Orders records by descending rank
    override fun compareTo(other: RankedRecord): Int {
        return java.lang.Long.compare(other.rank, rank)
    }
}
