/*
 * Renders AppTitleBar with only a brand and a title in a bare Robolectric ComponentActivity. It
 * then checks the semantics texts that ComposeTree collects: neither the back content description
 * nor the back label string may appear.
 */
package com.dorviza.kotlin.core.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dorviza.kotlin.ComposeTree
import com.dorviza.kotlin.core.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The title bar shows its back arrow and back text only when asked to. */
@RunWith(RobolectricTestRunner::class)
class AppTitleBarTest {

    @Test
    fun noBackButtonByDefault() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTitleBar(appBrand = Brand.HUMIRA, title = "Settings") }
        // Runs pending main-looper work so the composition set above has produced its semantics
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ComposeTree.texts(activity)
        assertFalse(texts.toString(), texts.contains(activity.getString(R.string.contentDescription_back)))
        assertFalse(texts.toString(), texts.contains(activity.getString(R.string.app_back)))
    }
}
