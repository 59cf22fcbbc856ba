package app.network.useragent

/**
 *	Tests whether the name is "all", "sdk" or "sdk_a"
 */
fun String.isAllOrSdk(): Boolean = this == "all" || this == "sdk" || this == "sdk_a"
