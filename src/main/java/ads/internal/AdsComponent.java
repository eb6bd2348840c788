/*
 * Builds a graph of t52 providers for one ad, entirely in the constructor, from the parent nt
 * component, the k00 config and the sw bundle. p52 builders merge single providers and the
 * parent's provider sets into set providers. Each of these feeds a listener-group provider such as
 * overlayProvider or sessionListeners. The accessor methods only call get() on finished fields, so
 * they depend on the constructor having run to completion. c() and d() draw the same nine objects
 * to build my0 and gy0.
 */
package ads.internal;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import f.e.b.d.a.r.a;
import f.e.b.d.a.y.a.r;
import f.e.b.d.a.y.c_2;
import ads.internal.*;

public final class AdsComponent
extends tw {
    public final nt parentComponent;
    /**
     * Shared by the e20, d20 and x10 providers built below, so all three receive this same o10
     * instance.
     */
    public final o10 eventDispatcher = new o10();
    public final k00 config;
    /**
     * The constructor's sw argument. The same bundle also feeds logWriter, scrollProvider and
     * tokenProvider.
     */
    public final sw createRendererBundle;
    public final m10 createDebugBundle;
    /**
     * Within this class it is read only to build contextProviderC, just as createDebugBundle is
     * read only for deviceProvider.
     */
    public final j30 timerHelper;
    /**
     * Built from config and passed to many providers below, which is why it is assigned before
     * them.
     */
    public t52<qe1> contextProvider;
    public t52 cookieProvider;
    public t52<w90<i40>> eventListeners;
    public t52<ia> requestProvider;
    public t52<JSONObject> jsonProvider;
    public t52<wg2> dataProvider;
    public t52<cw> storageProvider;
    public t52<uv> headerProvider;
    public t52<ew> networkProvider;
    public t52<Set<w90<i40>>> listenerSet;
    public t52<Set<w90<i40>>> listenerSetProvider;
    public t52<h40> overlayProvider;
    public t52<f60> webViewProvider;
    public t52<w90<m30>> pageSourceProvider;
    public t52<bf1> cacheReader;
    public t52<re1> networkState;
    public t52<qf1> shortcutHandler;
    public t52<View> logWriter;
    public t52<qv> urlProvider;
    public t52<w90<m30>> clickProvider;
    public t52<Set<w90<m30>>> clickListeners;
    public t52<n40> viewProvider;
    public t52<em0> adEventProvider;
    public t52<ir0> networkInfoProvider;
    public t52<w90<ql2>> gmsgProvider;
    public t52<w90<ql2>> interstitialProvider;
    public t52<w90<ql2>> rewardedProvider;
    public t52<Set<w90<ql2>>> appEventProvider;
    public t52<l30> appEventListeners;
    public t52<w90<f40>> eventPresenter;
    public t52<w90<f40>> cancelProvider;
    public t52<w90<u50>> backProvider;
    public t52<Set<w90<u50>>> loadProvider;
    public t52<p50> loadListeners;
    public t52<w90<f40>> mediaProvider;
    public t52<w90<f40>> imageProvider;
    public t52<Set<w90<f40>>> fetchProvider;
    public t52<Set<w90<f40>>> settingsProvider;
    public t52<e40> sessionListeners;
    public t52<ea0> headersProvider;
    public t52<w90<ba0>> clickHandler;
    public t52<Set<w90<ba0>>> actionListeners;
    public t52<aa0> reportProvider;
    public t52<w90<h50>> logProvider;
    public t52<w90<h50>> spamProvider;
    public t52<Set<w90<h50>>> rendererListeners;
    public t52<g50> rendererProvider;
    public t52<kz> eventDispatcherProvider;
    public t52<Set<w90<c50>>> scrollProvider;
    public t52<w90<c50>> callbackSet;
    public t52<w90<c50>> callbackProviderA;
    public t52<Set<w90<c50>>> callbackProviderB;
    public t52<y40> callbackListeners;
    public t52<n00> lifecycleProvider;
    public t52<w90<r>> contextProviderB;
    public t52<w90<r>> cookieProviderB;
    public t52<Set<w90<r>>> consentProvider;
    public t52<k50> eventListenersB;
    public t52<Set<w90<a>>> cacheProviderA;
    public t52<ka0> cacheProviderB;
    public t52<w90<l70>> cacheListeners;
    public t52<Set<w90<l70>>> actionSet;
    public t52<h70> dataSetProvider;
    public t52<w90<b40>> frameProvider;
    public t52<w90<b40>> frameListeners;
    public t52<Set<w90<b40>>> frameController;
    public t52<y30> touchProvider;
    public t52<w90<q30>> touchHandler;
    public t52<Set<w90<q30>>> touchListeners;
    public t52<t30> gestureProvider;
    public t52<Set<w90<zg2>>> tokenProvider;
    public t52<Set<w90<zg2>>> tokenListeners;
    public t52<Set<w90<zg2>>> tokenController;
    public t52<v90> lifecycleProviderB;
    public t52<mj> contextProviderC;
    public t52<c_2> deviceProvider;
    public t52<Set<w90<i70>>> deviceListeners;
    public t52<d70> deviceController;
    public t52<uj0> rootProvider;

    /**
     * Assignment order matters because each provider reads fields set on earlier lines. A field
     * read before its own assignment is passed as null, and Java raises no error for that.
     */
    public AdsComponent(nt parentComponent, k00 config, sw rendererBundle, et moduleArgs) {
        this.parentComponent = parentComponent;
        this.config = config;
        this.createRendererBundle = rendererBundle;
        this.createDebugBundle = new m10();
        this.timerHelper = new j30();
        this.contextProvider = new j00(config);
        this.cookieProvider = j52.a(new s20(parentComponent.T, this.contextProvider, parentComponent.b2.g0));
        this.eventListeners = j52.a(new e20(this.eventDispatcher, this.cookieProvider));
        this.requestProvider = j52.a(new jw(parentComponent.b2.h0));
        this.jsonProvider = j52.a(new rw(this.contextProvider));
        this.dataProvider = j52.a(new kw(this.contextProvider, parentComponent.b2.h, this.jsonProvider, dx.a));
        this.storageProvider = j52.a(new bw(parentComponent.k, this.dataProvider));
        this.headerProvider = j52.a(new iw(this.dataProvider, this.requestProvider, (t52)bi1.a));
        this.networkProvider = j52.a(fw.a(this.requestProvider, this.storageProvider, parentComponent.b2.o, this.headerProvider, parentComponent.b2.q));
        // Yields an empty set when jsonProvider gives null. Otherwise it yields one w90 that pairs
        // the ew with the executor from ei1.a, which fills SingletonSetProvider's Executor slot.
        this.listenerSet = j52.a(new SingletonSetProvider(this.networkProvider, (t52)ei1.a, this.jsonProvider));
        // set builder: single providers are added to a, whole sets to b
        s52 builder = p52.a(1, 3);
        // In every builder here the two p52.a arguments equal the number of entries then added to
        // a and to b: here 1 and 3, later 3 and 2, 5 and 2, 6 and 4. Keep them matched when an
        // entry list changes.
        builder.b.add(parentComponent.s1);
        builder.b.add(parentComponent.t1);
        builder.a.add(this.eventListeners);
        builder.b.add(this.listenerSet);
        // builder.a() turns the collected entries into one set provider. The variable is then
        // reused for the next group.
        this.listenerSetProvider = builder.a();
        // Combines the parent's s1 and t1 sets with eventListeners and listenerSet. The a()
        // accessor returns what this provides.
        this.overlayProvider = j52.a(new o40(this.listenerSetProvider));
        this.webViewProvider = j52.a(e70.a);
        this.pageSourceProvider = j52.a(new q10(this.webViewProvider, parentComponent.b2.o));
        this.cacheReader = new o00(config);
        this.networkState = new l00(config);
        this.shortcutHandler = j52.a(new pf1(parentComponent.b2.K, parentComponent.b2.L, this.contextProvider, this.networkState));
        // vw, uw and xw are all built from the same sw bundle that was passed to the constructor.
        this.logWriter = new vw(rendererBundle);
        // Takes eleven providers. It is reused by clickProvider, rewardedProvider, imageProvider,
        // callbackProviderA and frameListeners, so it must be built before all five.
        this.urlProvider = j52.a(vv.a(parentComponent.k, (t52)ei1.a, parentComponent.b2.m, this.cacheReader, this.contextProvider, parentComponent.X0, this.shortcutHandler, this.logWriter, parentComponent.b2.I, parentComponent.Z0, parentComponent.b2.i0));
        this.clickProvider = new j10(this.urlProvider, (t52)ei1.a);
        builder = p52.a(3, 2);
        builder.a.add(parentComponent.u1);
        builder.b.add(parentComponent.v1);
        builder.b.add(parentComponent.w1);
        builder.a.add(this.pageSourceProvider);
        builder.a.add(this.clickProvider);
        this.clickListeners = builder.a();
        this.viewProvider = j52.a(new x40(this.clickListeners));
        // adEventProvider and networkInfoProvider are always passed as a pair, to c20, b20, z10
        // and t10, with ei1.a between them.
        this.adEventProvider = j52.a(hm0.a(parentComponent.k, parentComponent.b2.b0, parentComponent.b2.M, this.cacheReader, this.contextProvider, parentComponent.b2.K));
        this.networkInfoProvider = j52.a(lr0.a(parentComponent.k, parentComponent.b2.b0, this.cacheReader, this.contextProvider, parentComponent.b2.K, parentComponent.b2.n, parentComponent.p));
        this.gmsgProvider = j52.a(new c20(this.adEventProvider, (t52)ei1.a, this.networkInfoProvider));
        this.interstitialProvider = j52.a(new r10(this.webViewProvider, parentComponent.b2.o));
        this.rewardedProvider = new g10(this.urlProvider, (t52)ei1.a);
        builder = p52.a(5, 2);
        builder.a.add(parentComponent.x1);
        builder.a.add(parentComponent.y1);
        builder.b.add(parentComponent.z1);
        builder.b.add(parentComponent.A1);
        builder.a.add(this.gmsgProvider);
        builder.a.add(this.interstitialProvider);
        builder.a.add(this.rewardedProvider);
        this.appEventProvider = builder.a();
        this.appEventListeners = j52.a(new n30(this.appEventProvider));
        this.eventPresenter = j52.a(new b20(this.adEventProvider, (t52)ei1.a, this.networkInfoProvider));
        this.cancelProvider = j52.a(new w10(this.webViewProvider, parentComponent.b2.o));
        this.backProvider = j52.a(new a20(this.webViewProvider, parentComponent.b2.o));
        builder = p52.a(1, 1);
        builder.b.add(parentComponent.F1);
        builder.a.add(this.backProvider);
        this.loadProvider = builder.a();
        // Must exist before mediaProvider and spamProvider, because both wrap it.
        this.loadListeners = j52.a(new r50(this.loadProvider, this.contextProvider));
        this.mediaProvider = new p00(this.loadListeners, (t52)ei1.a);
        this.imageProvider = new l10(this.urlProvider, (t52)ei1.a);
        this.fetchProvider = j52.a(new hw(this.networkProvider, (t52)ei1.a, this.jsonProvider));
        builder = p52.a(6, 3);
        builder.a.add(parentComponent.B1);
        builder.a.add(parentComponent.C1);
        builder.b.add(parentComponent.D1);
        builder.b.add(parentComponent.E1);
        builder.a.add(this.eventPresenter);
        builder.a.add(this.cancelProvider);
        builder.a.add(this.mediaProvider);
        builder.a.add(this.imageProvider);
        builder.b.add(this.fetchProvider);
        // Nine entries: six single providers and three sets. One of the sets is fetchProvider,
        // which shares networkProvider and jsonProvider with listenerSet.
        this.settingsProvider = builder.a();
        // Read by b(), by eventDispatcherProvider, and again in both c() and d().
        this.sessionListeners = j52.a(new g40(this.settingsProvider));
        this.headersProvider = j52.a(new da0(this.contextProvider, parentComponent.b2.L));
        this.clickHandler = new h10(this.headersProvider, (t52)ei1.a);
        builder = p52.a(1, 1);
        builder.b.add(parentComponent.G1);
        builder.a.add(this.clickHandler);
        this.actionListeners = builder.a();
        this.reportProvider = j52.a(new ca0(this.actionListeners));
        this.logProvider = j52.a(new v10(this.webViewProvider, parentComponent.b2.o));
        this.spamProvider = new s00(this.loadListeners, (t52)ei1.a);
        builder = p52.a(2, 1);
        builder.b.add(parentComponent.O1);
        builder.a.add(this.logProvider);
        builder.a.add(this.spamProvider);
        this.rendererListeners = builder.a();
        this.rendererProvider = j52.a(new i50(this.rendererListeners));
        // nz combines contextProvider, sessionListeners and rendererProvider. scrollProvider and
        // tokenProvider both depend on it, so the session and renderer groups must be finished
        // first.
        this.eventDispatcherProvider = j52.a(new nz(this.contextProvider, this.sessionListeners, this.rendererProvider));
        this.scrollProvider = new uw(rendererBundle, this.eventDispatcherProvider);
        this.callbackSet = j52.a(new d20(this.eventDispatcher, this.cookieProvider));
        this.callbackProviderA = new k10(this.urlProvider, (t52)ei1.a);
        builder = p52.a(6, 4);
        builder.a.add(parentComponent.H1);
        builder.a.add(parentComponent.I1);
        builder.a.add(parentComponent.J1);
        builder.b.add(parentComponent.K1);
        builder.b.add(parentComponent.L1);
        builder.b.add(parentComponent.M1);
        builder.a.add(parentComponent.N1);
        builder.b.add(this.scrollProvider);
        builder.a.add(this.callbackSet);
        builder.a.add(this.callbackProviderA);
        // The largest group, with ten entries. scrollProvider contributes a whole set, and
        // callbackSet reuses the shared eventDispatcher.
        this.callbackProviderB = builder.a();
        this.callbackListeners = j52.a(new z40(this.callbackProviderB));
        this.lifecycleProvider = j52.a(new q00(this.viewProvider));
        this.contextProviderB = new x10(this.eventDispatcher, this.lifecycleProvider);
        this.cookieProviderB = j52.a(new y10(this.webViewProvider, parentComponent.b2.o));
        builder = p52.a(2, 1);
        builder.b.add(parentComponent.T1);
        builder.a.add(this.contextProviderB);
        builder.a.add(this.cookieProviderB);
        this.consentProvider = builder.a();
        this.eventListenersB = j52.a(new q50(this.consentProvider));
        // A (0, 1) builder: the group holds only the parent's U1 set and no local providers.
        builder = p52.a(0, 1);
        builder.b.add(parentComponent.U1);
        this.cacheProviderA = builder.a();
        this.cacheProviderB = j52.a(new sa0(this.cacheProviderA));
        this.cacheListeners = j52.a(new z10(this.adEventProvider, (t52)ei1.a, this.networkInfoProvider));
        // The opposite case, a (1, 0) builder: one local provider and no parent set.
        // touchListeners below is built the same way.
        builder = p52.a(1, 0);
        builder.a.add(this.cacheListeners);
        this.actionSet = builder.a();
        this.dataSetProvider = j52.a(new m70(this.actionSet));
        this.frameProvider = j52.a(new s10(this.webViewProvider, parentComponent.b2.o));
        this.frameListeners = new i10(this.urlProvider, (t52)ei1.a);
        builder = p52.a(2, 1);
        builder.b.add(parentComponent.V1);
        builder.a.add(this.frameProvider);
        builder.a.add(this.frameListeners);
        this.frameController = builder.a();
        this.touchProvider = new z30(this.frameController);
        this.touchHandler = j52.a(new t10(this.adEventProvider, (t52)ei1.a, this.networkInfoProvider));
        builder = p52.a(1, 0);
        builder.a.add(this.touchHandler);
        this.touchListeners = builder.a();
        this.gestureProvider = j52.a(new c40(this.touchProvider, this.touchListeners, (t52)ei1.a));
        this.tokenProvider = new xw(rendererBundle, this.eventDispatcherProvider);
        this.tokenListeners = j52.a(new lw(this.networkProvider, (t52)ei1.a, this.jsonProvider));
        // Three sets and no single providers: the parent's Z1 set plus tokenProvider and
        // tokenListeners.
        builder = p52.a(0, 3);
        builder.b.add(parentComponent.Z1);
        builder.b.add(this.tokenProvider);
        builder.b.add(this.tokenListeners);
        this.tokenController = builder.a();
        this.lifecycleProviderB = j52.a(new x90(parentComponent.T, this.tokenController, this.contextProvider));
        // i30.a receives the shared timerHelper. Its result then feeds deviceProvider together
        // with createDebugBundle.
        this.contextProviderC = j52.a(i30.a(this.timerHelper, parentComponent.T, parentComponent.b2.h, this.contextProvider, parentComponent.b2.j0));
        this.deviceProvider = j52.a(new p10(this.createDebugBundle, parentComponent.T, this.contextProviderC));
        builder = p52.a(0, 1);
        builder.b.add(parentComponent.a2);
        this.deviceListeners = builder.a();
        this.deviceController = j52.a(new f70(this.deviceListeners));
        // Seventeen inputs drawn from both this component and the parent. It is assigned last,
        // once every field it reads has been set.
        this.rootProvider = j52.a(ek0.a(this.appEventListeners, this.viewProvider, parentComponent.Y1, this.eventListenersB, parentComponent.S1, parentComponent.b2.o, this.lifecycleProviderB, this.networkProvider, this.deviceProvider, this.overlayProvider, this.contextProviderC, parentComponent.b2.I, this.deviceController, parentComponent.b2.K, parentComponent.b2.L, parentComponent.b2.M, parentComponent.b2.n));
    }

    /**
     * Returns the listener group built from listenerSetProvider.
     */
    @Override
    public final h40 a() {
        return this.overlayProvider.get();
    }

    @Override
    public final e40 b() {
        return this.sessionListeners.get();
    }

    /**
     * c() and d() pass the same nine objects in the same order and differ only in the result type.
     * S1 comes from the parent rather than from this component.
     */
    @Override
    public final my0 c() {
        return new my0(this.appEventListeners.get(), this.sessionListeners.get(), this.viewProvider.get(), this.callbackListeners.get(), this.parentComponent.S1.get(), this.eventListenersB.get(), this.cacheProviderB.get(), this.dataSetProvider.get(), this.gestureProvider.get());
    }

    @Override
    public final gy0 d() {
        return new gy0(this.appEventListeners.get(), this.sessionListeners.get(), this.viewProvider.get(), this.callbackListeners.get(), this.parentComponent.S1.get(), this.eventListenersB.get(), this.cacheProviderB.get(), this.dataSetProvider.get(), this.gestureProvider.get());
    }
}
