package app.sequences

class GeneratorSequence<T : Any>(
    val a: () -> T?,
    val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // -2 means not started, -1 means fetch the next value, 0 means finished and 1 means a
        // value is ready.
        var nextState = -2

        fun a() {
            // The first value comes from a and later ones from getNextValue. A null ends the iteration.
            nextItem = if (nextState == -2) this@GeneratorSequence.a() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        // Calling this again does not advance. Only next() moves on, by setting nextState to -1.
        override fun hasNext(): Boolean {
            if (nextState < 0) {
                a()
            }
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) {
                a()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem as T
            nextState = -1
            return result
        }
    }
}
