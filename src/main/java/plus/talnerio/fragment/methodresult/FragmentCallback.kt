/*
 * Packages a call to MethodResultFragment.retryMethodResultLoad with a fixed fragment and value as
 * a function.
 */
package plus.talnerio.fragment.methodresult

class FragmentCallback(private val fragment: MethodResultFragment, private val value: String) : Function0<Unit> {
  override fun invoke(): Unit = MethodResultFragment.retryMethodResultLoad(fragment, value)
}
