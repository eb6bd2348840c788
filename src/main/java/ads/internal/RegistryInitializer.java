/*
 * Runs setup when the class loads: it calls bs1.a(), then registers new jt1 and kt1 instances
 * together, and ot1 and pt1 on their own, with vr1. It also exposes fx1.zzihc as keyTemplate.
 */
package ads.internal;

import java.security.GeneralSecurityException;

import ads.internal.bs1;
import ads.internal.fx1;
import ads.internal.jt1;
import ads.internal.kt1;
import ads.internal.ot1;
import ads.internal.pt1;
import ads.internal.vr1;

public final class RegistryInitializer {
    @Deprecated
    public static final fx1 keyTemplate;

    static {
        new kt1();
        new jt1();
        keyTemplate = fx1.zzihc;
        try {
            bs1.a();
            vr1.h(new jt1(), new kt1());
            vr1.g(new ot1());
            vr1.g(new pt1());
        }
        catch (GeneralSecurityException generalSecurityException) {
            // Wrapping the failure here means the class fails to load, so no caller sees a partly
            // registered state.
            throw new ExceptionInInitializerError(generalSecurityException);
        }
    }
}
