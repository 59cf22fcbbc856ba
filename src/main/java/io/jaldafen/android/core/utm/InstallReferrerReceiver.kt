/*
 * Receives a broadcast with an install referrer string and logs whether the intent carries a
 * "referrer" extra. When it does, the string goes to UtmTracker to be parsed and then saved with
 * the receiving context.
 */
package io.jaldafen.android.core.utm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.network.useragent.Logger

import vg.UtmTracker

internal class InstallReferrerReceiver : BroadcastReceiver() {
    private val referrerKey = "REFERRER"

    override fun onReceive(context: Context?, intent: Intent) {
        Logger.debug(referrerKey, "has referrers: ${intent.hasExtra("referrer")}")
        // Without the extra, nothing is parsed or saved; only the debug log runs.
        intent.getStringExtra("referrer")?.let {
            val referrerUtm = UtmTracker.parseReferrer(it)
            UtmTracker.saveReferrer(referrerUtm, context)
        }
    }
}
