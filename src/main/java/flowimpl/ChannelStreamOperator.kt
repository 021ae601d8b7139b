/*
 * Supplies flow wrappers over kotlinx-coroutines operators: a context switch that can absorb
 * further contexts, a transform that keeps only the latest run, a signal for stopping a collection
 * early, and a continuation that reports a different context. ChannelStreamOperator delegates to
 * flowOn. Its fuse method builds a new operator over the same stream instead of stacking a second
 * channel.
 */
package flowimpl

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A stream that takes a further context into itself instead of being wrapped again. */
interface FusibleStream : Flow<Any?>
{
	fun fuse( context: CoroutineContext ): Flow<Any?>
}

/** Collects the stream in the given context and hands its values on through a channel (kotlinx-coroutines' flowOn). */
class ChannelStreamOperator( val stream: Flow<Any?>, val context: CoroutineContext ) : FusibleStream, Flow<Any?> by stream.flowOn( context )
{
	// The context this operator already has wins over the further one for the elements both set.
	override fun fuse( context: CoroutineContext ): Flow<Any?> = ChannelStreamOperator( stream, context + this.context )
}

/** Runs the transform for each value, cancelling the run for the previous value when a new one comes. */
@OptIn( ExperimentalCoroutinesApi::class )
class TransformLatestStream( transform: suspend ( Any?, Any? ) -> Unit, stream: Flow<Any?> ) : Flow<Any?> by stream.transformLatest( transform )

/** Thrown by a collector to stop a collection early; the owner tells whose stop it is. */
class AbortCollection( val owner: Any ) : CancellationException( "Flow was aborted, no more elements needed" )

/** The caller's continuation as seen by a block that runs in another context. */
class ContextFrame( private val continuation: Continuation<Any?>, override val context: CoroutineContext ) : Continuation<Any?>
{
	override fun resumeWith( result: Result<Any?> ) = continuation.resumeWith( result )
}
