package messaging.meta

/**
 * When T is nullable, value may be null. Equality and hashCode come from value.
 */
data class Optional<T>(val value: T)
