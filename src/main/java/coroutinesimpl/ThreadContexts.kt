/*
 * Around running a coroutine on the current thread, update asks each ThreadContextElement of the
 * context to install its value and returns their previous values as a list. restore hands those
 * values back. Both calls must use the same context, because restore collects the elements again
 * and pairs them with the saved states by index.
 */
package coroutinesimpl

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Sets the thread-local state of a context's ThreadContextElements on the current thread, and puts the old state back. */
object ThreadContexts
{
	/** The old state when the context has no ThreadContextElement: restoring it does nothing. */
	@JvmField
	val NO_THREAD_ELEMENTS = Any()

	/** countOrElement 0 says that the context is known to hold no element; anything else has the elements looked up. */
	@JvmStatic
	fun update( context: CoroutineContext, countOrElement: Any? ): Any?
	{
		val elements = if ( countOrElement == 0 ) emptyList() else elementsOf( context )
		// Example: elements X then Y give [oldX, oldY], and restore resets Y first, then X.
		return if ( elements.isEmpty() ) NO_THREAD_ELEMENTS else elements.map { it.updateThreadContext( context ) }
	}

	@JvmStatic
	fun restore( context: CoroutineContext, oldState: Any? )
	{
		if ( oldState === NO_THREAD_ELEMENTS ) return
		val elements = elementsOf( context )
		val states = oldState as List<*>
		// in reverse order of the update
		for ( i in elements.indices.reversed() ) elements[i].restoreThreadContext( context, states[i] )
	}

	@Suppress( "UNCHECKED_CAST" )
	private fun elementsOf( context: CoroutineContext ): List<ThreadContextElement<Any?>> =
		context.fold( ArrayList() ) { list, element -> if ( element is ThreadContextElement<*> ) list.add( element as ThreadContextElement<Any?> ); list }
}

/** A continuation together with its context's thread-element count, for resuming it on the current thread. */
class ContextContinuation<T>( val continuation: kotlin.coroutines.Continuation<T>, val countOrElement: Any? ) : kotlin.coroutines.Continuation<T> by continuation
