/*
 * A single class implements many callback and factory interfaces, and the integer kind picks the
 * behaviour only in accept, onSuccess and toString. The bitmap-pool methods never reuse anything:
 * each get allocates a new Bitmap, and each returned bitmap is recycled at once. The media
 * factories and the GIF encoder unpack a typed argument (an AssetFileDescriptor or a resource
 * holder) and pass its parts to the platform or file APIs. The companion reads a style resource
 * into a Rect, colour lists and a shape, then builds an instance through the kind-24 constructor.
 */
package app.ui.calendar

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.sqlite.db.framework.j_2
import app.message.ActivityWatcher
import app.message.LifecycleCallback
import app.message.LifecycleHost
import app.tasks2.ConfirmActionHelper
import bitmap.BitmapTarget
import cache.DiskStore
import com.bumptech.glide.g_2
import com.tencent.tcr.sdk.api.AsyncCallback
import com.tencent.tcr.sdk.api.data.BatchTaskResponse
import config.ViewModelProvider
import db.OpenHelper
import db.OpenHelperCallback
import engine.ResourceHolder
import exceptions.MissingErrorHandlerException
import factory.ViewModelFactory
import gif.AnimatedDrawable
import gif.FrameLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.RemoteUrl
import loader.StreamUrlLoader
import media.MediaDataSourceFactory
import reactive.ConsumerCallback
import resource.CacheKey
import resource.EncodeOptions
import resource.FileEncoder
import styles.Styleable
import util.BufferUtils
import java.io.File
import java.io.IOException
import java.io.InputStream

open class CompositeHandler : NestedScrollView.OnScrollChangeListener, ViewModelFactory, BitmapTarget, DiskStore, LoaderFactory, MediaDataSourceFactory, ConsumerCallback, AsyncCallback<Any>, FileEncoder, LifecycleHost, ActivityWatcher {

    // Selects which of the shared behaviours this instance stands for.
    @JvmField
    val kind: Int

    constructor(kind: Int):super(){
        this.kind=kind
    }

    /**
     * Each edge of rect is passed to g_2.k in left, top, right, bottom order.
     */
    constructor(colorStateList: ColorStateList?, colorStateList2: ColorStateList?, colorStateList3: ColorStateList?, i:Int, shape:ShapeStyle, rect:Rect):super(){
        this.kind=24

        g_2.k(rect.left)

        g_2.k(rect.top)

        g_2.k(rect.right)

        g_2.k(rect.bottom)

    }

    constructor(iArr: IntArray, valueAnimator: ValueAnimator):super(){
        this.kind=2
    }

    private fun consume(arg: Any?) {
    }

    private fun report(code: Int, message: String) {
    }

    /**
     * The callback gets onStart as soon as it is registered, and removeListener does nothing, so
     * registration is the only event sent.
     */
    override fun addListener(arg: LifecycleCallback) {
        arg.onStart()
    }

    override fun accept(arg: Any?) {
        // Kind 18 ignores the argument, which matches the "EmptyConsumer" name in toString.
        when(this.kind){
            18 ->{

            }
            else ->{
                    // For any other kind the argument must be a Throwable or null; a null error is
                    // replaced by a NullPointerException as the cause.
                    val error = arg as Throwable?
                    g_2.y(
                        MissingErrorHandlerException(
                            "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $error",
                            error ?: NullPointerException()
                        )
                    )
            }
        }

    }

