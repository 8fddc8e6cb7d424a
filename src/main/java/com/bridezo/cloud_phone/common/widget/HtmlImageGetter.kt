/*
 * Lets a TextView that renders HTML show images from URLs, handing back a placeholder at once and
 * filling it in once the image loads. getDrawable returns the empty placeholder right away, then a
 * coroutine on the IO dispatcher fetches the bitmap through Glide and scales it by 1.25. It gives
 * the placeholder both the scaled image and matching bounds, then resets the TextView's text on
 * the main thread so layout picks up the new size. Any failure while loading is swallowed, leaving
 * the placeholder blank.
 */
package com.bridezo.cloud_phone.common.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScope

import com.bumptech.glide.RequestManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

class HtmlImageGetter(
    private val scope: LifecycleCoroutineScope,
    private val res: Resources,
    private val glide: RequestManager,
    private val htmlTextView: TextView
) : Html.ImageGetter {

    override fun getDrawable(url: String): Drawable {
        // No bitmap is passed, so the placeholder begins with zero-size bounds and takes no space
        // until a load succeeds.
        val holder = BitmapDrawablePlaceHolder(res,  null)

        // Glide's blocking get() must run off the main thread
        scope.launch(Dispatchers.IO) {
            // Errors from Glide or from setting bounds are caught and dropped, so a failed URL
            // just leaves an empty placeholder.
            runCatching {
                val bitmap = glide.asBitmap().load(url).submit().get()
                val bitmapDrawable =
                    BitmapDrawable(res,  bitmap)
                        .apply {
                            // Scales the image up by 1.25. For example, a 200x100 bitmap gets
                            // bounds of 250x125.
                            with(1.25) {
                                val imageWidth = (intrinsicWidth * this).roundToInt()
                                val imageHeight = (intrinsicHeight * this).roundToInt()
                                setBounds(
                                    0,
                                    0,
                                    imageWidth,
                                    imageHeight
                                )
                                holder.setDrawable(this@apply)
                                // The TextView sizes the image span from the returned
                                // placeholder's bounds, so they must match the wrapped image's
                                // bounds.
                                holder.setBounds(
                                    0,
                                    0,
                                    imageWidth,
                                    imageHeight
                                )
                                // Re-setting the text makes the TextView lay out the loaded image
                                withContext(Dispatchers.Main) {
                                    htmlTextView.text = htmlTextView.text
                                }
                            }
                        }
            }
        }
        // Returned before the image arrives; the coroutine updates this same object later.
        return holder
    }

    class BitmapDrawablePlaceHolder(res: Resources, bitmap: Bitmap?
    ) : BitmapDrawable(res, bitmap) {
        /**
         * Stays null until a load succeeds, so draw paints nothing in the meantime.
         */
        private var mDrawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            mDrawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            mDrawable = drawable
        }
    }
}
