/*
 * Records lifecycle events of activities, services, the Application and the process as formatted
 * text lines. Each event line is stored in a per-Context list under lock and passed to a lazily
 * created RichLogger when its level is loggable. Every line follows "%d - %s = %s": the current
 * time in milliseconds, a description of the component, and the event text. When an activity or
 * service is destroyed, its whole list is removed and logged as one message. setRegistered and
 * dispose attach or detach the Application callbacks. activityRef holds the resumed activity,
 * which isSecure, resolveResources and resolveReferrer read.
 */
package app.device.check;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.capability.CapabilityGroup;
import app.common2.Named;
import app.common2.ObservedTimedValue;
import app.core.ActivityHolder;
import app.core.Disposable;
import app.core.HandlerHost;
import app.core.HandlerProvider;
import app.core.IntentHandler;
import app.payment2.Deployment;
import intents.ElementFactory;
import io.renbeza.sdk.SdkLifecycleObserver;
import log.LogMessage;
import logging.LogRecord;
import app.log.RichLogger;
import app.context.SessionContext;
import app.font.FontUtils;

public final class ActivityLifecycleLogger implements IntentHandler, LifecycleListener, HandlerProvider, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, Disposable, LogLevelSource
{
    /**
     * Created on the first getLogger call by running ErrorFixKt with this instance.
     */
    public final kotlin.Lazy loggerLazy;
    /**
     * Cast to SessionContext wherever the Application, the owner or the permission requester is
     * needed; its getLogLevel sets the level for flushed lists and for several event lines.
     */
    public final SdkLevelProvider host;
    /**
     * Dispatcher host on which onTrimMemory schedules PurgeAction.
     */
    public final HandlerHost sink;
    /**
     * Gets this instance as a listener in setRegistered(true), and loses it in
     * setRegistered(false); dispose also switches its active flag.
     */
    public final SdkLifecycleObserver sessionManager;
    /**
     * Takes intents through trySet in logServiceStart and onActivityStarted; onActivityStarted
     * includes the intent in its line only when trySet returns true.
     */
    public final ObservedTimedValue<Intent> intentQueue;
    /**
     * Set in onActivityResumed, and passed with the activity to ActivityHolder.release in
     * onActivityPaused, onActivityStopped and onActivityDestroyed; isSecure and resolveResources
     * read it first.
     */
    public final ActivityHolder activityRef;
    /** activityRef, under the name the PIN controller closes its activity through. */
    public final ActivityHolder activityTracker;
    /**
     * Set in onActivityResumed but never released here, so it keeps the last resumed activity
     * after activityRef lets go; resolveResources falls back to it.
     */
    public final ActivityHolder appContextRef;
    /**
     * Read once from intentQueue in the constructor, before this class makes any trySet call, and
     * never updated; resolveReferrer uses it as the last source.
     */
    public final Intent launchIntent;
    /**
     * Maps each Context to its event lines in the order they were added; keys are weak, so an
     * entry goes away once its Context is no longer strongly reachable. Every read and write here
     * happens under lock.
     */
    public final WeakHashMap<Context, List<String>> messagesByContext;
    /** messagesByContext, under the name the activities that log their own lines use. */
    public final WeakHashMap<Context, List<String>> events;
    /**
     * Guards messagesByContext, because lifecycle callbacks and the service hooks may arrive from
     * different threads.
     */
    public final Object lock;
    /**
     * True while the callbacks are attached; onTrimMemory does nothing while it is false.
     */
    public boolean registered;

    public ActivityLifecycleLogger(SessionContext context, HandlerHost sink)
    {
        this.host = context;
        this.sink = sink;
        ErrorFixKt errorFixKt = new ErrorFixKt(this);
        this.loggerLazy = kotlin.LazyKt.lazy(errorFixKt);
        this.sessionManager = new SdkLifecycleObserver(sink);
        this.messagesByContext = new WeakHashMap<>();
        // events is the same map object, not a copy, so lines added through either name appear in
        // both.
        this.events = this.messagesByContext;
        this.lock = new Object();
        ObservedTimedValue<Intent> intentQueue = new ObservedTimedValue<>();
        this.intentQueue = intentQueue;
        // launchIntent is read right after the holder is created, so it reflects whatever value
        // the new holder starts with.
        Intent value = this.intentQueue.getValue();
        this.launchIntent = value;
        ActivityHolder activityHolder = new ActivityHolder(null);
        this.activityRef = activityHolder;
        // activityTracker is the same holder as activityRef, so setting or releasing one affects
        // the other.
        this.activityTracker = activityHolder;
        ActivityHolder activityHolder2 = new ActivityHolder(null);
        this.appContextRef = activityHolder2;
    }

