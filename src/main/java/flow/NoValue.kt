package flow

/** Marks a value not yet found, so that null can be a real value. */
object NoValue
