/*
 * Turns one of the app's own manifest components on or off at runtime through PackageManager. It
 * reads the component's current state first, so nothing is written when that state already
 * matches. Each subclass fixes the base type a component must extend and supplies the manifest
 * entries of its kind, which the base class consults when the package manager reports the default
 * state. ComponentSwitchFactory picks the subclass from a component class, and toString gives each
 * subclass a fixed label that the change log prints.
 */
package app.component;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.common2.ApplicationProvider;
import app.common2.PackageInfos;

import app.log.LogRecord;
import app.log.RichLogger;

import log.LogMessage;

public abstract class ComponentSwitch<T>
{
    public final ApplicationProvider host;
    public final Class<T> componentClass;


    public ComponentSwitch(ApplicationProvider host, Class<T> componentClass)
    {
        this.host = host;
        this.componentClass = componentClass;
    }


    /**
     * A clazz outside componentClass is rejected with IllegalArgumentException before any package
     * manager call; every later failure is swallowed. For example, enabling a component whose
     * setting is disabled (2) writes enabled (1) once and logs; a second identical call then reads
     * 1 and writes nothing.
     */
    public final void setComponentEnabled(Class clazz, boolean enabled)
    {
        String packageName = host.getApplication().getPackageName();
        boolean assignable = componentClass.isAssignableFrom(clazz);
        if (!assignable) {
            throw new IllegalArgumentException(clazz.getName() + " !< " + componentClass.getName());
        }
        String componentName = clazz.getName();
        ComponentName componentName2 = new ComponentName(packageName, componentName);
        boolean isEnabled;
        try {
            PackageManager packageManager = host.getApplication().getPackageManager();
            // This check runs inside the try, so a failed class check or lookup counts as disabled
            // instead of propagating; a request to enable then still reaches the write below.
            checkComponentClass(componentName2);
            int setting = packageManager.getComponentEnabledSetting(componentName2);
            // 0, 1 and 2 are PackageManager's default, enabled and disabled states. Default means
            // the manifest decides, so the matching ComponentInfo.enabled is read; a component
            // absent from getComponents stays false.
            if (setting == 0) {
                // default state: fall back to the manifest declaration
                String test = componentName2.getClassName();
                isEnabled = false;
                // PackageInfo leaves a component array null when the manifest declares none of
                // that kind; the loop then throws, and the catch treats the component as disabled.
                ComponentInfo[] components = getComponents();
                for (ComponentInfo componentInfo : components) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(test, componentInfo.name)) {
                        isEnabled = componentInfo.enabled;
                        break;
                    }
                }
            } else {
                isEnabled = setting == 1;
            }
        } catch (Exception e) {
            isEnabled = false;
        }
        // The write happens only on a real change, which avoids needless package manager writes
        // and log lines.
        if (isEnabled != enabled) {
            RichLogger logger;
            LogMessage message;
            try {
                // New state 1 enables and 2 disables explicitly; flag 1 is DONT_KILL_APP, so the
                // change does not kill the app process.
                host.getApplication().getPackageManager().setComponentEnabledSetting(
                        componentName2, enabled ? 1 : 2, 1);

                logger = host.getLogger();
                if (logger != null && logger.isLoggable(4)) {
                    // The message carries a fixed enable or disable word, this switch's toString
                    // label and the component's short class name.
                    message = logger.buildMessage(
                            new Object[]{
                                    enabled ? "__DC78B5714C11C317027CB876BC26B6CB__"
                                            : "__3F284BFDEED0D93891476C90656F2C24__",
                                    this,
                                    componentName2.getShortClassName()},
                            "%s %s: %s");

                    // LogRecord messages and other non-null messages go to different logger calls;
                    // a null message is dropped.
                    if (message instanceof LogRecord) {
                        logger.logRecord(4, message, logger.getPrefix());
                    } else if (message != null) {
                        logger.logValue(4, message, logger.getPrefix());
                    }
                }
            } catch (Exception e) {
                // best effort: failures to switch or log are ignored
            }
        }
    }


    /**
     * Supplies the manifest entries of the subclass's component kind; setComponentEnabled reads
     * them only when the current setting is the default.
     */
    public abstract ComponentInfo[] getComponents()
            throws PackageManager.NameNotFoundException;


    /**
     * Loads the class by its name and throws IllegalArgumentException unless it extends
     * componentClass; a class that cannot be loaded counts as not extending it.
     */
    public final void checkComponentClass(ComponentName componentName)
    {
        boolean assignable;
        try {
            assignable = componentClass.isAssignableFrom(Class.forName(componentName.getClassName()));
        } catch (Exception e) {
            assignable = false;
        }
        if (!assignable) {
            throw new IllegalArgumentException(componentName.getClassName() + " !< " + componentClass.getName());
        }
    }


    /**
     * Returns one fixed label per subclass: ServiceSwitch is checked first, then ActivitySwitch,
     * and any other subclass gets the third label.
     */
    @Override
    public final String toString()
    {
        if (this instanceof ServiceSwitch) {
            return "__2ECF5CD0FFF1E4A991429A541FC63931__";
        }
        return (this instanceof ActivitySwitch)
               ? "__2F20E244495972534D7BCC7B9956CD3F__"
               : "__F380ECC672F3B97DE36B8992979D2B03__";
    }


    public static final class ComponentSwitchFactory
    {

        /**
         * Tests Service, then Activity, then BroadcastReceiver, so the first match wins; a class
         * extending none of them throws IllegalArgumentException carrying its name.
         */
        public static ComponentSwitch create(ApplicationProvider provider, Class componentClass)
        {
            ComponentSwitch componentSwitch;
            if (Service.class.isAssignableFrom(componentClass)) {
                componentSwitch = new ServiceSwitch(provider);
            } else if (Activity.class.isAssignableFrom(componentClass)) {
                componentSwitch = new ActivitySwitch(provider);
            } else if (BroadcastReceiver.class.isAssignableFrom(componentClass)) {
                componentSwitch = new ReceiverSwitch(provider);
            } else {
                throw new IllegalArgumentException(componentClass.getName());
            }
            return componentSwitch;
        }


    }


    public static final class ActivitySwitch extends ComponentSwitch<Activity>
    {

        public ActivitySwitch(ApplicationProvider host)
        {
            super(host, Activity.class);
        }


        @Override
        public final ComponentInfo[] getComponents()
                throws PackageManager.NameNotFoundException
        {
            // GET_ACTIVITIES is needed for the activities array to be filled at all.
            PackageInfo packageInfo = PackageInfos.getPackageInfo2(
                host, PackageManager.GET_ACTIVITIES);
            return packageInfo.activities;
        }
    }


    public static final class ReceiverSwitch extends ComponentSwitch<BroadcastReceiver>
    {

        public ReceiverSwitch(ApplicationProvider host)
        {
            super(host, BroadcastReceiver.class);
        }


        @Override
        public final ComponentInfo[] getComponents()
                throws PackageManager.NameNotFoundException
        {
            // GET_RECEIVERS is needed for the receivers array to be filled.
            PackageInfo packageInfo = PackageInfos.getPackageInfo2(
                    host, PackageManager.GET_RECEIVERS);
            return packageInfo.receivers;
        }
    }


    public static final class ServiceSwitch extends ComponentSwitch<Service>
    {

        public ServiceSwitch(ApplicationProvider host)
        {
            super(host, Service.class);
        }


        @Override
        public final ComponentInfo[] getComponents()
                throws PackageManager.NameNotFoundException
        {
            // GET_SERVICES is needed for the services array to be filled.
            PackageInfo packageInfo = PackageInfos.getPackageInfo2(
                    host, PackageManager.GET_SERVICES);
            return packageInfo.services;
        }
    }
}
