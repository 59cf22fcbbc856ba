package host

import androidx.core.content.FileProvider
import app.di4.ApiHosts
import backend.BackendServer
import chatserver.ChatServer
import keystore.AndroidKeyStoreProvider
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test as the app runs on a device: the device's keystore is there and the app's server
 * answers on this machine before Robolectric creates App from the manifest.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.robolectricClassLoader.loadClass(Host::class.java.name).getMethod("prepare").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** What a device and the network give the app, set up inside the test's sandbox. */
object Host {
    @JvmStatic
    fun prepare() {
        AndroidKeyStoreProvider.install()
        // A device starts each app process afresh; Robolectric keeps FileProvider's static roots,
        // which name the first test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ApiHosts.set(BackendServer.start())
        ApiHosts.chat = ChatServer.start()
    }
}
