/*
 * Throwable carrying a required message and an optional cause, with no cause by default.
 */
package app.error2

class AppException : Throwable {

    constructor(msg: String) : this(msg, null)

    constructor(
        msg: String,
        exc: Throwable?,
    ) : super(msg, exc)
}
