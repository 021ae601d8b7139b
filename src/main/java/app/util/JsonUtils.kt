/*
 * Supplies a configuration value through Provider.get(), and its companion object gathers static
 * helpers used across the app. The JSON helpers lock the wrapped JSON object of an AdJson while
 * reading or writing it, log JSON errors and return false instead of throwing, and fall back to
 * empty values when a key or file is missing. Other helpers wrap Kotlin flows and coroutine
 * contexts, insert a script tag into HTML, set a View property by reflection from interpolated
 * floats, and do small numeric conversions. No state is shared between the helpers apart from the
 * lock of each AdJson passed in.
 */
package app.util

import ads.AdEnvironment
import ads.AdJson
import ads.AdJsonArray
import ads.AdReporter
import ads.Strings
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import app.proto.ConfigProvider
import coroutines.PendingTask
import coroutines.UndispatchedCompletion
import coroutines.UndispatchedSupport
import coroutinesimpl.ContextContinuation
import coroutinesimpl.ThreadContexts
import androidx.constraintlayout.motion.widget.Debug
import androidx.constraintlayout.widget.ConstraintAttribute
import flow.DefaultEquivalence
import flow.DefaultKeySelector
import flow.DistinctStream
import flow.MatchCollector
import flow.NoValue
import flow.ReadOnlyStateStream
import flowimpl.AbortCollection
import flowimpl.ChannelStreamOperator
import flowimpl.ContextFrame
import flowimpl.FusibleStream
import flowimpl.TransformLatestStream
import preconditions.Checks
import scriptinject.ScriptInjector
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONException

class JsonUtils : Provider<Any?>
{
	/**
	 * Reads the value from ConfigProvider.INSTANCE on every call; nothing is cached here.
	 */
	override fun get(): Any?
	{
		return ConfigProvider.INSTANCE.get().readValue()
	}

