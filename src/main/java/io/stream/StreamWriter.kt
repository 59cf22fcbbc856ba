/*
 * Declares a closable writer for plain, escaped and line text, whose write calls may throw
 * UnsupportedEncodingException.
 */
package io.stream

import java.io.UnsupportedEncodingException

interface StreamWriter {
    fun close()
    fun setWindow(i: Int, j: Int)
    fun setDepth(i: Int)

    @Throws(UnsupportedEncodingException::class)
    fun write(str: String)

    @Throws(UnsupportedEncodingException::class)
    fun writeEscaped(str: String)

    fun writeLine(str: String)
}
