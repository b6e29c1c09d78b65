/*
 * Loads the native library "skm" once, when the class is initialized, and at construction accepts
 * a handler only if it is not on the main looper. Log messages go through remoteLogger to the
 * optional logger field, and the resource field is assigned from outside. KeyDeriveCallback
 * declares a success hook that takes three SessionKeyData sets and one KeyCheckValueData, and a
 * failure hook that takes a message.
 */
package io.renbeza.skm;

import android.app.Application;
import android.os.Looper;

import app.core.SafeHandler;

import logging.RemoteLoggerImpl;

public final class SessionKeyManager{

    /**
     * Null until assigned from outside; remoteLogger checks it before every use.
     */
    public RemoteLogger logger = null;

    /** The application's "skm" resource, handed over by SkmManager once the manager is built. */
    public app.resources.Resource resource;

    public SessionKeyManager(
            SessionKeyManagerListener listener, Application application, SafeHandler handler) {

        application.getApplicationContext();
        // Reject a handler that runs on the main thread.
        if (handler.getLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException(
                    "Provided handler operates on the main thread " +
                            "This is extremely bad practice for non-UI operations and is not allowed.");
        }
    }

    private void remoteLogger(String s,int i,String str){
        RemoteLogger remoteLogger=this.logger;
        // With a null logger the message is dropped. A non-null logger must be a RemoteLoggerImpl,
        // or the cast throws ClassCastException.
        if(remoteLogger!=null){
            ((RemoteLoggerImpl)remoteLogger).log(s,i,str);
        }
    }

    public final class KeyDeriveCallback {
        public KeyDeriveCallback() {
            throw null;
        }

        private void onKeysDeriveSuccess(SessionKeyData sessionKeyData0,SessionKeyData sessionKeyData1, SessionKeyData sessionKeyData2,KeyCheckValueData KeyCheckValueData3) {
            throw null;
        }

        private void onKeysDeriveFailure(String str) {
            throw null;
        }
    }

    // lib interface

    static {
        // On Android this loads libskm.so. If the library cannot be found, UnsatisfiedLinkError is
        // thrown while the class initializes, so no SessionKeyManager can be built.
        System.loadLibrary("skm");
    }

}
