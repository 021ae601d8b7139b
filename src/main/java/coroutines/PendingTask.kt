/*
 * updateCompletion walks caller frames from a continuation to the nearest UndispatchedCompletion
 * and parks the context and old state there. resumeWith restores that state before passing the
 * result on. A caller that would restore the state itself first calls clearThreadContext, so only
 * one side puts it back.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** A task that resumes a continuation with the outcome it holds: its state, and the exception or the value in that state. */
interface PendingTask<T>
{
	fun takeState(): Any?

	fun exceptionalResult( state: Any? ): Throwable?

	fun successfulResult( state: Any? ): T
}

/**
 * The completion of a coroutine started undispatched on the current thread. A resumption that set
 * thread-context state on the way leaves the old state here, and this puts it back when it completes.
 */
class UndispatchedCompletion( private val delegate: Continuation<Any?> ) : Continuation<Any?>, CoroutineStackFrame
{
	// Cleared by both resumeWith and clearThreadContext, so at most one of them acts on a given
	// saved pair.
	private var saved: Pair<CoroutineContext, Any?>? = null

	override val context: CoroutineContext get() = delegate.context

	override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

	override fun getStackTraceElement(): StackTraceElement? = null

	fun saveThreadContext( context: CoroutineContext, oldValue: Any? )
	{
		// A second save before completion replaces the first pair.
		saved = Pair( context, oldValue )
	}

	/** Drops the kept state: true when it was still kept, so the caller puts it back itself; false when completing already did. */
	fun clearThreadContext(): Boolean
	{
		val kept = saved != null
		saved = null
		return kept
	}

	override fun resumeWith( result: Result<Any?> )
	{
		// Restoring before resuming means the delegate and everything after it run with the
		// thread's earlier state.
		saved?.let { coroutinesimpl.ThreadContexts.restore( it.first, it.second ) }
		saved = null
		delegate.resumeWith( result )
	}
}

object UndispatchedSupport
{
	/** Finds the undispatched completion up the continuation's caller frames and leaves the old state with it; null when there is none. */
	@JvmStatic
	fun updateCompletion( continuation: Continuation<*>, context: CoroutineContext, oldValue: Any? ): UndispatchedCompletion?
	{
		var frame: Any? = continuation
		while ( frame != null )
		{
			if ( frame is UndispatchedCompletion )
			{
				frame.saveThreadContext( context, oldValue )
				return frame
			}
			// A frame that is not a CoroutineStackFrame ends the walk, giving null.
			frame = ( frame as? CoroutineStackFrame )?.callerFrame
		}
		return null
	}
}
