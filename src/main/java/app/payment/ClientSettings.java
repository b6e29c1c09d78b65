package app.payment;

import android.app.Application;

import app.connect.ResultListener;
import app.log.RichLogger;

/**
 * Settings of a messenger client: the application, the logger the client's loggers are made
 * from (one named after the client), and how much it logs: verbose logs every answer in
 * detail, debug logs the whole sent Message.
 */
public final class ClientSettings implements ResultListener {
    public final Application application;
    public final RichLogger loggerFactory;
    public final boolean verbose;
    public final boolean debug;

    public ClientSettings(Application application, RichLogger loggerFactory, boolean verbose, boolean debug) {
        this.application = application;
        this.loggerFactory = loggerFactory;
        this.verbose = verbose;
        this.debug = debug;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public RichLogger getLogger() {
        return loggerFactory;
    }
}
