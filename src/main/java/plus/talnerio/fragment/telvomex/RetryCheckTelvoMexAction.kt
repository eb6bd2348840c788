/*
 * A callable that asks the TelvoMex fragment to retry its data check for the stored device id.
 */
package plus.talnerio.fragment.telvomex

class RetryCheckTelvoMexAction(
    private val fragment: TelvoMexFragment,
    private val deviceId: String
) : () -> Unit {

    override fun invoke() = fragment.retryCheckTelvoMexData(deviceId)

}
