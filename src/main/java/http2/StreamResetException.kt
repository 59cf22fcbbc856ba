package http2

import java.io.IOException

/**
 * The error code is also kept in the message text.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
