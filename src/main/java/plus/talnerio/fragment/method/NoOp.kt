package plus.talnerio.fragment.method

/** Callback that does nothing. */
object NoOp : () -> Unit {
  override fun invoke() { /* no-op */ }
}