	companion object
	{
		@JvmField
		val INSTANCE = JsonUtils()

		// Indexed by a nibble value, so index 10 gives 'A' here and 'a' in the lower-case table.
		@JvmField
		val HEX_DIGITS_UPPER = charArrayOf( '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' )

		@JvmField
		val HEX_DIGITS_LOWER = charArrayOf( '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' )

		// A second instance, separate from INSTANCE, so comparing the two by identity gives false.
		@JvmField
		val DEFAULT = JsonUtils()

		@JvmStatic
		fun putBoolean( adcJson: AdJson, key: String?, value: Boolean ): Boolean
		{
			return try
			{
				// Locks the same JSONObject that the getters below lock, so a put and a read on
				// one AdJson cannot interleave.
				synchronized( adcJson.json )
				{
					adcJson.json.put( key, value )
					true
				}
			}
			catch ( e: JSONException )
			{
				// The failure is logged, and the caller sees it only as a false return; the
				// exception is not rethrown.
				AdReporter.log( 0, 0, "JSON error in ADCJSON putBoolean(): $e with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun putInteger( adcJson: AdJson, key: String?, value: Int ): Boolean
		{
			return try
			{
				// This goes through AdJson.putInt, so any locking is up to AdJson and is not taken
				// here.
				adcJson.putInt( key, value )
				true
			}
			catch ( e: JSONException )
			{
				AdReporter.log( 0, 0, "JSON error in ADCJSON putInteger(): $e with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun putDouble( adcJson: AdJson, key: String?, value: Double ): Boolean
		{
			return try
			{
				synchronized( adcJson.json )
				{
					adcJson.json.put( key, value )
					true
				}
			}
			catch ( e: JSONException )
			{
				// Unlike the other put helpers, this message leaves out the exception text.
				AdReporter.log( 0, 0, "JSON error in ADCJSON putDouble():  with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun putString( adcJson: AdJson, key: String?, value: String? ): Boolean
		{
			return try
			{
				adcJson.putString( key, value )
				true
			}
			catch ( e: JSONException )
			{
				AdReporter.log( 0, 0, "JSON error in ADCJSON putString(): $e with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun putObject( adcJson: AdJson, key: String?, value: AdJson ): Boolean
		{
			return try
			{
				synchronized( adcJson.json )
				{
					// The inner JSONObject is stored, not a copy, so later changes to value show
					// up under this key.
					adcJson.json.put( key, value.json )
					true
				}
			}
			catch ( e: JSONException )
			{
				AdReporter.log( 0, 0, "JSON error in ADCJSON putObject(): $e with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun putArray( adcJson: AdJson, key: String?, value: AdJsonArray? ): Boolean
		{
			return try
			{
				adcJson.putArray( key, value )
				true
			}
			catch ( e: JSONException )
			{
				AdReporter.log( 0, 0, "JSON error in ADCJSON putArray(): $e with key: $key and value: $value", true )
				false
			}
		}

		@JvmStatic
		fun getBoolean( adcJson: AdJson, key: String? ): Boolean
		{
			// optBoolean gives false for a missing key or a value that does not convert to a
			// boolean.
			synchronized( adcJson.json ) { return adcJson.json.optBoolean( key ) }
		}

		@JvmStatic
		fun getInt( adcJson: AdJson, key: String? ): Int
		{
			// A missing or non-numeric key gives 0, so a stored 0 cannot be told apart from an
			// absent key.
			synchronized( adcJson.json ) { return adcJson.json.optInt( key ) }
		}

		@JvmStatic
		fun getLongWithDefault( adcJson: AdJson, key: String?, fallback: Long ): Long
		{
			synchronized( adcJson.json ) { return adcJson.json.optLong( key, fallback ) }
		}

		@JvmStatic
		fun getIntWithDefault( adcJson: AdJson, key: String?, fallback: Int ): Int
		{
			synchronized( adcJson.json ) { return adcJson.json.optInt( key, fallback ) }
		}

		@JvmStatic
		fun getDouble( adcJson: AdJson, key: String? ): Double
		{
			// The fallback is written out as 0.0; the one-argument optDouble would return NaN
			// instead.
			synchronized( adcJson.json ) { return adcJson.json.optDouble( key, 0.0 ) }
		}

		@JvmStatic
		fun getString( adcJson: AdJson, key: String? ): String?
		{
			synchronized( adcJson.json )
			{
				// isNull is true both for a missing key and for a stored JSON null, so both return
				// null.
				if ( adcJson.json.isNull( key ) ) return null

				val opt = adcJson.json.opt( key )

				// A non-string value is turned into text with toString, so a stored number 5 comes
				// back as "5".
				return when ( opt )
				{
					is String -> opt
					null      -> null
					else      -> opt.toString()
				}
			}
		}

		@JvmStatic
		fun getArray( adcJson: AdJson, key: String? ): AdJsonArray
		{
			synchronized( adcJson.json )
			{
				val jsonArray: JSONArray? = adcJson.json.optJSONArray( key )
				// A missing key or a value that is not an array gives a fresh AdJsonArray(1), the
				// same thing newEmptyArray builds, so callers never get null.
				return if ( jsonArray != null ) AdJsonArray( jsonArray ) else AdJsonArray( 1 )
			}
		}

		@JvmStatic
		fun loadObject( id: String ): AdJson
		{
			return try
			{
				// The file is read through the controller's file store and parsed; bad JSON falls
				// through fromJsonOrEmpty to an empty AdJson, and only an IOException reaches the
				// catch below.
				fromJsonOrEmpty( AdEnvironment.getController().getFileStore().read( id, false ).toString(), "loadObject from filepath $id" )
			}
			catch ( e: IOException )
			{
				AdEnvironment.getController().getLogger().log( 0, 0, "IOException in ADCJSON's loadObject: $e", true )

				AdJson()
			}
		}

		@JvmStatic
		fun saveObject( adcJson: AdJson, id: String ): Boolean
		{
			return try
			{
				// The object is written as its toString text, which loadObject can parse back.
				AdEnvironment.getController().getFileStore().write( id, adcJson.toString(), false )
				true
			}
			catch ( e: IOException )
			{
				AdReporter.log( 0, 0, "IOException in ADCJSON's saveObject: $e", true )
				false
			}
		}

		@JvmStatic
		fun merge( vararg adcJsons: AdJson? ): AdJson
		{
			// Locks are always taken in the same order, the merged object first and then each
			// source, one source at a time.
			val mergedJson = AdJson()

			for ( adcJson in adcJsons )
			{
				if ( adcJson != null )
				{
					synchronized( mergedJson.json )
					{
						synchronized( adcJson.json ) {
							// Later arguments overwrite earlier ones, so merging {x:1} and then
							// {x:2} leaves x equal to 2; null arguments are skipped.
							adcJson.keys().forEach {
								try
								{
									mergedJson.json.put( it, adcJson.json.get( it ) )
								}
								catch ( e: JSONException )
								{
									// keys that cannot be copied are skipped
								}
							}
						}
					}
				}
			}
			return mergedJson
		}

		@JvmStatic
		fun newEmptyArray(): AdJsonArray
		{
			return AdJsonArray( 1 )
		}

		@JvmStatic
		fun toStringArray( array: AdJsonArray ): Array<String?>
		{
			val values = array.values
			synchronized( values )
			{
				// The length is read under the lock, and each element is read through
				// array.getString.
				return Array( values.length() ) { array.getString( it ) }
			}
		}

		@JvmStatic
		fun fromJson( jsonString: String ): AdJson
		{
			// With no diagnostic text, a parse failure still logs and still returns an empty
			// AdJson.
			return fromJsonOrEmpty( jsonString, null )
		}

		@JvmStatic
		fun fromJsonOrEmpty( jsonString: String, diagnosticString: String? ): AdJson
		{
			return try
			{
				AdJson( jsonString )
			}
			catch ( e: JSONException )
			{
				// Only a non-null diagnostic carries the exception text into the log message.
				val diagnostic = if ( diagnosticString == null ) "" else "$diagnosticString: $e"
				val s = Strings.format( diagnostic )
				AdEnvironment.getController().getLogger().log( 0, 0, s, true )
				AdJson()
			}
		}

		@JvmStatic
		fun distinctStream( stream: Flow<Any?> ): Flow<Any?>
		{
			// A StateFlow is returned unwrapped.
			if ( stream !is StateFlow<Any?> )
			{
				val keySelector = DefaultKeySelector.INSTANCE
				val areEquivalent = DefaultEquivalence.INSTANCE
				// If the stream is already a DistinctStream using these same default selectors, it
				// is returned as is, so wrapping twice adds no second layer.
				if ( stream is DistinctStream && stream.keySelector === keySelector && stream.areEquivalent === areEquivalent )
				{
					return stream
				}
				// A StateFlow already drops values equal to the current one, which is why only
				// other flows are wrapped.
				return DistinctStream( stream, keySelector, areEquivalent )
			}
			return stream
		}

		@JvmStatic
		fun checkJobActive( context: CoroutineContext )
		{
			// Throws CancellationException when the context's Job is no longer active; a context
			// with no Job passes.
			context.ensureActive()
		}

		@JvmStatic
		suspend fun firstMatching( stream: Flow<Any?>, predicate: suspend ( Any? ) -> Boolean ): Any?
		{
			// the holder keeps the sentinel until a matching value is collected
			val result = Ref.ObjectRef<Any?>()
			// The NoValue sentinel tells "no match" apart from a match whose value is null.
			result.element = NoValue
			val collector = MatchCollector( predicate, result )
			try
			{
				stream.collect( collector )
			}
			catch ( e: AbortCollection )
			{
				// The collector throws AbortCollection to stop once it has a match; an abort owned
				// by some other collector belongs to an outer collection and is rethrown.
				if ( e.owner !== collector )
				{
					throw e
				}
			}
			if ( result.element === NoValue )
			{
				// Reached when the stream ends, or aborts for this collector, without a matching
				// value being stored.
				throw NoSuchElementException( "Expected at least one element matching the predicate $predicate" )
			}
			return result.element
		}

		@JvmStatic
		fun streamInContext( stream: Flow<Any?>, context: CoroutineContext ): Flow<Any?>
		{
			// A flow context must not carry a job; only the CoroutineDispatcher and other elements may
			// change.
			if ( context[ Job ] != null )
			{
				throw IllegalArgumentException( "Flow context cannot contain job in it. Had $context" )
			}
			// An empty context changes nothing, so the stream is returned without a wrapper.
			if ( context != EmptyCoroutineContext )
			{
				// A fusible stream merges the context into itself; any other stream is wrapped in
				// a ChannelStreamOperator that carries the context.
				return if ( stream is FusibleStream ) stream.fuse( context ) else ChannelStreamOperator( stream, context )
			}
			return stream
		}

		@JvmStatic
		fun injectScript( script: String, html: String? ): String
		{
			val scriptTag = "<script type=\"text/javascript\">$script</script>"
			Checks.requireNonEmpty( html, "HTML is null or empty" )
			// collect the ranges of HTML comments so the script is not placed inside one
			val commentRanges = ArrayList<IntArray>()
			// The !! cannot fail here because requireNonEmpty has just checked html, assuming it
			// throws on null.
			val length = html!!.length
			var index = 0
			while ( index < length )
			{
				val commentStart = html.indexOf( "<!--", index )
				if ( commentStart >= 0 )
				{
					// The search starts at commentStart, so "-->" before the opening is not taken
					// as its end; the range stores where "-->" begins, not where it ends.
					val commentEnd = html.indexOf( "-->", commentStart )
					val range = IntArray( 2 )
					if ( commentEnd >= 0 )
					{
						range[0] = commentStart
						range[1] = commentEnd
						commentRanges.add( range )
						// For "<!-- a -->x" this records [0, 7] and continues the scan at 10, just
						// past "-->".
						index = commentEnd + 3
						continue
					}
					range[0] = commentStart
					// An unclosed comment is taken to run to the end of the text, and the scan
					// stops.
					range[1] = length
					commentRanges.add( range )
				}
				// No further "<!--" means no further ranges, so the loop ends.
				index = length
			}
			val ranges = commentRanges.toTypedArray()
			// The capacity is the two lengths plus 16, enough for the joined text without
			// resizing.
			val builder = StringBuilder( scriptTag.length + html.length + 16 )
			// The targets are tried in a fixed order: after the head start tag, before the head
			// end tag, then the same for body, then html, then after the doctype; || stops at the
			// first call that returns true.
			return if ( ScriptInjector.injectAfter( html, builder, ScriptInjector.HEAD_START_TAG, scriptTag, ranges )
				|| ScriptInjector.injectBefore( html, builder, ScriptInjector.HEAD_END_TAG, scriptTag, ranges )
				|| ScriptInjector.injectAfter( html, builder, ScriptInjector.BODY_START_TAG, scriptTag, ranges )
				|| ScriptInjector.injectBefore( html, builder, ScriptInjector.BODY_END_TAG, scriptTag, ranges )
				|| ScriptInjector.injectAfter( html, builder, ScriptInjector.HTML_START_TAG, scriptTag, ranges )
				|| ScriptInjector.injectBefore( html, builder, ScriptInjector.HTML_END_TAG, scriptTag, ranges )
				|| ScriptInjector.injectAfter( html, builder, ScriptInjector.DOCTYPE_TAG, scriptTag, ranges ) )
				// When no call succeeds, the script tag is simply put in front of the HTML.
				builder.toString()
			else
				scriptTag + html
		}

		@JvmStatic
		fun setInterpolatedValue( attribute: ConstraintAttribute, view: View, values: FloatArray )
		{
			val viewClass = view.javaClass
			// The setter name is "set" plus the attribute name, so an attribute named Alpha calls
			// setAlpha on the view's class.
			val methodName = "set" + attribute.name
			try
			{
				when ( attribute.type.ordinal )
				{
					// Cases are chosen by the ordinal of the attribute type; an ordinal above 6
					// matches no branch and does nothing.
					0 -> viewClass.getMethod( methodName, Int::class.javaPrimitiveType ).invoke( view, values[0].toInt() )
					1 -> viewClass.getMethod( methodName, Float::class.javaPrimitiveType ).invoke( view, values[0] )
					2 ->
					{
						val method: Method = viewClass.getMethod( methodName, Int::class.javaPrimitiveType )
						// Each channel is raised to the power shown, scaled to 0..255 and clamped,
						// so an input of 1.0 gives 255 and an input of 0.0 gives 0.
						val red = clampToByte( ( Math.pow( values[0].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						val green = clampToByte( ( Math.pow( values[1].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						val blue = clampToByte( ( Math.pow( values[2].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						// Alpha comes from values[3] with no power applied and is packed into the
						// top byte, so {1, 0, 0, 1} packs to 0xFFFF0000.
						method.invoke( view, ( red shl 16 ) or ( clampToByte( ( values[3] * 255.0f ).toInt() ) shl 24 ) or ( green shl 8 ) or blue )
					}
					3 ->
					{
						val method: Method = viewClass.getMethod( methodName, Drawable::class.java )
						val red = clampToByte( ( Math.pow( values[0].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						val green = clampToByte( ( Math.pow( values[1].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						val blue = clampToByte( ( Math.pow( values[2].toDouble(), 0.45454545454545453 ).toFloat() * 255.0f ).toInt() )
						val color = ( red shl 16 ) or ( clampToByte( ( values[3] * 255.0f ).toInt() ) shl 24 ) or ( green shl 8 ) or blue
						// The packed color is the same as in the branch above, but it is handed to
						// the setter inside a ColorDrawable.
						val drawable = ColorDrawable()
						drawable.color = color
						method.invoke( view, drawable )
					}
					// This RuntimeException is not one of the caught types, so it reaches the
					// caller.
					4 -> throw RuntimeException( "unable to interpolate strings " + attribute.name )
					// The boolean is true only when values[0] is above 0.5, so exactly 0.5 gives
					// false.
					5 -> viewClass.getMethod( methodName, Boolean::class.javaPrimitiveType ).invoke( view, values[0] > 0.5f )
					6 -> viewClass.getMethod( methodName, Float::class.javaPrimitiveType ).invoke( view, values[0] )
				}
			}
			catch ( e: NoSuchMethodException )
			{
				// A missing setter is logged and the view is left unchanged; nothing is rethrown.
				Log.e( "CustomSupport", "no method $methodName on View \"${Debug.getName( view )}\"" )
				e.printStackTrace()
			}
			catch ( e: IllegalAccessException )
			{
				Log.e( "CustomSupport", "cannot access method $methodName on View \"${Debug.getName( view )}\"" )
				e.printStackTrace()
			}
			catch ( e: InvocationTargetException )
			{
				// An exception thrown inside the setter is only printed, not logged under the tag.
				e.printStackTrace()
			}
		}

		@JvmStatic
		fun transformLatestStream( stream: Flow<Any?>, transform: suspend ( Any?, Any? ) -> Unit ): Flow<Any?>
		{
			return TransformLatestStream( transform, stream )
		}

		@JvmStatic
		fun invokeWithContext( newContext: CoroutineContext, value: Any?, countOrElement: Any?, block: suspend ( Any? ) -> Any?, continuation: Continuation<Any?> ): Any?
		{
			// The thread-local context elements are installed before the block runs, and the
			// finally block puts the old ones back even if the block throws.
			val oldValue = ThreadContexts.update( newContext, countOrElement )
			try
			{
				val frame = ContextFrame( continuation, newContext )
				@Suppress( "UNCHECKED_CAST" )
				return ( block as ( Any?, Continuation<Any?> ) -> Any? ).invoke( value, frame )
			}
			finally
			{
				ThreadContexts.restore( newContext, oldValue )
			}
		}

		@JvmStatic
		fun readOnlyView( stream: MutableStateFlow<Any?> ): StateFlow<Any?>
		{
			// Callers get a StateFlow with no write methods, while the MutableStateFlow stays the
			// source of values.
			return ReadOnlyStateStream( stream, null )
		}

		@JvmStatic
		fun cancelJob( context: CoroutineContext, cause: CancellationException? = null )
		{
			val job = context[ Job ]
			if ( job != null )
			{
				// A context with no Job is left alone, and a null cause means cancellation with no
				// cause given.
				job.cancel( cause )
			}
		}

		@JvmStatic
		fun distance( x1: Float, y1: Float, x2: Float, y2: Float ): Float
		{
			// hypot works on the differences, so (0, 0) to (3, 4) gives 5.
			return Math.hypot( ( x2 - x1 ).toDouble(), ( y2 - y1 ).toDouble() ).toFloat()
		}

		@JvmStatic
		fun dispatcherFor( executor: Executor ): CoroutineDispatcher
		{
			// An executor made from a CoroutineDispatcher gives that same CoroutineDispatcher back.
			return executor.asCoroutineDispatcher()
		}

		@JvmStatic
		fun KClass<*>.boxedJavaClass(): Class<*> = boxedJavaClassOf( this )

		// Outside the KClass receiver, so that "java" below names the package.
		private fun boxedJavaClassOf( kClass: KClass<*> ): Class<*>
		{
			// This cast assumes the KClass implementation is class-based, as the standard Kotlin
			// JVM KClass is.
			var type: Class<*> = ( kClass as ClassBasedDeclarationContainer ).jClass
			if ( !type.isPrimitive )
			{
				return type
			}
			// A primitive class is swapped for its box, so Int::class gives java.lang.Integer; a
			// non-primitive class was already returned unchanged above.
			when ( type.name )
			{
				"double"  -> type = java.lang.Double::class.java
				"int"     -> type = java.lang.Integer::class.java
				"byte"    -> type = java.lang.Byte::class.java
				"char"    -> type = java.lang.Character::class.java
				"long"    -> type = java.lang.Long::class.java
				"void"    -> type = java.lang.Void::class.java
				"boolean" -> type = java.lang.Boolean::class.java
				"float"   -> type = java.lang.Float::class.java
				"short"   -> type = java.lang.Short::class.java
			}
			return type
		}

		@JvmStatic
		fun isCancellableMode( mode: Int ): Boolean
		{
			// Only modes 1 and 2 count; every other value, 0 included, gives false.
			return mode == 1 || mode == 2
		}

		@JvmStatic
		fun lerp( start: Float, end: Float, fraction: Float ): Float
		{
			// A fraction of 0.25 from 0 to 8 gives 2; fractions outside 0..1 extrapolate past the
			// ends.
			return fraction * end + ( 1.0f - fraction ) * start
		}

		@JvmStatic
		fun resumeTask( task: PendingTask<Any?>, delegate: Continuation<Any?>, undispatched: Boolean )
		{
			// The state is taken once and then used both to check for an exception and to read the
			// success value, so the two checks see the same state.
			val state = task.takeState()
			val exception = task.exceptionalResult( state )
			val result: Result<Any?> = if ( exception != null ) Result.failure( exception ) else Result.success( task.successfulResult( state ) )
			if ( undispatched )
			{
				val dispatched = delegate as ContextContinuation<Any?>
				val continuation = dispatched.continuation
				val countOrElement = dispatched.countOrElement
				val context = continuation.context
				val oldValue = ThreadContexts.update( context, countOrElement )
				// A completion is registered only when thread elements were really installed,
				// which is when oldValue differs from NO_THREAD_ELEMENTS.
				val completion: UndispatchedCompletion? =
					if ( oldValue !== ThreadContexts.NO_THREAD_ELEMENTS ) UndispatchedSupport.updateCompletion( continuation, context, oldValue ) else null
				try
				{
					dispatched.continuation.resumeWith( result )
				}
				finally
				{
					// Without a completion the old thread context is always restored; with one, it
					// is restored only if clearThreadContext returns true.
					if ( completion == null || completion.clearThreadContext() )
					{
						ThreadContexts.restore( context, oldValue )
					}
				}
			}
			else
			{
				// The dispatched path resumes through the delegate with no change to the thread
				// context.
				delegate.resumeWith( result )
			}
		}

		@JvmStatic
		fun ordinalToType( ordinal: Int ): Int
		{
			// Each ordinal from 0 to 6 maps to one more than itself, and anything else, such as -1
			// or 7, maps to 0.
			return when ( ordinal )
			{
				0    -> 1
				1    -> 2
				2    -> 3
				3    -> 4
				4    -> 5
				5    -> 6
				6    -> 7
				else -> 0
			}
		}

		@JvmStatic
		fun logError( message: String, e: Exception )
		{
			Log.e( "OMIDLIB", message, e )
		}

		@JvmStatic
		fun Throwable.addSuppressedIfDifferent( exception: Throwable )
		{
			if ( this !== exception )
			{
				// Throwable.addSuppressed throws IllegalArgumentException when an exception
				// suppresses itself, which this identity check avoids.
				addSuppressed( exception )
			}
		}

		// clamps the value to 0..255 without branching
		@JvmStatic
		fun clampToByte( value: Int ): Int
		{
			// value shr 31 is -1 for negatives and 0 otherwise, so negatives become 0 before 255
			// is taken off; -5 gives -255, 300 gives 45, and 100 gives -155.
			val capped = ( value and ( value shr 31 ).inv() ) - 255
			// Only a negative capped value survives the mask, so -255 gives 0, -155 gives 100, and
			// 45 is masked to 0 and gives 255.
			return ( capped and ( capped shr 31 ) ) + 255
		}

		@JvmStatic
		suspend fun runScoped( block: suspend ( Any? ) -> Any? ): Any?
		{
			// The block runs in a new scope that waits for every child it starts.
			return coroutineScope { block( this ) }
		}
	}
}
