/*
 * Implements several unrelated factory and callback interfaces in one class, and the constructor's
 * kind value picks the behaviour wherever methods differ: 6 for hashing, 10 for ByteBuffer media
 * sources, 13 and 15 for view models, 17 and 18 for toString, and 19 for the session flag. The
 * Monet factory methods build processor and surface stream objects and wire their callbacks,
 * handlers and renderers to them before returning. performRequest drives an HttpURLConnection. It
 * merges the headers, lets applyRequestMethod set the verb and write any body, then uses the
 * response code to decide whether the connection is handed to the response or closed here. The
 * companion holds two shared instance slots and the static header and body helpers.
 */
package app.compat2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import androidx.lifecycle.i0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import app.compat.CompatHelper
import app.content.AnimationHelper
import app.content.ProcessorCallback
import app.message.ResultCallback
import app.tasks2.GlHandler
import app.toast.FactoryHelper
import app.toast.SurfaceRenderHost
import bitmap.BitmapTarget
import callbacks.ProgressReporter
import callbacks.RenderCallback
import com.bridezo.cloud_phone.device.impl.CloudPhoneSession
import com.tencent.monet.api.IMonetProcessor
import com.tencent.monet.api.IMonetProxyFactory
import com.tencent.monet.api.MonetContext
import com.tencent.monet.api.inputstream.IMonetSurfaceInputStream
import com.tencent.monet.api.module.IMonetSingleInputModule
import com.tencent.monet.api.outputstream.IMonetSurfaceOutputStream
import com.tencent.monet.module.MonetModuleInner
import com.tencent.tcr.sdk.api.AsyncCallback
import digest.DigestStream
import frames.FrameInfo
import hashing.DefaultHashProvider
import http.HttpHeader
import http.HttpRequest
import input.SurfaceInputHandler
import input.SurfaceInputLooper
import input.SurfaceInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.reflect.KClass
import mapping.IdentityMapper
import media.ByteBufferMediaDataSource
import media.MediaDataSourceFactory
import media.MediaDataSourceSetter
import output.SurfaceOutputHolder
import render.OesRenderer
import render.RenderTask
import response.ResponseHandler
import viewmodel.CreationBundle
import viewmodel.ViewModelFactory

/**
 * kind is a val, so an instance follows the same branch of every when for its whole life.
 */
