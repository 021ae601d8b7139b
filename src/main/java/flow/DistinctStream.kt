/*
 * Provides the pieces for distinct-until-changed and first-match collection over untyped flows.
 * DistinctStream remembers the key of the last value it passed. It starts from the NoValue marker,
 * so the first value always passes, even when it is null. Each later value passes only when
 * areEquivalent reports that its key differs from the remembered one. MatchCollector stores the
 * first matching value in a shared holder and ends the collection by throwing an AbortCollection
 * tagged with itself.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/** The key a value is compared by: the value itself. */
class DefaultKeySelector private constructor() : ( Any? ) -> Any?
{
	companion object
	{
		@JvmField
		val INSTANCE = DefaultKeySelector()
	}

	override fun invoke( value: Any? ): Any? = value
}

/** Two keys are equivalent when they are equal. */
class DefaultEquivalence private constructor() : ( Any?, Any? ) -> Boolean
{
	companion object
	{
		@JvmField
		val INSTANCE = DefaultEquivalence()
	}

	override fun invoke( old: Any?, new: Any? ): Boolean = old == new
}

/** Passes on each value of the stream whose key is not equivalent to the key of the value passed before it. */
class DistinctStream( val upstream: Flow<Any?>, val keySelector: ( Any? ) -> Any?, val areEquivalent: ( Any?, Any? ) -> Boolean ) : Flow<Any?> by flow( {
	var previousKey: Any? = NoValue
	upstream.collect { value ->
		val key = keySelector( value )
		// With the default selector and equivalence, the values 1, 1, 2, 1 emit 1, 2, 1, because
		// each key is compared only with the key passed just before it.
		if ( previousKey === NoValue || !areEquivalent( previousKey, key ) )
		{
			previousKey = key
			emit( value )
		}
	}
} )

/** Keeps the first value that passes the predicate in the holder, then stops the collection. */
class MatchCollector( private val predicate: suspend ( Any? ) -> Boolean, private val result: Ref.ObjectRef<Any?> ) : FlowCollector<Any?>
{
	override suspend fun emit( value: Any? )
	{
		if ( predicate( value ) )
		{
			result.element = value
			throw flowimpl.AbortCollection( this )
		}
	}
}

/** A read-only view of a state stream; the job, if any, is the one that keeps the stream updated. */
class ReadOnlyStateStream( stream: StateFlow<Any?>, val job: kotlinx.coroutines.Job? ) : StateFlow<Any?> by stream
