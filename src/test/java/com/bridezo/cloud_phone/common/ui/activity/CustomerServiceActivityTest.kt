/*
 * Opens CustomerServiceActivity with an intent that has no extras and checks its title, the URL
 * its WebView loads and its back button. A second test follows a file request from the web page:
 * the chrome client's file chooser, a dialog choice, an ACTION_GET_CONTENT request and the
 * returned Uri handed to the page's callback.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The customer service page as the app opens it (an intent with no extras). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerServiceActivityTest {

    /**
     * setup() runs create, start and resume, so binding and the WebView exist when the tests read
     * them.
     */
    private fun open() = Robolectric.buildActivity(
        CustomerServiceActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity::class.java)
    ).setup().get()

    @Test
    fun showsTheChatPageAndBackCloses() {
        val activity = open()
        assertEquals("联系客服", activity.binding.clTitle.tvTitle.text.toString())
        // Compared with the activity's own URL constant, so this check does not depend on the
        // address itself.
        assertEquals(CustomerServiceActivity.URL, shadowOf(activity.binding.webView).lastLoadedUrl)
        activity.binding.clTitle.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileAskedByThePageComesFromStorageOnceAllowed() {
        // The permission is granted before the activity exists, so the chooser runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = open()
        var picked: Array<Uri>? = null
        val callback = ValueCallback<Array<Uri>> { picked = it }
        // The chrome client is called directly, as a page would call it, with null chooser params.
        activity.binding.webView.webChromeClient!!.onShowFileChooser(activity.binding.webView, callback, null)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Chooses the item at position 1 of the chooser dialog; the checks below expect this
        // choice to start an ACTION_GET_CONTENT request.
        dialog.listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val file = Uri.parse("content://files/1")
        // The result comes back with the chosen Uri as its data, and the callback must receive it
        // as a one-element array.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)
    }
}
