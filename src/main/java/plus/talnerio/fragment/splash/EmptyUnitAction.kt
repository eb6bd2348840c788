/*
 * Singleton no-op function object: invoking it does nothing and returns Unit.
 */
package plus.talnerio.fragment.splash

/**
 * Пустое действие-заглушка.
 */
object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