public class MonetHttpFactory(
    // Selects which of the merged behaviours this instance provides.
    @JvmField val kind: Int,
) : IMonetProxyFactory, IdentityMapper, ResponseHandler, MediaDataSourceSetter,
    MediaDataSourceFactory, n0_2, ViewModelFactory, ProgressReporter, RenderCallback, AsyncCallback<Any?>, ResultCallback {

    /**
     * Loads a class named moduleName from the package of MonetModuleInner through its public
     * no-argument constructor. A missing class, a missing constructor, or a class that is not an
     * IMonetSingleInputModule is caught and yields null, so callers must handle a null module.
     */
    override fun createSingleInputModule(context: MonetContext, moduleName: String): IMonetSingleInputModule? {
        var createModuleObj: IMonetSingleInputModule? = null
        try {
            val classPath = MonetModuleInner::class.java.getPackage().name
            createModuleObj = Class.forName("$classPath.$moduleName").getConstructor().newInstance() as IMonetSingleInputModule
        } catch (ex: Exception) {
            com.bumptech.glide.e_2.b("MonetFactory", "createSingleInputModule failed, ex=$ex")
        }
        return createModuleObj
    }

    /**
     * The ProcessorCallback is given the same processor instance, so the callback holds a
     * reference back to the processor it serves.
     */
    override fun createMonetProcessor(): IMonetProcessor {
        return AnimationHelper().also {
            it.source = null
            it.modules = ArrayList<Any?>()
            it.callback = ProcessorCallback(0, it)
            com.bumptech.glide.e_2.a(4, "MonetProcessor", "createMonetProcessor, ptr=$it")
        }
    }

    /**
     * Setup order is: create the render host, require its handler, pass a RenderTask to f_2.b,
     * then require renderContext. If either check fails, renderHost is cleared and null is
     * returned, so callers must handle a null stream.
     */
    override fun createSurfaceOutputStream(context: MonetContext): IMonetSurfaceOutputStream? {
        val iMonetSurfaceOutputStream = SurfaceOutputHolder()
        synchronized(iMonetSurfaceOutputStream) {
            if (iMonetSurfaceOutputStream.renderHost != null) {
                com.bumptech.glide.e_2.a(4, "MonetSurfaceOutput", "repeat init!")
                return iMonetSurfaceOutputStream
            }

            val renderHost = SurfaceRenderHost(context)
            iMonetSurfaceOutputStream.renderHost = renderHost
            val handler = renderHost.handler as GlHandler?
            if (handler == null) {
                com.bumptech.glide.e_2.b("MonetSurfaceRender", "handler create failed")
                iMonetSurfaceOutputStream.renderHost = null
                com.bumptech.glide.e_2.b("MonetSurfaceOutput", "initRender failed!")
                return null
            }
            // renderContext is read right after this call returns, and if it is still null the
            // setup counts as failed.
            com.bumptech.glide.f_2.b(handler, RenderTask(renderHost, 2))
            if (renderHost.renderContext == null) {
                iMonetSurfaceOutputStream.renderHost = null
                com.bumptech.glide.e_2.b("MonetSurfaceOutput", "initRender failed!")
                return null
            }
            com.bumptech.glide.e_2.a(4, "MonetSurfaceOutput", "initRender success!")
            return iMonetSurfaceOutputStream
        }
    }

    /**
     * Starts with no surface, not released and no frame listener, then attaches an input handler,
     * an OES renderer and a looper handler; the last two are bound to context.looper().
     */
    override fun createSurfaceInputStream(context: MonetContext): IMonetSurfaceInputStream {
        return SurfaceInputStream().apply {
            surface = null
            released = false
            frameListener = null
            inputHandler = SurfaceInputHandler(this)
            com.bumptech.glide.e_2.a(4, "MonetSurfaceInputStream", "MonetSurfaceInputStream, ptr=$this")
            renderer = OesRenderer().apply {
                // Four (s, t) pairs: t goes 1 then 0 at s=0, and 1 then 0 again at s=1.
                textureCoords = floatArrayOf(
                    0.0f, 1.0f,
                    0.0f, 0.0f,
                    1.0f, 1.0f,
                    1.0f, 0.0f
                )
                // An OutOfMemoryError here is caught, so the renderer can be left without a
                // glHandler while the stream is still returned.
                try {
                    glHandler = GlHandler(context.looper())
                } catch (ex: OutOfMemoryError) {
                    com.bumptech.glide.e_2.b("MonetOESRender", "MonetOESRender, ex=$ex")
                }
            }
            looperHandler = SurfaceInputLooper(this, context.looper())
        }
    }

    /**
     * Kind 6 gets a DefaultHashProvider. Every other kind wraps a SHA-256 MessageDigest in a
     * DigestStream, and the checked NoSuchAlgorithmException is rethrown as an unchecked
     * RuntimeException.
     */
    override fun createHashProvider(): Any {
        return when (kind) {
            6 -> DefaultHashProvider()
            else -> try {
                DigestStream(MessageDigest.getInstance("SHA-256"))
            } catch (ex: NoSuchAlgorithmException) {
                throw RuntimeException(ex)
            }
        }
    }

    /**
     * Kind 13 returns androidx.fragment.app.n0_2 built with true. Kind 15 calls
     * FactoryHelper.throwUnsupported and throws NullPointerException if that call returns. Other
     * kinds defer to CompatHelper.createViewModel.
     */
    override fun a(modelClass: Class<*>): ViewModel {
        return when (kind) {
            13 -> androidx.fragment.app.n0_2(true)
            15 -> {
                FactoryHelper.throwUnsupported(modelClass)
                throw NullPointerException()
            }
            else -> CompatHelper.createViewModel(modelClass)
        }
    }

    /**
     * Kinds 13 and 15 go through FactoryHelper.createFor with this factory. Other kinds convert
     * the KClass to a Java class and call j, which ends in a for those kinds.
     */
    override fun g(kc: KClass<*>, extras: CreationBundle): ViewModel {
        return when (kind) {
            13 -> FactoryHelper.createFor(this, kc, extras)
            15 -> FactoryHelper.createFor(this, kc, extras)
            else -> j(kc.java, extras)
        }
    }

    /**
     * extras are ignored: kind 15 returns a new i0_2 and every other kind delegates to
     * a(modelClass).
     */
    override fun j(modelClass: Class<*>, extras: CreationBundle): ViewModel {
        return when (kind) {
            13 -> a(modelClass)
            15 -> i0_2()
            else -> a(modelClass)
        }
    }

    /**
     * Kind 10 requires source to be a ByteBuffer, which is wrapped in a ByteBufferMediaDataSource.
     * Any other kind requires a ParcelFileDescriptor and passes its file descriptor. A null
     * source, or one of the other type, fails the cast.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        when (kind) {
            10 -> (source as ByteBuffer).also { extractor.setDataSource(ByteBufferMediaDataSource(it)) }
            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Applies the same source-type rule as setExtractorSource, here to a MediaMetadataRetriever.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        when (kind) {
            10 -> (source as ByteBuffer).also { retriever.setDataSource(ByteBufferMediaDataSource(it)) }
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun updateDigest(data: ByteArray, offset: Any?, digester: MessageDigest) {
    }

    override fun apply(input: Any?): Any? {
        return input
    }

    override fun onComplete() {
    }

    override fun onBitmapReady(holder: BitmapTarget, bitmap: Bitmap) {
    }

    /**
     * Only kind 19 reacts. Failure and success alike set CloudPhoneSession.enabled to true, and
     * the code, message and event are ignored.
     */
    override fun onFailure(code: Int, message: String?) {
        when (kind) {
            19 -> CloudPhoneSession.enabled = true
        }
    }

    override fun onSuccess(event: Any?) {
        when (kind) {
            19 -> CloudPhoneSession.enabled = true
        }
    }

    private fun reportStatus(code: Int, message: String) {
    }

    private fun reportDetail(code: Int, message: String) {
    }

    /**
     * Kind 17 reports "EmptyAction", kind 18 reports "IdentityFunction", and every other kind uses
     * the default Object string.
     */
    override fun toString(): String {
        if (kind != 17) {
            if (kind != 18) {
                return super.toString()
            }
            return "IdentityFunction"
        }
        return "EmptyAction"
    }

    /**
     * additionalHeaders are copied first and request.headers second, so a name found in both keeps
     * the request's value; for example additional {A: 1} and request {A: 2} send A: 2.
     */
    @Throws(IOException::class)
    fun performRequest(request: HttpRequest, additionalHeaders: Map<String, String>): com.android.volley.toolbox.HttpResponse {
        val userUrl = request.url

        val headers = HashMap<String, String>()
        headers.putAll(additionalHeaders)
        headers.putAll(request.headers)

        val url = URL(userUrl)
        val httpResponse: com.android.volley.toolbox.HttpResponse
        val connection = url.openConnection() as HttpURLConnection

        // Redirect following copies the process-wide HttpURLConnection default, and a single
        // timeoutMs is used for both the connect and read timeouts.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        val timeoutMs = request.timeoutMs
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        // Set once the connection is handed to the response body stream.
        var keepConnectionOpen = false
        connection.setUseCaches(false)
        connection.setDoInput(true)

        // The result of this protocol check is not used.
        "https".equals(url.getProtocol())

        try {
            for (headerName in headers.keys) {
                connection.setRequestProperty(headerName, headers[headerName])
            }
            // Headers must be set before this call, because writeRequestBody checks the request
            // properties for Content-Type, and opening the output stream sends the request.
            applyRequestMethod(connection, request)
            val responseCode = connection.getResponseCode()
            // getResponseCode gives -1 when the response is not valid HTTP, and that case becomes
            // an IOException.
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // No body is expected for method 4 (HEAD), for 1xx codes, or for 204 and 304. For
            // example, a GET answered with 200 takes the body path, while a 304 does not.
            val hasNoEntityBody: Boolean = request.method == 4 ||
                    100 <= responseCode && responseCode < 200 ||
                    responseCode == 204 ||
                    responseCode == 304

            // keepConnectionOpen is set before the response is built, so a throw while building it
            // skips the disconnect in the catch block and leaves the connection to
            // e_2(connection).
            if (!hasNoEntityBody) {
                keepConnectionOpen = true
                return com.android.volley.toolbox.HttpResponse(
                    responseCode,
                    toHeaderList(connection.headerFields),
                    connection.getContentLength(),
                    com.android.volley.toolbox.e_2(connection)
                )
            }
            // The no-body response carries content length -1 and a null body, and the connection
            // is disconnected after the try block.
            httpResponse = com.android.volley.toolbox.HttpResponse(
                responseCode,
                toHeaderList(connection.headerFields),
                -1,
                null
            )
        } catch (e: Throwable) {
            // A failure before the hand-off disconnects and rethrows the original throwable
            // unchanged.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
            throw e
        }
        connection.disconnect()
        return httpResponse
    }

    /**
     * Uses the deprecated GET_SIGNATURES flag. A package that is not installed raises
     * NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        @Suppress("DEPRECATION")
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Both frame accessors require a FrameInfo and fail the cast on any other value, including
     * null.
     */
    fun frameSize(frame: Any?): Int = (frame as FrameInfo).size

    fun isFrameEnabled(frame: Any?): Boolean = (frame as FrameInfo).enabled

    companion object {
        /**
         * These are mutable shared slots that any caller can read or replace.
         */
        @JvmField
        var instance: MonetHttpFactory? = null

        @JvmField
        var otherInstance: MonetHttpFactory? = null

        /**
         * Emits one HttpHeader per value and skips the null key, which HttpURLConnection uses for
         * the status line. For example, {Set-Cookie: [a, b]} yields two entries with the same
         * name. The initial capacity counts keys only, so headers with several values just grow
         * the list.
         */
        @JvmStatic
        fun toHeaderList(headerMap: Map<*, *>): ArrayList<HttpHeader> {
            val headerList = ArrayList<HttpHeader>(headerMap.size)
            for (entry in headerMap.entries) {
                if (entry.key == null) {
                    continue
                }
                for (v in entry.value as List<String>) {
                    headerList.add(HttpHeader(entry.key as String, v))
                }
            }
            return headerList
        }

        @JvmStatic
        @Throws(IOException::class)
        fun applyRequestMethod(connection: HttpURLConnection, request: HttpRequest) {
            // Code -1 sends POST only when postBody is non-null; otherwise it keeps the
            // connection's default GET. POST, PUT and PATCH write request.body only when it is
            // non-null. GET, DELETE, HEAD, OPTIONS and TRACE never write a body, and any other
            // code throws IllegalStateException.
            when (request.method) {
                -1 -> {
                    val postBody: ByteArray? = request.postBody
                    if (postBody != null) {
                        connection.setRequestMethod("POST")
                        writeRequestBody(connection, request, postBody)
                    }
                }

                0 -> connection.setRequestMethod("GET")
                3 -> connection.setRequestMethod("DELETE")
                1 -> {
                    connection.setRequestMethod("POST")
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                2 -> {
                    connection.setRequestMethod("PUT")
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeRequestBody(connection, request, body)
                    }
                }

                4 -> connection.setRequestMethod("HEAD")
                5 -> connection.setRequestMethod("OPTIONS")
                6 -> connection.setRequestMethod("TRACE")
                7 -> {
                    connection.setRequestMethod("PATCH")
                    val body: ByteArray? = request.body
                    if (body != null) {
                        this.writeRequestBody(connection, request, body)
                    }
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(
            connection: HttpURLConnection,
            request: HttpRequest,
            body: ByteArray
        ) {
            // setDoOutput must come before getOutputStream. A Content-Type already set from the
            // headers wins over the request's body content type. Closing the stream finishes the
            // body before getResponseCode is read.
            connection.setDoOutput(true)
            if (!connection.getRequestProperties().containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType())
            }
            val out: DataOutputStream = DataOutputStream(connection.getOutputStream())
            out.write(body)
            out.close()
        }
    }
}
