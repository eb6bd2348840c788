/*
 * Immutable holder that pairs an adapter with a v40 listener and an ad unit id string. All three
 * fields are final and are set only in the constructor.
 */
package ads.internal;

import ads.internal.v40;

public final class AdapterListenerHolder<AdapterT, ListenerT extends v40> {
    public final AdapterT adapter;
    public final ListenerT listener;
    public final String adUnitId;

    public AdapterListenerHolder(AdapterT adapter, ListenerT listener, String adUnitId) {
        this.adapter = adapter;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }
}
