/*
 * Keeps the Context given at construction and returns that same instance from getContext.
 */
package app.providers

import android.content.Context

class ContextHolder(private val applicationContext: Context) {
    fun getContext(): Context = applicationContext
}
