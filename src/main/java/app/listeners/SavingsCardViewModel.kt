package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.ViewModel
import app.util3.Logger
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.manager.EncryptedPrefsManager

/**
 * Holds the virtual savings card for the full-view screens: the Base64 card image that the
 * transcard fetch stored under VIRTUAL_CARD_IMAGE, and the card holder's name from the session.
 */
class SavingsCardViewModel : ViewModel() {

    // Null when nothing is stored or the stored text does not decode to an image.
    val cardImage: Bitmap? by lazy {
        val image = EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "")
        if (image.isNullOrEmpty()) {
            null
        } else {
            try {
                val bytes = Base64.decode(image.toByteArray(), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Exception) {
                Logger.log(e.message)
                null
            }
        }
    }

    val cardName: String
        get() = ViewState.getInstance()?.appSession?.fullName ?: ""
}
