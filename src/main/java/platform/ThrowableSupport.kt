package platform

/** The platform's throwable operations; on this JVM, Throwable.addSuppressed is always there. */
object ThrowableSupport
{
	@JvmField
	val current = this

	fun addSuppressed( cause: Throwable, exception: Throwable )
	{
		cause.addSuppressed( exception )
	}
}
