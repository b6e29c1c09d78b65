/*
 * Looks up the Firebase app named "[DEFAULT]" for the owning context and wraps it in a new
 * MessagingImpl. When no such app is initialised, it logs a warning and returns null. Each call
 * repeats the search and builds a new wrapper.
 */
package app.context;

import app.log.RichLogger;
import app.request.MessagingImpl;
import log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class DefaultAppLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SdkContextImpl owner;

    public DefaultAppLookup(SdkContextImpl sdkContextImpl) {
        super(0);
        this.owner = sdkContextImpl;
    }

    @Override
    public final Object invoke() {
        MessagingImpl messagingImpl = null;
        Object object;
        SdkContextImpl sdkContextImpl = this.owner;
        // getClass() only forces a NullPointerException here if owner is null, before the app list
        // is read.
        sdkContextImpl.getClass();
        ArrayList listN;
        // Copies the initialised apps (FirebaseApp.getApps takes the lock), so the search below runs
        // on a snapshot without the lock.
        listN = new ArrayList<>(com.google.firebase.FirebaseApp.getApps(sdkContextImpl.application));
        Iterator it = listN.iterator();
        while (true) {
            if (!it.hasNext()) {
                object = null;
                break;
            }
            Object next = it.next();
            com.google.firebase.FirebaseApp app = (com.google.firebase.FirebaseApp) next;
            // Takes the first entry whose name equals "[DEFAULT]". If none matches, object stays
            // null.
            if (kotlin.jvm.internal.Intrinsics.areEqual(app.getName(), "[DEFAULT]")) {
                object = next;
                break;
            }
        }
        // Only a found app reaches the MessagingImpl constructor. Otherwise messagingImpl stays
        // null.
        if (((com.google.firebase.FirebaseApp) object) != null) {
            messagingImpl = new MessagingImpl((com.google.firebase.FirebaseApp) object, sdkContextImpl);
        }
        RichLogger logger = sdkContextImpl.getLogger();
        if (messagingImpl == null) {
            Logger logger2 = (Logger) logger;
            // Level 5 is checked before formatting, so the message carrying the app name is built
            // only when it would be logged. The null result is returned either way.
            if (logger2.isLoggable(5)) {
                logger2.logMessage(5, logger2.buildMessage(new Object[]{"[DEFAULT]"}, "__6602BF75A45984080D89F4DAF3D30CD36B3E375890E4D13E700564EFE04FD3CF068BE084F7F0A4F0617976770E5CC535__%s"), logger2.config.tag);
            }
        }
        return messagingImpl;
    }
}
