/*
 * Room entity for one row of the AnalyticMetrics table, holding a metric's name, description,
 * channel type id, sync status, insert and update tracking flags, and creation date as text.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id has no Kotlin default; under autoGenerate, passing 0 lets SQLite assign the key on
 * insert.
 */
@Entity(tableName = "AnalyticMetrics")
data class AnalyticsMetricsEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "MetricsId")
    var id: Int,

    @ColumnInfo(name = "MetricsName")
    var metricsName: String? = null,

    @ColumnInfo(name = "MetricsDescription")
    var metricsDescription: String? = null,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int?,

    @ColumnInfo(name = "MetricsChannelTypeId")
    var metricsChannelTypeId: Int?,

    @ColumnInfo(
        name = "InsertTrackChanges",
        defaultValue = "0"
    )
    var insertTrackChanges: Int?,

    @ColumnInfo(
        name = "UpdateTrackChanges",
        defaultValue = "0"
    )
    var updateTrackChanges: Int?,

    @ColumnInfo(name = "MetricCreatedDate")
    var metricCreatedDate: String? = null,
)
