/*
 * One adapter implements many unrelated listener, encoder and factory interfaces. obj holds the
 * state for the selected role, and type picks between behaviors where a method has more than one.
 * Each method casts obj to the class it needs, so calling a method that does not match how the
 * adapter was built throws ClassCastException. The secondary constructor chooses obj from type: a
 * one-count latch for 6, an eight-byte buffer for 7, a map for 11, and A_2(7) for anything else.
 */
package util.loader

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.util.Log
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.n_2
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dependency.Dependency
import inject.InstanceHolder
import inject.InstanceProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.Provider
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.serialization.descriptors.SerialDescriptor
import n1.h_2
import nativead.NativeAd
import org.json.JSONException
import org.json.JSONObject
import t1.A_2
import t1.B_2
import t1.C_2
import t1.D_2
import t1.s_2
import t1.t_2
import t1.y_2
import tasks.ClosePeekRunnable
import wrapper.DependencyWrapper
import singular.events.H_2
import singular.events.M_2
import singular.events.T_2
import singular.events.u_2
import y6.m_2

class CallbackAdapter(
    @JvmField val obj: Any?,
    @JvmField val type: Int
) :
    t_2, n1.b_2, C_2, PAGNativeAdInteractionListener, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, n1.f_2, x5.a_2, y3.f_2, InstanceProvider {
    // The object held depends on the role selected by type.
    constructor(type: Int) : this(
        when (type) {
            // A single count lets whichever of onSuccess, onFailure or onCanceled runs first
            // release the waiters.
            6 -> CountDownLatch(1)
            // Eight bytes hold exactly the one Long that a() writes.
            7 -> ByteBuffer.allocate(8)
            11 -> ConcurrentHashMap<Any, Any>(16)
            else -> A_2(7)
        },
        type
    )

    /**
     * Feeds the key bytes, then the value's 8 big-endian bytes, into the digest. For example,
     * value 1 adds 00 00 00 00 00 00 00 01.
     */
    override fun a(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val longValue = value as Long
        digest.update(bytes)
        val buffer = obj as ByteBuffer
        // The buffer is shared across calls, so the lock keeps one call's position reset and write
        // from interleaving with another's.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(longValue).array())
        }
    }

    /**
     * Two-level lookup from descriptor to an inner map and then to key. It returns null when the
     * descriptor has no entry.
     */
    fun lookup(descriptor: SerialDescriptor, key: m_2?): Any? {
        val subclassMap = (obj as ConcurrentHashMap<*, *>)[descriptor]
        return (subclassMap as Map<*, *>?)?.get(key)
    }

    /**
     * Tries each named provider that is installed, in array order, and returns the first result
     * from y3.j_2.a that does not throw. If no provider is installed or every one throws, it calls
     * a(null), and any exception from that call propagates.
     */
    override fun e(): Any? {
        val providerName = arrayOf(
            "GmsCore_OpenSSL",
            "AndroidOpenSSL"
        )

        val providers: MutableList<Provider> = ArrayList<Provider>()

        for (i in providerName.indices) {
            // getProvider returns null for a name that is not registered, and such names are
            // skipped.
            val provider: Provider = Security.getProvider(
                providerName[i]
            )
                ?: continue
            providers.add(provider)
        }

        var firstException: Exception? = null

        // 先尝试Google Play提供的Provider
        for (p in providers) {
            try {
                return ((obj as y3.j_2).a(p))
            } catch (e: java.lang.Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }

        // 如果Google Play提供的provider都没有效果，再用默认的
        return ((obj as y3.j_2).a(null))
    }

    /**
     * Returns true only for status 200 with a body where T_2.h is false and the JSON parses. In
     * that case it stores the config in u_2.a(), persists its e() form, calls u_2.b(-1L) and
     * starts ClosePeekRunnable. Storage failures are logged and do not change the result.
     */
    override fun f(client: M_2, statusCode: Int, str: String): Boolean {
        if (statusCode == 200 && !T_2.h(str)) {
            try {
                val config = H_2(JSONObject(str))
                val configManager = u_2.a()
                try {
                    configManager.a = config
                    try {
                        // Mode 0 is private access, and commit writes synchronously.
                        val editor = client.a.getSharedPreferences("singular-pref-config-manager", 0).edit()
                        editor.putString("config_manager_config", config.e().toString())
                        editor.commit()
                    } catch (e: Throwable) {
                        T_2.c(e)
                    }
                    u_2.b(-1L)
                } catch (e: Throwable) {
                    T_2.c(e)
                }
                // Fails when this callback was not created for an x5.d_2.
                obj as x5.d_2
                // Each successful call starts a new single-thread executor, which ends after its
                // task.
                Executors.newSingleThreadExecutor().apply { execute(ClosePeekRunnable(client, 27)) }.shutdown()
                return true
            } catch (e: JSONException) {
                T_2.c(e)
                u_2.a()
                T_2.c(e)
                return false
            }
        }
        u_2.a()

        return false
    }

    override fun g(uri: Uri?): e_2 {
        return n_2(1, uri, obj as ContentResolver)
    }

    /**
     * Builds a new wrapper on every call, around whatever instance the holder has at that moment.
     */
    override fun get(): Any? {
        return DependencyWrapper((obj as InstanceHolder).instance as Dependency)
    }

    /**
     * The factory argument is ignored. Types 1 and 2 build from obj, and any other type wraps this
     * adapter in D_2.
     */
    override fun i(factory: y_2?): s_2 {
        return when (type) {
            1 -> {
                t1.c_2(obj as A_2, 1)
            }

            2 -> {
                t1.b_2(obj as Resources, B_2.b)
            }

            else -> {
                D_2(this)
            }
        }
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the ArrayPool. It
     * returns false on IOException and leaves the input stream open for the caller.
     */
    override fun j(inputStream: Any, file: File, options: h_2?): Boolean {
        var fos: OutputStream? = null
        val buf = (obj as ArrayPool).get(65536, ByteArray::class.java)
        return try {
            fos = FileOutputStream(file)
            val bis = inputStream as InputStream
            while (true) {
                // Only -1 ends the loop. A read of 0 bytes simply reads again.
                val len = bis.read(buf)
                if (len == -1) {
                    break
                }
                fos.write(buf, 0, len)
            }
            // Closing inside the try makes a failed flush on close return false.
            fos.close()
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            // After a successful close this repeats the close. Its errors are ignored so that the
            // buffer always goes back to the pool.
            try {
                fos?.close()
            } catch (e: IOException) {
            }
            (obj as ArrayPool).put(buf)
        }
    }

    /**
     * Nothing is reported when adCallback is null.
     */
    override fun onAdClicked() {
        (obj as NativeAd).adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {

    }

    override fun onAdShowed() {
        (obj as NativeAd).adCallback?.reportAdImpression()
    }

    override fun onCanceled() {
        (obj as CountDownLatch).countDown()
    }

    /**
     * Failure also counts down, so a waiter cannot tell the outcome from the latch alone.
     */
    override fun onFailure(e: java.lang.Exception) {
        (obj as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (obj as CountDownLatch).countDown()
    }

}
