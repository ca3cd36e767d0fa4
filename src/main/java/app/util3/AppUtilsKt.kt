/*
 * Holds small Context and string helpers that share no state. Before the battery-exemption request
 * is launched, it checks isIgnoringBatteryOptimizations2 and only sets the settings action and
 * package URI when the app is not yet exempt. Otherwise it launches an empty intent, and any
 * failure from the launch is swallowed.
 */
@file:JvmName("AppUtilsKt")

package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.dorviza.kotlin.core.compose.Brand
import java.net.URI
import java.util.Calendar

@SuppressLint("BatteryLife")
fun Context.requestBatteryOptimizationExemption(
    launcher: ActivityResultLauncher<Intent>,
) {
    // 0) setup intent
    val intent = Intent()
    val packageName = this.packageName.toString()

    // 1) if not already whitelisted
    if (!isIgnoringBatteryOptimizations2(this)) {
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        intent.data = Uri.parse("package:$packageName")
    }

    // 2) launch the intent, ignoring any failure
    runCatching {
        launcher.launch(intent)
    }
}

fun Context.findActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Utility function to get the support number
 */
fun getSupportPhone(appBrand: Brand) = when (appBrand) {
    Brand.HUMIRA -> "1.800.555.0101"
    Brand.SKYRIZI -> "1.800.555.0102"
    else -> "1.800.555.0103"

}

fun getCurrentDayOfMonth(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Returns a value from 1 to 31, taken from the default time zone.
    return calendar[Calendar.DAY_OF_MONTH]
}

fun normalizeWebLink(webLink: String): String {
    return try {
        val uri = URI(webLink)
        URI(null, uri.authority, uri.path, null, uri.fragment).toString().replace("//", "")
    } catch (e: Exception) {
        // A malformed link yields an empty string instead of throwing.
        Logger.log(message = "Invalid web link " + e.message)
        ""
    }
}

/**
 * Whether the app is exempt from battery optimizations.
 */
fun isIgnoringBatteryOptimizations2(context: Context?): Boolean =
    (context?.getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context!!.packageName)
