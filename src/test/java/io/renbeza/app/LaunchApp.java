/*
 * Starts whichever activity the manifest's launcher intent names, under Robolectric. It prints
 * that activity's title and its view tree, depth first, to standard output, and asserts nothing.
 */
package io.renbeza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (its name matches no surefire include): "starts the app" under Robolectric.
 * Run with: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    // The class is resolved by name at run time. asSubclass throws a ClassCastException if it is
    // not an Activity.
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    System.out.println("Launched " + cls.getName() + " (label \"" + activity.getTitle() + "\")");
    dump(activity.findViewById(android.R.id.content), "  ");
  }

  private static void dump(View v, String indent) {
    // Ids with a zero top byte are not resource ids, so getResourceEntryName would throw for them.
    // Such views, and views with no id, are printed without a name.
    String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level of nesting adds two spaces of indent.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
