package enumsupport

/** The position of an enum constant in its declaration, as R8's switch maps give it. */
object EnumOrdinals
{
	@JvmStatic
	fun ordinal( value: Enum<*> ): Int = value.ordinal
}
