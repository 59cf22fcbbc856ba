package host

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.os.Bundle
import androidx.core.content.FileProvider
import app.di4.ApiHosts
import backend.BackendServer
import chatserver.ChatServer
import keystore.AndroidKeyStoreProvider
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test as the app runs on a device: the device's keystore is there and the app's server
 * answers on this machine before Robolectric creates App from the manifest; when the test ends, the
 * screens it left open are closed, as when a device ends the app's process.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.robolectricClassLoader.loadClass(Host::class.java.name).getMethod("prepare").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = HostLifecycle::class.java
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

/**
 * Keeps the screens a test opens and destroys those still alive when it ends: Robolectric destroys
 * none, and their presenters' timers and subscriptions would go on into the next test.
 */
class HostLifecycle : DefaultTestLifecycle() {
    private val started = LinkedHashSet<Activity>()
    private val resumed = HashSet<Activity>()
    private val alive = LinkedHashSet<Activity>()

    override fun beforeTest(method: Method) {
        super.beforeTest(method)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { alive += activity }
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityResumed(activity: Activity) { resumed += activity }
            override fun onActivityPaused(activity: Activity) { resumed -= activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { alive -= activity }
        })
    }

    override fun afterTest(method: Method) {
        val instrumentation = ActivityThread.currentActivityThread().instrumentation
        for (activity in alive.reversed()) {
            if (activity in resumed) instrumentation.callActivityOnPause(activity)
            if (activity in started) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        super.afterTest(method)
    }
}
