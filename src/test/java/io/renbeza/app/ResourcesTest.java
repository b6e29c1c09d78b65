/*
 * Checks resources against the code that reads them. Each theme in the list must resolve nine
 * colour attributes and have a primary colour of its own. Formatted strings must take their
 * arguments, and the language code and name arrays must have the same length. Each listed binding
 * class is loaded by name and inflated by reflection, and every public view field it declares must
 * be filled.
 */
package io.renbeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import app.payment.ui.AcquirerTheme;
import androidx.viewbinding.ViewBinding;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the application and its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static final AcquirerTheme[] ACQUIRER_THEMES = {
        AcquirerTheme.DefaultTheme.instance, AcquirerTheme.DotypayTheme.instance, AcquirerTheme.EllyPosTheme.instance,
        AcquirerTheme.IkeaTheme.instance, AcquirerTheme.MobminderTheme.instance, AcquirerTheme.NetsTheme.instance,
        AcquirerTheme.PepTheme.instance, AcquirerTheme.RapydTheme.instance, AcquirerTheme.SwedbankTheme.instance,
    };

    /** Every acquirer theme gives the colours the views read, and each brand its own primary colour. */
    @Test
    public void acquirerThemesResolveTheViewColours() {
        Context app = RuntimeEnvironment.getApplication();
        // The order matters: index 0 (primary), 1 (danger) and 4 (light) are read by position
        // below.
        int[] attrs = {R.attr.colorPrimary, R.attr.colorDanger100, R.attr.colorDark100, R.attr.colorDark50, R.attr.colorLight100,
            R.attr.colorNumPadBackground, R.attr.colorPrimary100, R.attr.colorSuccess100, R.attr.colorWarning100};
        java.util.Set<Integer> primaries = new java.util.HashSet<>();
        for (AcquirerTheme acquirer : ACQUIRER_THEMES) {
            int theme = acquirer.themeRes;
            // The wrapper applies the theme on top of the application, so each attribute is
            // resolved as a view in that theme would resolve it.
            TypedArray values = new ContextThemeWrapper(app, theme).obtainStyledAttributes(attrs);
            for (int i = 0; i < attrs.length; i++) {
                // The message names the theme and the index into attrs, so a failure points at the
                // missing attribute.
                assertTrue("theme " + app.getResources().getResourceEntryName(theme) + " lacks attr " + i, values.hasValue(i));
            }
            primaries.add(values.getColor(0, 0));
            // text on the brand colour stays readable: the danger colour is not the light text colour
            assertNotEquals(values.getColor(1, 0), values.getColor(4, 0));
            // Frees the array back to the system. It is not read after this line.
            values.recycle();
        }
        // The set drops equal colours. For example, nine themes must leave nine distinct values.
        assertEquals(ACQUIRER_THEMES.length, primaries.size());
    }

    /** The strings the code formats take the arguments it passes. */
    @Test
    public void formattedStringsTakeTheirArguments() {
        Context app = RuntimeEnvironment.getApplication();
        // Expects the exact default-locale text with the argument substituted.
        assertEquals("Linked to Main Street", app.getString(R.string.config_success_title, "Main Street"));
        // Only the suffix is checked, so the argument must come at the end of the text.
        assertTrue(app.getString(R.string.common_error_generic_param, "E-4711").endsWith("E-4711"));
        // Codes and names pair by index, so a missing entry in either array shifts every later
        // pair.
        assertEquals(app.getResources().getStringArray(R.array.language_code_array).length,
            app.getResources().getStringArray(R.array.language_name_array).length);
    }

    private static final String[] BINDINGS = {
        "app.databinding.ItemDailyReportBinding", "app.databinding.ItemStoreBinding", "app.onboarding.databinding.ItemOnboardingBinding",
        "app.transaction.ItemCardSelectionBinding", "app.ui.login.databinding.SubmitCredentialsBinding",
        "binding.InstructionBinding", "binding.OnboardingBinding", "binding.ResultBinding", "databinding.DailyReportsBinding",
        "databinding.EmailDialogBinding", "databinding.FragmentCardSelectionBinding", "databinding.ItemStoreBinding",
        "databinding.ItemTransactionDateBinding", "databinding.ItemTransactionFooterBinding", "databinding.LoadingBinding",
        "databinding.ResultBaseBinding", "databinding.TransactionStatusViewBinding", "databinding.ViewLabelValueBinding",
        "databinding.ViewMerchantBinding", "databinding.ViewNumPadBinding", "io.renbeza.ui.main.databinding.ContentBadgeBinding",
        "io.renbeza.ui.main.databinding.FragmentSettingsBinding", "io.renbeza.ui.main.databinding.FragmentTransactionsBinding",
        "io.renbeza.ui.main.databinding.NavHeaderBinding", "io.renbeza.ui.transaction.databinding.FragmentTapBinding",
        "mg.FragmentStoreCardBinding", "storesbinding.SearchBinding", "zf.FragmentEventsBinding", "zf.RotationDialogBinding",
    };

    /** Each binding inflates its layout and finds every view it binds, of the type it declares (the activity layouts,
     *  which host a NavHostFragment, need their activity and are left to the screens' tests). */
    @Test
    public void bindingsFindEveryViewInTheirLayouts() throws Exception {
        // Theme attributes referenced by the layouts need a themed context to resolve.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Renbeza_App);
        LayoutInflater inflater = LayoutInflater.from(themed);
        for (String name : BINDINGS) {
            Class<?> cls = Class.forName(name);
            ViewBinding binding;
            try {
                // With the three-argument form and false, the FrameLayout only supplies layout
                // parameters and nothing is attached to it.
                Method inflate3 = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // The static inflate is invoked with a null receiver.
                binding = (ViewBinding) inflate3.invoke(null, inflater, new FrameLayout(themed), false);
            } catch (NoSuchMethodException merge) {
                // <merge> layouts inflate into the view that owns them
                binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, new LinearLayout(themed));
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the failure shows the actual inflation error.
                // An InvocationTargetException from the two-argument branch is not caught here.
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            assertNotNull(name, binding.getRoot());
            // getFields returns only public fields, including inherited ones. The filter keeps
            // instance fields of a View type.
            for (Field f : cls.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                    // A null field fails with a message that names the binding and the field.
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
