package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CardsAccess")
data class CardEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var clientId: Int = 0,
    @ColumnInfo(name = "cardType") var cardType: Int? = 0,
    @ColumnInfo(name = "cardState") var cardState: Int? = 0,
    @ColumnInfo(name = "action") var action: Int? = 0,
    @ColumnInfo(name = "cardOrder") var cardOrder: Int? = 0,
    @ColumnInfo(name = "active") var active: Int? = 0,
    @ColumnInfo(name = "inactiveTimestamp") var inactiveTimestamp: Long? = 0
) {
    /**
     * toString uses its own class label and renames clientId to cardId and cardOrder to order, so
     * logged text does not match the property names.
     */
    override fun toString(): String {
        return "RisaHomeCardEntity(cardId=$clientId, cardType=$cardType, cardState=$cardState, action=$action, order=$cardOrder," +
                " active=$active, inactiveTimeStamp=$inactiveTimestamp)"
    }
}
