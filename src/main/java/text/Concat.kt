package text

/** Joins two strings. */
object Concat
{
	@JvmStatic
	fun of( first: String, second: String ): String = first + second
}
