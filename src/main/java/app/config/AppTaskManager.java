/*
 * Brings this app's own Android tasks to the front through ActivityManager.AppTask.
 * moveSingleTaskToFront and tryFocusActivity both read the task list through getAppTasks2, which
 * turns a SecurityException into an empty list. Each picks at most one task and hands it, with a
 * label, to moveTaskAndLog, which moves it or warns and returns false when either is null.
 * tryFocusActivity then also tries to give the activity's content view focus. classRef is only
 * ever passed on as the first argument of log messages.
 */
package app.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.view.View;

import app.common2.ApplicationProvider;

import app.context.SessionHost;

import app.font.FontUtils;

import app.log.LogRecord;
import app.log.RichLogger;

import log.LogMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Brings the app's tasks to the front of the user interface.
 */
public final class AppTaskManager {
  /**
   * The SessionHost from the constructor; getAppTasks2 takes its Application to reach the
   * ActivityManager.
   */
  public final ApplicationProvider context;
  public final RichLogger logger;

  public AppTaskManager(SessionHost context) {
    this.context = context;
    this.logger = context.getLogger().withTag("ap");
  }

  /**
   * Moves the app's task to the front if exactly one base activity has a task with activities.
   *
   * @return whether a task was moved to the front
   */
  public static boolean moveSingleTaskToFront(AppTaskManager manager, String classRef) {
    List<ActivityManager.AppTask> tasks = manager.getAppTasks2(classRef);
    // Tasks are keyed by base activity, so tasks sharing a base collapse into one entry, and put
    // keeps the last of them. Example: two tasks both based on one activity give size 1 and the
    // later one is moved; tasks based on two different activities give size 2 and nothing moves.
    LinkedHashMap<ComponentName, ActivityManager.AppTask> byBaseActivity =
        new LinkedHashMap<ComponentName, ActivityManager.AppTask>();

    for (ActivityManager.AppTask tmp : tasks) {
      ActivityManager.RecentTaskInfo adaptee = tmp.getTaskInfo();

      // Tasks with no info, no activities or no base activity are left out and don't count against
      // the one-base rule.
      if (adaptee != null && adaptee.numActivities != 0 && adaptee.baseActivity != null) {
        byBaseActivity.put(adaptee.baseActivity, tmp);
      }
    }

    int count = byBaseActivity.size();
    // With zero or several distinct bases only stays null, which moveTaskAndLog turns into a
    // warning and false.
    ActivityManager.AppTask only =
        1 == count ? (ActivityManager.AppTask) CollectionsKt.single(byBaseActivity.values()) : null;
    String focused = null;

    if (null != only) {
      // The task info is read again; if it or its base activity is now null, focused stays null
      // and the move is refused.
      ActivityManager.RecentTaskInfo candidate = only.getTaskInfo();
      ComponentName left = null != candidate ? candidate.baseActivity : null;
      focused = null != left ? left.getClassName() : null;
    }

    return manager.moveTaskAndLog(focused, only, classRef);
  }

