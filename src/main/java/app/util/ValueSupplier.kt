package app.util

/** What JsonUtils answers to: a provider of one value. */
typealias ValueSupplier = javax.inject.Provider<Any?>