    /**
     * A new bitmap is created on every call because putBitmap recycles rather than keeps what it
     * is given.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)

    }

    override fun putBitmap(arg: Bitmap) {
        // After recycle the pixel memory is freed, so the caller must not draw or read this bitmap
        // again.
        arg.recycle()
    }

    override fun attach(arg: Activity) {
    }

    @Throws(IOException::class)
    override fun setExtractorSource(arg: MediaExtractor, arg2: Any?) {
        // A non-AssetFileDescriptor argument throws ClassCastException; the offset and length
        // limit the extractor to the asset's range within the shared file.
        val assetFd = arg2 as AssetFileDescriptor

        arg.setDataSource(
            assetFd.getFileDescriptor(),
            assetFd.getStartOffset(),
            assetFd.getLength()
        )

    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)

    }

    override fun removeListener(arg: LifecycleCallback) {
    }

    override fun trimMemory(arg: Int) {
    }

    override fun build(arg: LoaderRegistry): Loader {

        // The registry supplies the RemoteUrl-to-InputStream loader, which is wrapped in a
        // StreamUrlLoader with 1 as its second argument.
        return StreamUrlLoader(arg.build(RemoteUrl::class.java, InputStream::class.java), 1)
    }

    override fun getFile(arg: CacheKey): File? {
        // Every disk-cache lookup misses; putFile and clear do nothing either.
        return null
    }

    override fun setMetadataSource(arg: MediaMetadataRetriever, arg2: Any?) {
        (arg2 as AssetFileDescriptor)
        // As in setExtractorSource, the descriptor's offset and length bound the retriever to the
        // asset's bytes.
        arg.setDataSource(arg2.getFileDescriptor(), arg2.getStartOffset(), arg2.getLength())
    }

    override fun putFile(arg: CacheKey, arg2: ViewModelProvider) {
    }

    override fun clear() {
    }

    fun getScale(x: Float, y: Float): Float {
        return 1.0f
    }

    override fun onFailure(arg: Int, arg2: String?) {
    }

    override fun onScrollChange(arg: NestedScrollView, arg2: Int, arg3: Int, arg4: Int, arg5: Int) {
    }

    override fun onSuccess(arg: Any?) {
        when(this.kind){
            20 ->{
                // The casts only check the type: kind 21 expects a String and every other kind a
                // BatchTaskResponse, while null passes any of them.
                arg as BatchTaskResponse?
            }
            21 ->{
                arg as String?
            }
            else ->{
                arg as BatchTaskResponse?
            }
        }
    }

    override fun encode(arg: Any?, arg2: File, arg3: EncodeOptions): Boolean {
        // The argument must be a ResourceHolder whose value is an AnimatedDrawable, otherwise
        // ClassCastException is thrown before the try block.
        val drawable = (arg as ResourceHolder<*>).get() as AnimatedDrawable

        try {
            // asReadOnlyBuffer gives a view with its own position, so writing the bytes leaves the
            // decoder's buffer position untouched.
            BufferUtils.toFile((drawable.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(), arg2)
            return true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the failure is logged only when that tag is loggable at
            // warning level; false is returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    fun create(configuration: ViewModelProvider): OpenHelper {
        // Name, callback and context are each cast to nullable types, so a missing value reaches
        // j_2 as null.
        val str = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback?
        val context = configuration.context as Context?

        return j_2(
            context,
            str,
            callback
        )
    }

    fun isPathTreatment(): Boolean {
        // True only for instances of a PathTreatment subclass, since this open class itself is not
        // one.
        return  this is PathTreatment

    }

    override fun getEncodeStrategy(arg: EncodeOptions): Int {
        return 1
    }

    override fun toString(): String {
        return when(this.kind){
            18 ->{
                "EmptyConsumer"
            }else ->{
                super.toString()
            }
        }

    }

    fun getEdgePath(length: Float, center: Float, interpolation: Float, path: EdgePath) {
        // Draws a straight line from the current point to (length, 0); center and interpolation do
        // not affect the edge.
        path.lineTo(length, 0.0f)
    }

    fun matches(arg: CharSequence): Boolean {
        return  false
    }


    companion object {
        @JvmStatic
        fun createFromStyle(context: Context, i: Int): CompositeHandler {
            // The condition passed is i != 0, which corresponds to the zero style id the message
            // describes.
            g_2.j("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0)
            val obtainStyledAttributes = context.obtainStyledAttributes(i, Styleable.CALENDAR_ITEM_STYLE)
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so attribute indices 0, 2, 1, 3 become those
            // edges; for example 4, 8, 12, 16 px read at indices 0, 1, 2, 3 give Rect(4, 12, 8,
            // 16).
            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            // Colour lists come from indices 4, 9 and 7, the size from 8, and the shape from the
            // resource ids at 5 and 6.
            val colorStateList = ConfirmActionHelper.getColorStateList(context, obtainStyledAttributes, 4)
            val colorStateList2 = ConfirmActionHelper.getColorStateList(context, obtainStyledAttributes, 9)
            val colorStateList3 = ConfirmActionHelper.getColorStateList(context, obtainStyledAttributes, 7)
            val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0)
            val shape = ShapeStyle.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build()
            // Recycle must follow every read, because a TypedArray cannot be used after it is
            // recycled.
            obtainStyledAttributes.recycle()
            return CompositeHandler(
                colorStateList,
                colorStateList2,
                colorStateList3,
                dimensionPixelSize,
                shape,
                rect
            )
        }
    }
}