  /**
   * Returns the app's tasks, or an empty list when they may not be read.
   */
  public final List<ActivityManager.AppTask> getAppTasks2(String classRef) {
    List<ActivityManager.AppTask> rv;

    try {
      rv =
          ((ActivityManager) context.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
              .getAppTasks();
    } catch (SecurityException ex) {
      logger.logErrorWithCause(android.util.Log.ERROR, ex, "%s__4DEA6A085EAFCE59042166CF780D18A6F7A25F337B9B53E88F21399DE928701A__", classRef);
      rv = EmptyList.INSTANCE;
    }

    return rv;
  }

  /**
   * Moves task to the front only when both pending and task are non-null; pending is a label for
   * the log and plays no part in choosing the task. Returns whether the move happened.
   */
  public final boolean moveTaskAndLog(String pending, ActivityManager.AppTask task, String classRef) {
    if (null == pending || null == task) {
      logger.logFormatted(android.util.Log.WARN, "%s__C59D32CB63411D767687F66D68A8AB295F71B79165E99EABC864B588CD30E60E__%s__1C004D06630578E7349964CCCCDCFDBA__%s", classRef, "__6FCBFD569BBE1515F37037A1606BA5C4__", pending);
      return false;
    }

    task.moveToFront();

    // The detail string is built only when INFO is loggable; the move above has already happened
    // either way.
    if (logger != null && logger.isLoggable(android.util.Log.INFO)) {
      RichLogger baseLogger = logger;
      ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
      // Uses taskId from API 29 (Q) on and persistentId before it, the same split tryFocusActivity
      // uses to match the activity's task.
      int id = Build.VERSION.SDK_INT >= 29 ? task.getTaskInfo().taskId : taskInfo.persistentId;
      ComponentName topActivity = taskInfo.topActivity;
      ComponentName baseActivity = taskInfo.baseActivity;
      ComponentName rvActivity = baseActivity;
      String info = "[id: " + id + "; top: " + topActivity + "; base: " + rvActivity + "; orig: " + baseActivity + "]";

      LogMessage message = baseLogger.buildMessage(
          new Object[]{classRef, "__6FCBFD569BBE1515F37037A1606BA5C4__", info, pending},
          "%s__8901FAB7809F08A243EE09DC5D35D8427FAE0FA050842747D2C39C10A2F91A89__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
      // A null message logs nothing; a LogRecord and any other message go through different logger
      // calls.
      if (message instanceof LogRecord) {
        baseLogger.logRecord(android.util.Log.INFO, message, baseLogger.getPrefix());
      } else if (null != message) {
        baseLogger.logValue(android.util.Log.INFO, message, baseLogger.getPrefix());
      }
    }

    return true;
  }

  /**
   * Brings the activity's task to the front and tries to give the activity focus.
   *
   * @return whether the task was moved to the front, and whether the activity has focus
   */
  public final kotlin.Pair<Boolean, Boolean> tryFocusActivity(Activity activity, String classRef) {
    Boolean show = activity.hasWindowFocus();
    // An already focused activity is left as it is: no task is moved and both results are true.
    if (show) {
      if (logger != null && logger.isLoggable(2)) {
        RichLogger baseLogger = logger;

        LogMessage message = baseLogger.buildMessage(
            new Object[]{classRef, activity},
            "%s__29A18960C43A6EE119A8BBD1720DB30FBE528CCEF47DFDE4B7E3B572E8DDC5F16FB78A8E9CEE426FE5D9B75F4E6F7A1C__%s");
        if (message instanceof LogRecord) {
          baseLogger.logRecord(2, message, baseLogger.getPrefix());
        } else if (null != message) {
          baseLogger.logValue(2, message, baseLogger.getPrefix());
        }
      }

      return new kotlin.Pair<>(true, true);
    }

    // A finishing activity is not brought forward, and both results are false.
    if (activity.isFinishing()) {
      logger.logFormatted(android.util.Log.WARN, "%s__7BED13EAED329E9344B14DF8C7B57C904CF556FAC5C7C94A1B3E13330179F74A0A6F327D154C736F96A3868A6F317F65__%s__1C004D06630578E7349964CCCCDCFDBA__%s", classRef, "__6FCBFD569BBE1515F37037A1606BA5C4__", activity);
      return new kotlin.Pair<>(false, false);
    }

    // The activity's toString is the label moveTaskAndLog logs and needs to be non-null.
    String hashCode = activity.toString();
    int taskId = activity.getTaskId();
    List<ActivityManager.AppTask> tasks = getAppTasks2(classRef);
    ActivityManager.AppTask desired = null;

    // Find the task that holds the activity.
    for (Iterator<ActivityManager.AppTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
      // desired is reset to null at the end of each pass that doesn't break, so after the loop it
      // holds the matching task, or null when none matched.
      desired = iterator.next();
      ActivityManager.RecentTaskInfo desiredInfo = desired.getTaskInfo();

      if (null != desiredInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          if (desiredInfo.taskId == taskId) {
            break;
          }
        } else {
          if (desiredInfo.persistentId == taskId) {
            break;
          }
        }
      }
      desired = null;
    }

    // With no matching task moveTaskAndLog warns and gives false, yet focus is still tried below.
    show = moveTaskAndLog(hashCode, desired, classRef);

    Boolean focus = null;

    try {
      boolean focused = true;
      // Focus is checked again after the move; without it the content view is asked for focus, and
      // a missing view counts as not focused.
      if (!activity.hasWindowFocus()) {
        View content = activity.findViewById(android.R.id.content);

        focused = null != content && content.requestFocus();
      }
      focus = focused;
    } catch (Throwable ignored) {
      // Focus stays unknown and counts as not focused.
    }

    // A focus left null by an exception comes out as false.
    return new kotlin.Pair<>(show, null != focus ? focus.booleanValue() : false);
  }

  @Override
  public final String toString() {
    return FontUtils.describeWithArgs(this, new Object[0], false);
  }
}
