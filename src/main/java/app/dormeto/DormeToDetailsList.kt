package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * Body of DeleteDormeTo: the server-side logs to delete, named by id.
 */
class DormeToDetailsList(
    @SerializedName("DormeTo")
    var dormeToDetailsList: List<DormeToDetail>? = null
)
