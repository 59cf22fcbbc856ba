package app.common

// The extension form of the validators in FormValidatorsKt, as the auth and profile screens call them.

fun String?.isMobilePhone(): Boolean = isMobilePhone(this)

fun String?.isStrongPassword(): Boolean = isStrongPassword(this)

fun String.isValidPassport(): Boolean = isValidPassport(this)