    @Override
    public final void handleIntent(Deployment deployment, Intent intent)
    {
        throw null;
    }

    @Override
    public final boolean isEnabled()
    {
        return false;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment)
    {
        // A mode that disposes state detaches this logger; any other mode attaches it. For
        // example, when disposesState() is true, setRegistered(false) and setActive(false) are
        // called, in that order.
        boolean disposesState = mode.disposesState();
        boolean newRegistration = !disposesState;
        this.setRegistered(newRegistration);
        this.sessionManager.setActive(newRegistration);
    }

    /**
     * Finds a Uri in this order: the given intent, the current activity's intent, the current
     * activity's referrer, then launchIntent; returns null when none gives one.
     */
    public final Uri resolveReferrer(Intent intent)
    {
        Uri referrer = ElementFactory.getUri(intent);
        if (referrer != null)
            return referrer;

        ActivityHolder activityHolder = this.activityRef;

        Activity currentActivity = activityHolder != null
            ? activityHolder.getActivity()
            : null;

        if (currentActivity != null)
        {
            Intent activityIntent = currentActivity.getIntent();

            if (activityIntent != null)
            {
                Uri fromIntentData = ElementFactory.getUri(activityIntent);
                if (fromIntentData != null)
                    return fromIntentData;
            }

            referrer = currentActivity.getReferrer();
            if (referrer != null)
                return referrer;
        }

        Uri fallbackLaunchData = ElementFactory.getUri(launchIntent);
        if (fallbackLaunchData != null)
            return fallbackLaunchData;

        return null;
    }

    @Override
    public final HandlerHost getHost2()
    {
        throw null;
    }

