// Stand-in for the two Anko helpers the app calls (anko-commons is not served by any registry
// here): starting an activity by its type and running code on the main thread.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

/** Starts the activity [T] with [params] as its extras. */
inline fun <reified T : android.app.Activity> Context.startActivity(vararg params: Pair<String, String>) {
    val intent = Intent(this, T::class.java)
    params.forEach { (key, value) -> intent.putExtra(key, value) }
    startActivity(intent)
}

/** Runs [f] on the main thread: at once when already there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
