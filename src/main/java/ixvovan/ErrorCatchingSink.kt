/*
 * Write, flush and close share one failed flag, so whichever of them fails first shuts off the
 * others. After a failed write, a later close never reaches the delegate, and callers never see
 * the exception thrown.
 */
package ixvovan

import java.io.IOException

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * Forwards to [delegate] until the first [IOException], reports it to [onException]
 * and ignores every later call (written data is discarded).
 */
open class ErrorCatchingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Consuming the bytes drains the caller's buffer as if they had been written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
