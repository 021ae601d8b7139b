package app.sequences

class GeneratorSequence<T : Any>(
    val a: () -> T?,
    val b: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var m: T? = null
        // -2 means not started, -1 means fetch the next value, 0 means finished and 1 means a
        // value is ready.
        var n = -2

        fun a() {
            // The first value comes from a and later ones from b. A null ends the iteration.
            m = if (n == -2) this@GeneratorSequence.a() else b(m!!)
            n = if (m == null) 0 else 1
        }

        // Calling this again does not advance. Only next() moves on, by setting n to -1.
        override fun hasNext(): Boolean {
            if (n < 0) {
                a()
            }
            return n == 1
        }

        override fun next(): T {
            if (n < 0) {
                a()
            }
            if (n == 0) {
                throw NoSuchElementException()
            }
            val result = m as T
            n = -1
            return result
        }
    }
}
