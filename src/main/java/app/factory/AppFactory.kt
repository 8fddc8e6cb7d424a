/*
 * Serves as a view-model factory, a loader factory, a raw-resource opener, a background metadata
 * loader and a UI callback, with the constructor's kind choosing the behavior in several methods.
 * Kind 3 pairs with AssetFileDescriptor, kind 4 with Drawable and any other kind with InputStream,
 * so openResource, getResourceType and closeResource must run with the same kind. Most methods
 * read the shared context field, which must be set first.
 */
package app.factory

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bumptech.glide.e_2
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import app.di.AppComponent
import app.di.ServiceComponent
import app.worker.MultiArgRunnable
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import extras.ModelExtras
import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import provider.ValueProvider
import retained.ComponentEntryPoint
import app.viewmodel.ComponentViewModel
import retained.ExtrasHolder
import styleable.Styleables
import viewmodel.FactoryDefaults
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class AppFactory(@JvmField val kind: Int) : n0_2, LoaderFactory, GroupCallback, MetadataLoader, ValueProvider {
    @JvmField
    var context: Context? = null

    constructor(context: Context?, kind: Int) : this(kind) {
        this.context = context
    }

    /**
     * Keeps the application context, not the one passed in, and fixes kind at 12, which takes the
     * InputStream and ContextLoader mode 2 branches.
     */
    constructor(context: Context) : this(12) {
        this.context = context.applicationContext
    }

    companion object {
        @JvmStatic
        fun create(context: Context?): AppFactory {
            // Keeps the given context as is, even null, and uses kind 0x0e, which also falls to
            // the default branches.
            val factory = AppFactory(0x0e)
            factory.context = context
            return factory
        }
    }

    override fun a(modelClass: Class<*>): ViewModel {
        FactoryDefaults.rejectCreate(modelClass)
        throw NullPointerException()
    }

    override fun get(): Any? {
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    @Throws(IOException::class)
    fun closeResource(opened: Any?) {
        // Expects what openResource returned for the same kind. Kind 3 closes the descriptor, kind
        // 4 only casts, and other kinds close an InputStream. Any other type throws
        // ClassCastException.
        if (kind == 0x03) {
            (opened as AssetFileDescriptor).close()
        } else if (kind == 0x04) {
            (opened as Drawable?)
        } else {
            (opened as InputStream).close()
        }
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Kinds 3, 4 and 5 pass this factory as the ResourceLoader's opener. Kinds 7 and 8 reuse
        // the registry's loader for Integer models. Kinds 6, 9 and all others choose ContextLoader
        // modes 0, 1 and 2.
        return if (kind == 0x05 || kind == 0x03 || kind == 0x04) {
            ResourceLoader(context, this)
        } else if (kind == 0x06) {
            ContextLoader(context, 0x00)
        } else if (kind == 0x07) {
            val fileModelLoader = registry.getLoader(Integer::class.java, AssetFileDescriptor::class.java)
            ResourceLoader(context, fileModelLoader)
        } else if (kind == 0x08) {
            val fileModelLoader = registry.getLoader(Integer::class.java, InputStream::class.java)
            ResourceLoader(context, fileModelLoader)
        } else if (kind == 0x09) {
            ContextLoader(context, 0x01)
        } else {
            ContextLoader(context, 0x02)
        }
    }

    override fun callback() {
    }

    override fun checkCallback(value: Int) {
    }

    override fun j(modelClass: Class<*>, extras: ModelExtras): ViewModel {
        val holder = ExtrasHolder()
        holder.extras = extras
        val context = context
        // Resolves the app-wide component through the Hilt entry point on the application, so
        // context must be set. Each call wraps it in a fresh ServiceComponent.
        val singletonComponent: AppComponent =
            (EntryPoints.get(Contexts.getApplication(context!!.applicationContext), ComponentEntryPoint::class.java) as AppComponent).singletonComponent
        val serviceComponent = ServiceComponent(singletonComponent)
        return ComponentViewModel(serviceComponent, holder)
    }

    override fun g(kClass: KClass<*>, extras: ModelExtras): ViewModel {
        return FactoryDefaults.create(this, kClass, extras)
    }

    override fun load(callback: e_2) {
        // With zero core threads, a maximum of one and allowCoreThreadTimeOut, the single worker
        // starts on demand, runs queued tasks one at a time and ends after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), NamedThreadFactory("EmojiCompatInitializer"))
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(
           MultiArgRunnable(this, callback, 21, threadPoolExecutor)
        )
    }

    override fun callback(pos: Int) {

    }

    override fun checkCallback(checkPackage: NewGroupPackageData) {
    }

    override fun callback(bool: Boolean) {
        if (bool) {
            context!!.startActivity(Intent(context, CustomerServiceActivity::class.java))
        }
    }

    fun openResource(resources: Resources, resId: Int, theme: Resources.Theme?): Any? {
        return if (kind == 0x03) {
            resources.openRawResourceFd(resId)
        } else if (kind == 0x04) {
            e_2.h(context, context, resId, theme)
        } else {
            resources.openRawResource(resId)
        }
    }

    fun getResourceType(): Class<*> {
        return if (kind == 0x03) {
            AssetFileDescriptor::class.java
        } else if (kind == 0x04) {
            Drawable::class.java
        } else {
            InputStream::class.java
        }
    }



    fun getDefaultSize(): Int {
        val attrs = Styleables.sizeAttrs
        val context = context
        // Reads index 13 as a layout dimension, defaulting to 0. Unless the boolean resource is
        // true, the result is capped at the dimension resource's pixel size. The array is recycled
        // before returning.
        val custom: TypedArray = context!!.obtainStyledAttributes(null, attrs, 2130903064, 0)
        var defaultSize = custom.getLayoutDimension(13, 0)
        val resources = context.getResources()
        if (!context.resources.getBoolean(2130968576)) {
            defaultSize = Math.min(defaultSize, resources.getDimensionPixelSize(2131099657))
        }
        custom.recycle()
        return defaultSize
    }

    fun getScreenSizeBucket(): Int {
        val configuration: Configuration = context!!.resources.configuration
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        val smallestWidth = configuration.smallestScreenWidthDp
        // For example, a 360x640 dp screen returns 3 and a 320-wide one returns 2. A 550-wide
        // screen returns 4 because it is not under 500. A width or smallest width over 600 returns
        // 5.
        if (smallestWidth <= 600 && screenWidth <= 600
            && (screenWidth <= 960 || screenHeight <= 720) && (screenWidth <= 720 || screenHeight <= 960)
        ) {
            if (screenWidth < 500 && (screenWidth <= 640 || screenHeight <= 480)
                && (screenWidth <= 480 || screenHeight <= 640)
            ) {
                return if (screenWidth >= 360) 3 else 2
            }
            return 4
        }
        return 5
    }
}