    public final void logServiceCreate(Service service)
    {
        long now = System.currentTimeMillis();

        // The description fills the middle %s of each line; the empty argument array adds no extra
        // fields.
        String renderedName = FontUtils.describeWithArgs(service, new Object[0], false);

        // The line reads, for example, "1000 - <desc> = create" for a timestamp of 1000; its text
        // is stored, and the LogMessage itself is logged.
        LogMessage message = this.getLogger().buildMessage(new Object[] { now, renderedName, "create" }, "%d - %s = %s");

        // The list for this service is created on its first event, so the first line never sees a
        // missing list.
        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(service);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(service, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        // The level comes from FontUtils.logLevelOf(this); this class is a LogLevelSource whose
        // getLogLevel returns the host's level.
        int logLvl = FontUtils.logLevelOf(this);

        // The line is stored even when the logger is null or the level is not loggable; only the
        // RichLogger output is skipped.
        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    /** The level the event lines are logged at: the host's lifecycle log level. */
    @Override
    public final int getLogLevel()
    {
        return this.host.getLogLevel();
    }

    /**
     * Kotlin Lazy runs the initializer on the first getValue and returns that same instance
     * afterward.
     */
    public final RichLogger getLogger()
    {
        kotlin.Lazy lp = this.loggerLazy;

        Object value = lp.getValue();

        return (RichLogger)value;
    }

    public final void logServiceBind(Service service, Intent intent)
    {
        Intent intentValue = intent;
        String lhs = "";

        // When the intent carries a Uri, the line gets a "<uri> => " prefix; otherwise the prefix
        // stays empty.
        Uri uri = ElementFactory.getUri(intentValue);

        if (uri != null)
        {
            String uriText = String.valueOf(uri);
            StringBuilder schemeBuilder = new StringBuilder();
            schemeBuilder.append(uriText);
            schemeBuilder.append(" => ");
            lhs = schemeBuilder.toString();
        }

        StringBuilder msgBuilder = new StringBuilder();

        msgBuilder.append(lhs);
        msgBuilder.append("bind:");
        // For example, an intent with Uri u gives "u => bind:Intent { ... }"; without a Uri the
        // text is just "bind:Intent { ... }".
        msgBuilder.append(intent);

        String composed = msgBuilder.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(service, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, composed }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(service);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(service, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    /**
     * Records a named app event (such as "sp_must_be_updated") under the Application's entry,
     * as a lifecycle event line, and logs it at the lifecycle log level.
     */
    public final void logEvent(String event)
    {
        // App-wide events are keyed by the Application, so their list grows until the Application
        // entry is removed, which never happens here.
        Application app = ((SessionContext)this.host).application;
        String desc = FontUtils.describeWithArgs(app, new Object[0], false);
        LogMessage message = this.getLogger().buildMessage(new Object[] { System.currentTimeMillis(), desc, event }, "%d - %s = %s");
        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(app);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(app, list);
            }
            list.add(message.text);
        }
        RichLogger gl = this.getLogger();
        int logLvl = FontUtils.logLevelOf(this);
        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    @Override
    public final void onLifecycleEvent(androidx.lifecycle.Lifecycle.State event)
    {
        // Locale.ROOT keeps the lowercase form the same on every device locale; for example,
        // State.RESUMED becomes "resumed".
        String state = event.toString().toLowerCase(Locale.ROOT);

        // Process-level states are stored under the Application entry, like logEvent and the
        // memory callbacks.
        Application app = ((SessionContext)this.host).application;

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(app, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, state }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(app);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(app, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    public final void logServiceStart(Service service, Intent intent, int startId)
    {
        // The service's start intent is offered to intentQueue before the line is built; the
        // trySet result is not used here.
        this.intentQueue.trySet(intent);

        StringBuilder b = new StringBuilder();
        b.append("start:");
        b.append(startId);
        b.append(":");
        // For example, startId 3 gives "start:3:Intent { ... }".
        b.append(intent);

        String composed = b.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(service, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, composed }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(service);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(service, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    /**
     * Attaches or detaches this logger. The flag is always set to the argument, but registration
     * calls happen only on a real change.
     */
    public final void setRegistered(boolean register)
    {
        Application app = ((SessionContext)this.host).application;

        boolean wasRegistered = this.registered;

        // Registering twice in a row does nothing the second time, because callbacks are added
        // only when the flag was false.
        if (register)
        {
            if (!wasRegistered)
            {
                app.registerActivityLifecycleCallbacks(this);
                app.registerComponentCallbacks(this);
                // The observer gets this listener only after both Application registrations are in
                // place.
                this.sessionManager.register(this);
            }
        }
        else if (wasRegistered)
        {
            app.unregisterActivityLifecycleCallbacks(this);
            app.unregisterComponentCallbacks(this);

            SdkLifecycleObserver observer = this.sessionManager;
            // This listener is removed directly from the observer's list; the observer is
            // deactivated only when no listener is left.
            observer.listeners.remove(this);
            if (observer.listeners.isEmpty())
                observer.setActive(false);
        }

        // The flag is written last, so it stays false during registration and true during
        // unregistration.
        this.registered = register;
    }

    public final void logServiceDestroy(Service service)
    {
        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(service, new Object[0], false);

        // The "destroy" line is added to the service's list before the list is removed, so the
        // flushed list ends with it.
        LogMessage createMsg = this.getLogger().buildMessage(new Object[] { now, desc, "destroy" }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(service);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(service, list);
            }
            list.add(createMsg.text);
        }

        RichLogger logger = this.getLogger();

        int level = FontUtils.logLevelOf(this);

        if (logger != null && logger.isLoggable(level))
            logger.logRecord(level, createMsg, logger.getPrefix());

        List<String> out;

        // Removal happens in its own lock block after the append. A later event for the same
        // service starts a new list.
        synchronized (this.lock)
        {
            out = this.messagesByContext.remove(service);
        }

        RichLogger gl = this.getLogger();

        // The flushed list uses the host's level directly, not FontUtils.logLevelOf.
        int logLvl = this.host.getLogLevel();

        if (gl != null && out != null && gl.isLoggable(logLvl))
        {
            // The whole list fills the single %s of this format.
            LogMessage lm = gl.buildMessage(new Object[] { out }, "__99E9938F49D88A949A400A762363379DFD8E4EBAC6D75AD5C2D02E44F557393D__%s");

            // A LogRecord is logged as a record; any other non-null message goes through logValue;
            // a null message logs nothing.
            if (lm instanceof LogRecord)
                gl.logRecord(logLvl, lm, gl.getPrefix());
            else if (lm != null)
                gl.logValue(logLvl, lm, gl.getPrefix());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle byDefault)
    {
        // The intent is read before any extra is added below. It is appended to "create:" lines,
        // where its toString may or may not show that extra.
        Intent intentValue = activity.getIntent();

        Intent intentData = activity.getIntent();
        // The Uri comes from the intent, or from the activity's referrer when the intent gives
        // none.
        Uri resolvedData = intentData != null
            ? ElementFactory.getUri(intentData)
            : null;

        if (resolvedData == null)
            resolvedData = activity.getReferrer();

        // For SdkHost activities, the found Uri is put into the intent as Intent.EXTRA_REFERRER.
        // Later code that reads this activity's intent can then find it.
        if (activity instanceof SdkHost && resolvedData != null) {
            Intent intentData1 = activity.getIntent();
            if (intentData1 != null) {
                intentData1.putExtra("android.intent.extra.REFERRER", resolvedData);
            }
        }

        // No saved state means a fresh "create:<intent>" line; a saved Bundle means a
        // "recreate:<bundle>" line.
        if (byDefault == null)
        {
            String lhs = "";

            Uri uri = resolvedData;
            if (uri != null)
            {
                StringBuilder schemeBuilder = new StringBuilder();
                schemeBuilder.append(uri);
                schemeBuilder.append(" => ");
                lhs = schemeBuilder.toString();
            }

            StringBuilder createSb = new StringBuilder();

            createSb.append(lhs);
            createSb.append("create:");
            createSb.append(intentValue);

            String createMsgBase = createSb.toString();

            // The secure tag comes from isSecure, which checks the activity in activityRef, not
            // necessarily the one being created.
            String status = "secure";

            boolean secure = this.isSecure();

            if (!secure)
                status = "insecure";

            String extra = "";

            boolean finishing = activity.isFinishing();

            if (finishing)
                extra = ":finishing";

            StringBuilder msgSb = new StringBuilder();
            msgSb.append(createMsgBase);
            msgSb.append("|");
            msgSb.append(status);
            msgSb.append(extra);

            // For example, Uri u, not secure and finishing gives "u => create:Intent { ...
            // }|insecure:finishing".
            String fullStatus = msgSb.toString();

            long now = System.currentTimeMillis();

            String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

            LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

            synchronized (this.lock)
            {
                List<String> list = this.messagesByContext.get(activity);
                if (list == null)
                {
                    list = new ArrayList<>();
                    this.messagesByContext.put(activity, list);
                }
                list.add(message.text);
            }

            RichLogger gl = this.getLogger();

            int logLvl = FontUtils.logLevelOf(this);

            if (gl != null && gl.isLoggable(logLvl))
                gl.logRecord(logLvl, message, gl.getPrefix());
        }
        else
        {
            String lhs2 = "";

            Uri uri2 = resolvedData;
            if (uri2 != null)
            {
                StringBuilder schemeBuilder2 = new StringBuilder();
                schemeBuilder2.append(uri2);
                schemeBuilder2.append(" => ");
                lhs2 = schemeBuilder2.toString();
            }

            StringBuilder recreateSb = new StringBuilder();

            recreateSb.append(lhs2);
            recreateSb.append("recreate:");
            recreateSb.append(byDefault);

            String recreateMsgBase = recreateSb.toString();

            String status = "secure";

            boolean secure = this.isSecure();

            if (!secure)
                status = "insecure";

            String extra = "";

            boolean finishing = activity.isFinishing();

            if (finishing)
                extra = ":finishing";

            StringBuilder msgSb = new StringBuilder();
            msgSb.append(recreateMsgBase);
            msgSb.append("|");
            msgSb.append(status);
            msgSb.append(extra);

            String fullStatus = msgSb.toString();

            long now = System.currentTimeMillis();

            String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

            LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

            synchronized (this.lock)
            {
                List<String> list = this.messagesByContext.get(activity);
                if (list == null)
                {
                    list = new ArrayList<>();
                    this.messagesByContext.put(activity, list);
                }
                list.add(message.text);
            }

            RichLogger gl = this.getLogger();

            int logLvl = FontUtils.logLevelOf(this);

            if (gl != null && gl.isLoggable(logLvl))
                gl.logRecord(logLvl, message, gl.getPrefix());
        }

        // Overlay hiding runs only on API 31 (Android 12) and above; older versions return after
        // the create line.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 31)
            return;

        try
        {
            Window window = activity.getWindow();
            // Any Throwable from the window call or the logging below is caught and dropped, so
            // the create callback always finishes.
            OverlayHider.hideOverlays(window);

            String status2 = "secure";

            boolean secure2 = this.isSecure();

            if (!secure2)
                status2 = "insecure";

            String extra2 = "";

            boolean finishing2 = activity.isFinishing();

            if (finishing2)
                extra2 = ":finishing";

            // For example, secure and not finishing gives "hide-overlays|secure".
            String overlayStatus = "hide-overlays" + "|" + status2 + extra2;

            long now2 = System.currentTimeMillis();

            String desc2 = FontUtils.describeWithArgs(activity, new Object[0], false);

            LogMessage message2 = this.getLogger().buildMessage(new Object[] { now2, desc2, overlayStatus }, "%d - %s = %s");

            synchronized (this.lock)
            {
                List<String> list = this.messagesByContext.get(activity);
                if (list == null)
                {
                    list = new ArrayList<>();
                    this.messagesByContext.put(activity, list);
                }
                list.add(message2.text);
            }

            RichLogger gl = this.getLogger();

            int logLvl = this.host.getLogLevel();

            if (gl != null && gl.isLoggable(logLvl))
                gl.logRecord(logLvl, message2, gl.getPrefix());
        }
        catch (Throwable throwable)
        {
            // failures are ignored
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        // The activity is passed to ActivityHolder.release before isSecure runs, so the tag
        // reflects whatever activityRef holds afterward.
        ActivityHolder.release(this.activityRef, activity);

        String status = "secure";

        boolean secure = this.isSecure();

        if (!secure)
            status = "insecure";

        String extra = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            extra = ":finishing";

        StringBuilder msgSb = new StringBuilder();
        msgSb.append("destroy");
        msgSb.append("|");
        msgSb.append(status);
        msgSb.append(extra);

        String fullStatus = msgSb.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(message.text);
        }

        RichLogger logger = this.getLogger();

        int level = FontUtils.logLevelOf(this);

        if (logger != null && logger.isLoggable(level))
            logger.logRecord(level, message, logger.getPrefix());

        // Like logServiceDestroy: the "destroy|..." line is stored first, then the activity's
        // whole list is removed and logged at the host's level.
        List<String> out;

        synchronized (this.lock)
        {
            out = this.messagesByContext.remove(activity);
        }

        RichLogger gl = this.getLogger();

        int logLvl = this.host.getLogLevel();

        if (gl != null && out != null && gl.isLoggable(logLvl))
        {
            // The list fills the single %s of this format.
            LogMessage lm = gl.buildMessage(new Object[] { out }, "__43B20F6479D99657ECDFA5A0A93F149F06C64F74C63CB571AF0DD6D953FB9E07__%s");

            if (lm instanceof LogRecord)
                gl.logRecord(logLvl, lm, gl.getPrefix());
            else if (lm != null)
                gl.logValue(logLvl, lm, gl.getPrefix());
        }
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        // isSecure below reads activityRef after this release call.
        ActivityHolder.release(this.activityRef, activity);

        String status = "secure";

        boolean secure = this.isSecure();

        if (!secure)
            status = "insecure";

        String extra = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            extra = ":finishing";

        // For example, a paused secure activity that is not finishing gives "pause|secure".
        StringBuilder msgSb = new StringBuilder();
        msgSb.append("pause");
        msgSb.append("|");
        msgSb.append(status);
        msgSb.append(extra);

        String fullStatus = msgSb.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        // Both holders are set before isSecure runs, so the secure tag describes this activity.
        this.activityRef.setActivity(activity);

        this.appContextRef.setActivity(activity);

        String sdkTag = "unknown";

        CapabilityGroup group = null;

        try
        {
            // The tag is "valid" only when a requester exists and isAllUnavailable returns true; a
            // null requester or a false result gives "invalid".
            group = ((SessionContext)this.host).owner.getPermissionRequester();

            sdkTag = group != null && group.isAllUnavailable() ? "valid" : "invalid";
        }
        catch (Exception exc)
        {
            // pipeTag is "runtime" when the requester was obtained before the failure, and "no
            // runtime" when getting it failed. The tag stays "unknown" in both cases.
            String pipeTag = "no runtime";
            if (group != null)
                pipeTag = "runtime";

            this.getLogger().logErrorWithCause(6, exc, "__91B9B343DA12B6A631942E808ACBC359079222DE7C828D662A915D112FB00AF04A68FDE291A1BD17D59E399F4BCC4D7B__%s", pipeTag);
        }

        String status = "resume|" + sdkTag;

        String secureTag = "secure";

        boolean secure = this.isSecure();

        if (!secure)
            secureTag = "insecure";

        String extra = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            extra = ":finishing";

        StringBuilder msgSb = new StringBuilder();
        msgSb.append(status);
        msgSb.append("|");
        msgSb.append(secureTag);
        msgSb.append(extra);

        // For example, a valid requester on a secure window that is not finishing gives
        // "resume|valid|secure".
        String fullStatus = msgSb.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        String status = "secure";

        boolean secure = this.isSecure();

        if (!secure)
            status = "insecure";

        String extra = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            extra = ":finishing";

        StringBuilder msgSb = new StringBuilder();
        // For example, a save on an insecure window that is not finishing gives "save|insecure".
        msgSb.append("save");
        msgSb.append("|");
        msgSb.append(status);
        msgSb.append(extra);

        String fullStatus = msgSb.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, fullStatus }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        Intent intentValue = activity.getIntent();

        String lifecycleMarker = "start";

        ObservedTimedValue<Intent> logBits = this.intentQueue;

        Intent capturedIntent = intentValue;
        // The activity's intent is offered to intentQueue; only when trySet returns true does the
        // marker include it.
        boolean firstTime = logBits.trySet(capturedIntent);

        if (firstTime)
            lifecycleMarker = "start:" + intentValue;
        else
            lifecycleMarker = "start";

        // Starts as "insecure" and flips on isSecure, which gives the same result as the other
        // callbacks' "secure"-first form.
        String lifecycleTag = "insecure";

        boolean secure = this.isSecure();

        if (secure)
            lifecycleTag = "secure";

        String extraTag = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            extraTag = ":finishing";

        StringBuilder stateSb = new StringBuilder();
        stateSb.append(lifecycleMarker);
        stateSb.append("|");
        stateSb.append(lifecycleTag);
        stateSb.append(extraTag);

        // For example, "start:Intent { ... }|secure" when trySet succeeded, or "start|secure" when
        // it did not.
        String textMsg = stateSb.toString();

        long nowTs = System.currentTimeMillis();

        String descriptorValue = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage messageValue = this.getLogger().buildMessage(new Object[] { nowTs, descriptorValue, textMsg }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(messageValue.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, messageValue, gl.getPrefix());
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        // The activity is released before the tag is read, as in onActivityPaused.
        ActivityHolder.release(this.activityRef, activity);

        String state = "secure";

        boolean secure = this.isSecure();

        if (!secure)
            state = "insecure";

        String suffix = "";

        boolean finishing = activity.isFinishing();

        if (finishing)
            suffix = ":finishing";

        StringBuilder sb = new StringBuilder();
        sb.append("stop");
        sb.append("|");
        sb.append(state);
        sb.append(suffix);

        String line = sb.toString();

        long ts = System.currentTimeMillis();

        String tag = FontUtils.describeWithArgs(activity, new Object[0], false);

        LogMessage lm = this.getLogger().buildMessage(new Object[] { ts, tag, line }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(activity);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(activity, list);
            }
            list.add(lm.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, lm, gl.getPrefix());
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        // The logger is fetched before the try block so the catch can report failures from
        // anything inside it.
        RichLogger gl = this.getLogger();

        try
        {
            Application app = ((SessionContext)this.host).application;

            long ts = System.currentTimeMillis();

            String tag = FontUtils.describeWithArgs(app, new Object[0], false);

            // The configuration itself is not recorded; the line just says "new-config" under the
            // Application.
            LogMessage lm = this.getLogger().buildMessage(new Object[] { ts, tag, "new-config" }, "%d - %s = %s");

            synchronized (this.lock)
            {
                List<String> list = this.messagesByContext.get(app);
                if (list == null)
                {
                    list = new ArrayList<>();
                    this.messagesByContext.put(app, list);
                }
                list.add(lm.text);
            }

            RichLogger logger = this.getLogger();

            int logLvl = this.host.getLogLevel();

            if (logger != null && logger.isLoggable(logLvl))
                logger.logRecord(logLvl, lm, logger.getPrefix());
        }
        catch (Throwable throwable)
        {
            // Failures are reported at level 5 with the throwable's text, and then dropped.
            if (gl != null)
            {
                String t = throwable.toString();

                gl.logThrowable(5, throwable, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", t);
            }
        }
    }

    @Override
    public final void onLowMemory()
    {
    }

    @Override
    public final void onTrimMemory(int level)
    {
        // While detached, trim callbacks are ignored entirely, with no line and no purge.
        boolean reg = this.registered;

        if (!reg)
            return;

        RichLogger gl = this.getLogger();

        try
        {
            StringBuilder s = new StringBuilder();

            s.append("trim-memory:");
            s.append(level);

            // For example, level 20 gives "trim-memory:20".
            String s1 = s.toString();

            Application app = ((SessionContext)this.host).application;

            long ts = System.currentTimeMillis();

            LogMessage lm = this.getLogger().buildMessage(new Object[] { ts, FontUtils.describeWithArgs(app, new Object[0], false), s1 }, "%d - %s = %s");

            synchronized (this.lock)
            {
                List<String> list = this.messagesByContext.get(app);
                if (list == null)
                {
                    list = new ArrayList<>();
                    this.messagesByContext.put(app, list);
                }
                list.add(lm.text);
            }

            RichLogger logger = this.getLogger();

            int logLvl = this.host.getLogLevel();

            if (logger != null && logger.isLoggable(logLvl))
                logger.logRecord(logLvl, lm, logger.getPrefix());

            // ComponentCallbacks2.TRIM_MEMORY_COMPLETE
            boolean shouldPurge = level >= 80;

            // Levels 80 and above log and then schedule a purge; lower levels, such as 60, only
            // log.
            if (shouldPurge)
            {
                // The dispatcher gets this object's name when it is a Named, and null otherwise.
                Named named1 = (Object)this instanceof Named
                    ? (Named)(Object)this
                    : null;

                String logName = named1 != null
                    ? named1.getName()
                    : null;

                // The purge runs later on the sink's dispatcher, not inside this callback.
                PurgeAction purgeAction = new PurgeAction(this, this);

                HandlerHost.runOnDispatcher(this.sink, logName, purgeAction);
            }
        }
        catch (Throwable throwable)
        {
            if (gl != null)
            {
                String t = throwable.toString();

                gl.logThrowable(5, throwable, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", t);
            }
        }
    }

    public final void logServiceUnbind(Service service, Intent intent)
    {
        StringBuilder b = new StringBuilder();
        b.append("unbind:");
        // Unlike logServiceBind, no Uri prefix is added; the text is "unbind:<intent>".
        b.append(intent);

        String composed = b.toString();

        long now = System.currentTimeMillis();

        String desc = FontUtils.describeWithArgs(service, new Object[0], false);

        LogMessage message = this.getLogger().buildMessage(new Object[] { now, desc, composed }, "%d - %s = %s");

        synchronized (this.lock)
        {
            List<String> list = this.messagesByContext.get(service);
            if (list == null)
            {
                list = new ArrayList<>();
                this.messagesByContext.put(service, list);
            }
            list.add(message.text);
        }

        RichLogger gl = this.getLogger();

        int logLvl = FontUtils.logLevelOf(this);

        if (gl != null && gl.isLoggable(logLvl))
            gl.logRecord(logLvl, message, gl.getPrefix());
    }

    /** The Resources of the current activity (resolveResources), as a resource source gives them. */
    public final Resources getResources()
    {
        return resolveResources();
    }

    /**
     * Uses the tracked activity's Resources when present. Otherwise it uses the last resumed
     * activity in appContextRef, whose Resources are returned even if null. With neither, it
     * returns null.
     */
    public final Resources resolveResources()
    {
        ActivityHolder primary = this.activityRef;
        Activity a = primary.getActivity();

        if (a != null)
        {
            Resources r = a.getResources();
            if (r != null)
                return r;
        }

        ActivityHolder secondary = this.appContextRef;
        Activity b = secondary.getActivity();

        if (b != null)
        {
            Resources r2 = b.getResources();
            return r2;
        }

        return null;
    }

    /**
     * Checks FLAG_SECURE on the activity held by activityRef, whichever activity triggered the
     * callback.
     */
    public final boolean isSecure()
    {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        return FontUtils.hasWindowFlags(this.activityRef, 8192);
    }

    @Override
    public final String toString()
    {
        Object[] args = new Object[2];
        // The description includes the observer's state and the intent holder.
        args[0] = this.sessionManager.state;
        args[1] = this.intentQueue;

        return FontUtils.describeWithArgs(this, args, false);
    }

}
