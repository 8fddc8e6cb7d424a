/*
 * Collects font, GL shader, injection, view-geometry, window and theme helpers for the UI. The
 * instance side turns a font source into a Typeface by copying it into a temporary cache file,
 * loading that file and deleting it. It can also pick the closest-styled font from a list, while
 * subclasses supply family- and list-based creation and the text hooks. The companion holds static
 * helpers; among them, only hasNotch keeps state between calls, caching a reflective method in
 * getBooleanMethod. The shader helpers need a current GL context on the calling thread, and
 * createProgram runs loadShader once per stage before linking.
 */
package app.compat2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.di.ActivityInjectorImpl
import app.di.ComponentHolder
import app.di.FragmentInjectorImpl
import app.display.NotchHelper
import app.fonts.FontFamily
import app.fonts.FrameInfo
import app.injection.ActivityInjector
import app.injection.InjectorViewModelFactory
import app.injection.ViewModelInjector
import app.logging.LogHandler
import app.logging.Logger
import app.res.DrawableManager
import app.tasks2.ConfirmActionHelper
import app.view.TagValue
import com.bumptech.glide.e_2
import dagger.hilt.EntryPoints
import java.io.InputStream
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

abstract class UiCompat {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Returns null if no cache file could be created, if writeStreamTo reports failure, or if
     * loading throws a RuntimeException. Once the file exists, the finally block deletes it on
     * every path, including success.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file = ConfirmActionHelper.createCacheFile(context) ?: return null
        try {
            if (!ConfirmActionHelper.writeStreamTo(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Uses the same create-copy-load-delete flow as createFromInputStream, but the bytes come from
     * the resource with the given id via copyResourceTo.
     */
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        val file = ConfirmActionHelper.createCacheFile(context) ?: return null
        try {
            if (!ConfirmActionHelper.copyResourceTo(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Picks the font whose weight and italic flag are closest to the requested style.
     */
    open fun findBestInfo(style: Int, fonts: Array<FrameInfo>): FrameInfo? {
        val extractor = StyleExtractor(2)
        // Style bit 1 selects bold, so the target weight is 700, or 400 otherwise; bit 2 requests
        // italic.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FrameInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds 1. For bold italic (style
            // 3), an upright 700 font scores 1 while an italic 600 scores 200, so the upright one
            // wins. The strict comparison keeps the earliest font on ties, and an empty array
            // returns null.
            val score = Math.abs(extractor.weightOf(font) - targetWeight) * 2 +
                (if (extractor.isItalic(font) == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * Subclasses must provide family-entry and font-list creation plus the filter, caps, enabled
     * and transformation hooks; this class has no defaults for them.
     */
    abstract fun createFromFamilyEntry(
        context: Context,
        entry: FontFamily,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FrameInfo>, style: Int): Typeface?

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    abstract fun process(value: String)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    constructor(variant: Int)

    companion object {
        @JvmField
        var application: Application? = null

        @JvmField
        var logHandler: LogHandler? = null

        @JvmField
        var logger: Logger? = null

        @JvmField
        var styleExtractor: StyleExtractor? = null

        @JvmField
        var cachedFlag: Boolean? = null

        // Cached SystemProperties.getBoolean lookup
        @JvmField
        var getBooleanMethod: Method? = null

        @JvmStatic
        fun hasNotch(context: Context, insets: WindowInsets?): Boolean {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 26) {
                if (sdk >= 28 && insets != null) {
                    val displayCutout = insets.displayCutout
                    if (displayCutout != null) {
                        val boundingRects = displayCutout.boundingRects
                        if (boundingRects != null && boundingRects.size > 0) {
                            return true
                        }
                    }
                }
                // Vendor-specific notch checks
                var featureNotch = false
                try {
                    val cls = context.classLoader.loadClass("android.util.FtFeature")
                    featureNotch = cls.getMethod("isFeatureSupport", Integer.TYPE).invoke(cls, 32) as Boolean
                } catch (e: Throwable) {
                }
                if (!featureNotch && !context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                    var sizeUtilNotch = false
                    try {
                        val cls = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                        sizeUtilNotch = cls.getMethod("hasNotchInScreen").invoke(cls) as Boolean
                    } catch (e: Throwable) {
                    }
                    if (!sizeUtilNotch) {
                        var propertyNotch = false
                        try {
                            // The reflective lookup happens on the first call that reaches this
                            // point and is reused afterwards through the companion field.
                            if (getBooleanMethod == null) {
                                getBooleanMethod = Class.forName("android.os.SystemProperties")
                                    .getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                            }
                            // getBoolean is static, so it is invoked with a null receiver; false
                            // is the value used when the property is absent.
                            propertyNotch = getBooleanMethod!!.invoke(null, "ro.miui.notch", false) as Boolean
                        } catch (e: Exception) {
                        }
                        if (!propertyNotch) {
                            return false
                        }
                    }
                }
                // Reached when the feature probe, the system feature or a later probe reported a
                // notch.
                return true
            }
            return false
        }

        @JvmStatic
        fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            val message: String
            if (shader == 0) {
                message = "shader create failed. shader type:$type"
            } else {
                GLES20.glShaderSource(shader, source)
                GLES20.glCompileShader(shader)
                val status = IntArray(1)
                GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
                // A non-zero GL_COMPILE_STATUS means success; the info log is still read for the
                // success report.
                if (status[0] != 0) {
                    e_2.a(4, "MonetGLShaderUtils", "shader compile info:" + GLES20.glGetShaderInfoLog(shader))
                    return shader
                }
                GLES20.glDeleteShader(shader)
                message = "shader compile failed! shader:$source"
            }
            e_2.b("MonetGLShaderUtils", message)
            return 0
        }

        @JvmStatic
        fun createProgram(vertexSource: String, fragmentSource: String): Int {
            val program = GLES20.glCreateProgram()
            if (program == 0) {
                e_2.b("MonetGLShaderUtils", "shader create program failed!")
                return 0
            }
            val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
            if (vertexShader == 0) {
                e_2.b("MonetGLShaderUtils", "shader create vertex shader failed!")
                GLES20.glDeleteProgram(program)
                return 0
            }
            val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            if (fragmentShader == 0) {
                GLES20.glDeleteShader(vertexShader)
                GLES20.glDeleteProgram(program)
                e_2.b("MonetGLShaderUtils", "shader create fragment shader failed!")
                return 0
            }
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            // Shaders are deleted right after linking; GL only flags attached shaders for
            // deletion, so the linked program keeps working and the shaders need no later cleanup.
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            e_2.a(4, "MonetGLShaderUtils", "linkStatus:" + status[0])
            // The info log is read before glDeleteProgram, because the handle is invalid
            // afterwards.
            if (status[0] == 0) {
                e_2.b("MonetGLShaderUtils", "link err:" + GLES20.glGetProgramInfoLog(program))
                e_2.b("MonetGLShaderUtils", "link program failed!")
                GLES20.glDeleteProgram(program)
                return 0
            }
            e_2.a(4, "MonetGLShaderUtils", "create program success! id = $program")
            return program
        }

        @JvmStatic
        fun getActivityFactory(activity: ComponentActivity, delegateFactory: ViewModelProvider.Factory): InjectorViewModelFactory {
            val component = (EntryPoints.get(activity, ActivityInjector::class.java) as ActivityInjectorImpl).component()
            val builder = component.builder as ComponentHolder
            val keys = component.keys as Map<*, *>
            return InjectorViewModelFactory(keys, delegateFactory, builder)
        }

        @JvmStatic
        fun loadDrawable(context: Context, id: Int): Drawable? {
            return DrawableManager.instance().getDrawable(context, id)
        }

        @JvmStatic
        fun getFragmentFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): InjectorViewModelFactory {
            val component = (EntryPoints.get(fragment, ViewModelInjector::class.java) as FragmentInjectorImpl)
                .activityInjector.component()
            val builder = component.builder as ComponentHolder
            val keys = component.keys as Map<*, *>
            return InjectorViewModelFactory(keys, delegateFactory, builder)
        }

        @JvmStatic
        fun getRectInParent(parent: View?, child: View?): Rect {
            if (child == null || parent == null) {
                throw IllegalArgumentException("parent and child can not be null .")
            }
            val context = child.context
            val decorView = if (context is Activity) context.window.decorView else null
            val rect = Rect()
            val hitRect = Rect()
            // When child is parent, its own hit rect, that is its position in its own parent, is
            // returned unchanged.
            if (child === parent) {
                child.getHitRect(rect)
                return rect
            }
            var current: View? = child
            while (current !== decorView && current !== parent) {
                current!!.getHitRect(hitRect)
                if (!current.javaClass.equals("NoSaveStateFrameLayout")) {
                    rect.left += hitRect.left
                    rect.top += hitRect.top
                }
                // When the new ancestor sits directly inside a ViewPager, the walk jumps to the
                // pager. That page view's offset within the pager is never added.
                current = current.parent as View?
                if (current != null && current.parent != null && current.parent is ViewPager) {
                    current = current.parent as View?
                }
            }
            val left = rect.left
            rect.right = child.measuredWidth + left
            val top = rect.top
            rect.bottom = child.measuredHeight + top
            return rect
        }

        @JvmStatic
        fun setFullScreen(activity: Activity?) {
            if (activity == null) {
                return
            }
            val window = activity.window ?: return
            // Fullscreen, laid out behind the system bars
            window.setFlags(1024, 1024)
            window.decorView.systemUiVisibility = 1284
            val attributes = window.attributes
            if (Build.VERSION.SDK_INT >= 28) {
                NotchHelper.applyCutoutMode(attributes)
            }
            window.attributes = attributes
        }

        @JvmStatic
        fun resolve(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun resolveBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            var result = defaultValue
            val value = resolve(context, attr)
            // Only a boolean-typed value overrides defaultValue; a missing attribute or any other
            // type keeps the default.
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                result = value.data != 0
            }
            return result
        }

        @JvmStatic
        fun resolveOrThrow(context: Context, attr: Int, componentName: String): TypedValue {
            // Throws IllegalArgumentException, naming the component and the attribute's resource
            // name, instead of returning null.
            val value = resolve(context, attr)
            if (value == null) {
                val message = String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.resources.getResourceName(attr)
                )
                throw IllegalArgumentException(message)
            }
            return value
        }

        @JvmStatic
        fun View.setTagValue(value: TagValue?) {
            // Stores the value under a fixed tag key on this view; passing null clears that tag.
            setTag(2131232574, value)
        }

        // Hash mixing step (multiply, rotate, multiply)
        @JvmStatic
        fun mixHash(value: Int): Int {
            // Each product is computed as a Long and cut back with toInt, which keeps the same low
            // 32 bits that a wrapping Int multiply would.
            return (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun getActivityAnimation(context: Context, attr: Int): Int {
            // Reads one attribute from the platform Animation.Activity style; the result is -1
            // when the style gives no resource for it. The TypedArray is recycled before
            // returning.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }
    }
}
