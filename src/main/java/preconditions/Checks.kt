/*
 * Rejects null or empty strings. A string made only of spaces still passes.
 */
package preconditions

/** Argument checks that fail with IllegalArgumentException. */
object Checks
{
	@JvmStatic
	fun requireNonEmpty( value: String?, message: String )
	{
		if ( value.isNullOrEmpty() ) throw IllegalArgumentException( message )
	}
}
