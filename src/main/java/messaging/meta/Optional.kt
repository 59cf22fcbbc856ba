package messaging.meta

/**
 * value is null in an empty Optional. Equality and hashCode come from value.
 */
data class Optional<T>(val value: T?)
