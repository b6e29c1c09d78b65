/*
 * Gathers the UI helpers the payment screens share: snackbars and failure reports, themed alert
 * dialogs with an email-entry form, date formatting, animated drawables, navigation,
 * lifecycle-bound coroutines and small view tweaks. Results reach the user through observeResult,
 * which passes an AsyncResult success value to a callback and routes errors to showFailure, whose
 * snackbar action opens FailureDialogFragment. Dialogs start from createTitledDialogBuilder and go
 * through showDialogWith, which styles the window before showing it. Java callers reach the Kotlin
 * versions through the DialogUtilsKt class and the showDialog, composeView and startAnimation
 * wrappers.
 */
@file:JvmName("DialogUtilsKt")

package app.payment.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import io.renbeza.ui.common.R
import app.common.ConsumableEvent
import app.layout.CoreUtils
import app.payment2.Transaction2
import base.BaseFragment
import databinding.EmailDialogBinding
import failure.Failure
import failure.ui.FailureDialogFragment
import app.flow.FlowContext
import result.AsyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Locale

internal inline fun Fragment.showReceiptResult(event: ConsumableEvent<AsyncResult<Boolean>>?) {
    // The event is delivered only once
    val result = if (event != null && event.consumed.compareAndSet(false, true)) event.value else null
    observeResult(result) { success ->
        val messageRes = if (success) R.string.common_receipt_success_message else R.string.common_receipt_failure_message
        val activity = requireActivity()
        showSnack(activity, activity.getText(messageRes))
    }
}

internal fun showFailure(activity: FragmentActivity, failure: Failure) {
    // When the failure carries no detail message, the generic error text is filled with the
    // failure's support code so the user can still quote it.
    val message = failure.detail?.message ?: activity.getString(R.string.common_error_generic_param, failure.supportCode())
    val label = R.string.main_settings_failure_view_label
    val action: (View) -> Unit = { _ ->
        FailureDialogFragment.FailureDialogLauncher.show(activity.supportFragmentManager, failure, null)
    }
    // The snackbar's action opens the full failure dialog through the activity's fragment manager.
    showSnack(activity, message, action = label to action)
}

/** showDialogWith for Java callers (the settings listeners): the builder passed first. */
fun showDialog(builder: AlertDialog.Builder, block: (Window) -> Unit): AlertDialog = builder.showDialogWith(block)

internal fun AlertDialog.Builder.showDialogWith(block: (Window) -> Unit): AlertDialog {
    // The dialog is created before it is shown, so its window can be styled and passed to block
    // first; if the window is null, the block is skipped and the dialog is still shown.
    val dialog = this.create()
    val window = dialog.window
    if (window != null) {
        window.setBackgroundDrawable(window.context.getTintedDrawable(R.drawable.dialog_shape))
        block(window)
    }
    dialog.show()
    return dialog
}

/**
 * The snackbar is anchored to the activity's content view; the optional action pairs a label
 * string resource with its click handler.
 */
internal fun showSnack(activity: Activity, text: CharSequence, lengthCompat: Int = Snackbar.LENGTH_LONG, action: Pair<Int, (View) -> Unit>? = null) {
    val view = activity.findViewById<View>(android.R.id.content)
    // The non-null assertion throws if the activity has no content view.
    val snackbar = Snackbar.make(view!!, text, lengthCompat)

    if (action != null) {
        val label = action.first
        val listener = action.second
        snackbar.setAction(label, listener)
    }

    snackbar.show()
}

internal inline fun hideWithTransition(
    viewToHide: ConstraintLayout,
    viewHolder: ConstraintLayout
) {
    // The view is hidden at once, and the transition on viewHolder is begun in a posted runnable,
    // so it starts on a later pass of the view's message queue.
    viewToHide.visibility = View.GONE
    val autoTransition = AutoTransition()
    viewToHide.post {
        TransitionManager.beginDelayedTransition(viewHolder, autoTransition)
    }
}

/**
 * Each collector installs its own click listener, which emits this view; when collection ends,
 * awaitClose removes the listener. The flow is then passed through throttle with 300L.
 */
internal fun View.debounceViews(): Flow<View> = callbackFlow {
    val listener = View.OnClickListener {
        trySendBlocking(this@debounceViews)
    }
    this@debounceViews.setOnClickListener(listener)
    awaitClose { this@debounceViews.setOnClickListener(null) }
}.throttle(300L)

internal fun Vibrator.vibrateBuzz() {
    // -1: play the waveform once without repeating
    vibrate(VibrationEffect.createWaveform(longArrayOf(0, 100), -1))
}

internal fun AppCompatActivity.onBackPressed(onBackPressed: () -> Unit) {
    // The callback is tied to this activity's lifecycle and starts enabled, so while the activity
    // is at least started a back press runs the lambda.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    )
}

internal fun Fragment.addMenuProvider(menuProvider: MenuProvider) {
    (requireActivity() as MenuHost).addMenuProvider(
        menuProvider,
        viewLifecycleOwner,
        Lifecycle.State.RESUMED
    )
}

internal fun TextInputLayout.setupErrorFocus() {
    editText?.onFocusChangeListener = ClearErrorOnFocusListener(this)
    // Clicking the error icon clears the field's error text.
    setErrorIconOnClickListener { error = null }
}

internal fun Fragment.composeView(content: @Composable () -> Unit): ComposeView {
    return ComposeView(requireContext()).apply {
        // The composition is disposed when the lifecycle of the view tree holding the ComposeView
        // is destroyed, not when the view is detached.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            content()
        }
    }
}

/**
 * composeView for Java callers: they hand the content over as the ComposableLambda that
 * composableLambdaInstance made, which is invoked with the composer of the view's composition.
 */
internal fun Fragment.composeView(content: androidx.compose.runtime.internal.ComposableLambda): ComposeView =
    composeView { content.invoke(androidx.compose.runtime.currentComposer, 0) }

/**
 * The builder uses the shared dialog theme overlay, so every dialog built here gets the same
 * styling.
 */
internal fun Context.createTitledDialogBuilder(@StringRes titleRes: Int) = AlertDialog.Builder(this, R.style.ThemeOverlay_Renbeza_Dialog).apply {
    setTitle(titleRes)
}

internal fun Transaction2.TransactionType.paymentLabel(context: Context): String {
    // As an expression, this when must cover every TransactionType constant, so adding a constant
    // requires a label here before the code compiles.
    return when (this) {
        Transaction2.TransactionType.PURCHASE -> context.getString(R.string.common_payment_label)
        Transaction2.TransactionType.REFUND -> context.getString(R.string.common_refund_label)
    }
}

internal fun Fragment.finishActivity(flowContext: FlowContext) {
    // When the flow context reports itself disallowed, every activity of the task's affinity is
    // finished; otherwise only the current activity.
    if (flowContext.isDisallowed()) requireActivity().finishAffinity() else requireActivity().finish()
}

internal fun Long.formatDate(locale: Locale): String {
    return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(this)
}

internal fun Long.formatDateTime(locale: Locale): String {
    // The date and the time each use the SHORT style of the given locale, joined by a single
    // space.
    return "${formatDate(locale)} ${formatTime(locale)}"
}

internal fun Long.formatTime(locale: Locale): String {
    return DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(this)
}

/**
 * Example: defaults = 6 sets bits 2 and 4, so force and repeat are both passed as false whatever
 * was given; a null onAnimationEnd is always replaced by an empty lambda.
 */
@ColorInt
/**
 * The Java callers' form of [playAnimation] on [view]: a set bit of [defaults] (2 force, 4 repeat,
 * 8 onAnimationEnd) takes that argument's default instead.
 */
internal fun startAnimation(view: ImageView, @DrawableRes resId: Int, force: Boolean, repeat: Boolean,
                            onAnimationEnd: (() -> Unit)?, defaults: Int) =
    view.playAnimation(
        resId,
        if (defaults and 2 != 0) false else force,
        if (defaults and 4 != 0) false else repeat,
        if (defaults and 8 != 0 || onAnimationEnd == null) ({}) else onAnimationEnd
    )

internal fun Context.getThemeAttrValue(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, an attribute that points at another resource is followed to its final
    // value; data then holds the raw int, which for a color attribute is the packed color.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

internal fun Context.getTintedDrawable(@DrawableRes resId: Int, @AttrRes colorResId: Int? = null): Drawable? {
    // A missing drawable makes the result null; without colorResId the drawable is returned
    // untinted.
    var drawable = ContextCompat.getDrawable(this, resId) ?: return null
    colorResId?.let {
        drawable = DrawableCompat.unwrap(drawable)
        drawable.setTint(getThemeAttrValue(colorResId))
    }
    return drawable
}

internal fun Context.getStringArrayRes(@ArrayRes arrayId: Int): Array<String> = resources.getStringArray(arrayId)

internal fun getVibrator(context: Context): Vibrator {
    // From Android 12 (API S) the vibrator comes from VibratorManager; older releases use the
    // deprecated VIBRATOR_SERVICE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else @Suppress("DEPRECATION") {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}

internal fun BaseFragment<*>.hideKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The token comes from the root of the fragment's view, so it names the window the fragment is
    // shown in.
    imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
}

internal fun String.highlightMatches(context: Context, query: Regex): Spanned {
    // In a Kotlin Regex replacement, $0 stands for the whole match, so each match is wrapped in a
    // font tag whose color is the theme's primary color as a decimal int. Example: "card" with
    // query ar becomes c<font color='N'>ar</font>d, where N is that int.
    val value = "<font color='${context.getThemeAttrValue(R.attr.colorPrimary)}'>$0</font>"
    val text = this.replace(query, value)

    return Html.fromHtml(text, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
}

internal fun ImageView.playAnimation(@DrawableRes resId: Int,
                                     force: Boolean = false,
                                     repeat: Boolean = false,
                                     onAnimationEnd: () -> Unit = {}) {

    val drawable = this.drawable

    // A new animation starts only when the current drawable is not an animation, is not running,
    // or force is set.
    if (drawable !is Animatable || drawable.isRunning == false || force) {
        val animatedDrawable = context.getTintedDrawable(resId) as AnimatedVectorDrawable
        setImageDrawable(animatedDrawable)
        animatedDrawable.registerAnimationCallback(
            object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    onAnimationEnd.invoke()
                    // onAnimationEnd runs at the end of every cycle; when repeat is set, the
                    // drawable is restarted right after the callback.
                    if (repeat) (drawable as Animatable).start()
                }
            }
        )
        (this.drawable as Animatable).start()
    }
}

internal fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // The block runs each time the owner reaches RESUMED and is cancelled when it drops below
        // that state.
        repeatOnLifecycle(Lifecycle.State.RESUMED, block)
    }
}

internal fun Activity.applyLocaleIfFinishing(locale: Locale?) {
    // The application locale changes only if the activity is finishing and a locale was given.
    if (isFinishing && locale != null) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
    }
}

internal fun NavController.navigateTo(
    @IdRes destinationId: Int,
    @IdRes popUpTo: Int? = null,
    animated: Boolean = true,
) {
    // Navigation is skipped when the destination is already current, so repeated calls do not
    // stack copies of it.
    if (currentDestination?.id != destinationId) {
        val transition = if (animated)
            NavOptions.Builder()
                .setEnterAnim(R.anim.enter)
                .setExitAnim(R.anim.exit)
                .setPopEnterAnim(R.anim.pop_enter)
                .setPopExitAnim(R.anim.pop_exit)
        else
            NavOptions.Builder()
        val options = transition
                .setLaunchSingleTop(true)
                .setPopUpTo(popUpTo ?: -1, false)
                .build()

        navigate(destinationId, null, options)
    }
}

internal fun SwitchMaterial.setCheckedSilently(isChecked: Boolean, listener: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
    // Removing the listener first stops the programmatic change from reaching the old listener;
    // the new listener only sees later user changes.
    setOnCheckedChangeListener(null)
    setChecked(isChecked)
    setOnCheckedChangeListener(listener)
}

internal fun AlertDialog.Builder.setCancelButton() {
    setNegativeButton(R.string.common_cancel_label, CancelClickListener())
}

internal fun AppCompatActivity.setupToolbar(toolbar: Toolbar, onNavigate: (() -> Unit)?) {
    setSupportActionBar(toolbar)
    // The up arrow is always shown, but a click handler is attached only when onNavigate is given.
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    onNavigate?.let {
        toolbar.setNavigationOnClickListener {
            onNavigate()
        }
    }
}

internal fun <T> Fragment.observeResult(result: AsyncResult<T>?, onSuccess: (T) -> Unit) {
    val fragmentActivity = requireActivity()
    // Error results carry a failure string that CoreUtils.fromString turns into a Failure; Failure
    // results are shown as they are; null and any other result do nothing.
    when (result) {
        is AsyncResult.Success -> onSuccess(result.value)
        is AsyncResult.Error -> showFailure(fragmentActivity, CoreUtils.fromString(result.failure))
        is AsyncResult.Failure -> showFailure(fragmentActivity, result.failure)
        else -> Unit
    }
}

internal fun Context.createEmailDialog(onEmailSubmit: (String) -> Unit): AlertDialog {
    val views = EmailDialogBinding.inflate(LayoutInflater.from(this))
    // The email field gets a focus listener and has its error cleared when the error icon is
    // clicked.
    views.emailInput.setupErrorFocus()

    val builder = createTitledDialogBuilder(R.string.common_receipt_email_title)
        .setView(views.root)
    builder.setCancelButton()
    // The null listener only creates the button; its handler is set once the dialog is shown.
    builder.setPositiveButton(R.string.common_proceed_label, null)
    val dialog = builder.showDialogWith { window ->
        val params = window.attributes
        // A vertical margin of -0.1 shifts the window up by a tenth of the screen height from its
        // gravity position.
        params.verticalMargin = -0.1f
        window.attributes = params
    }
    // Setting the button's listener after show replaces the dialog's own handler, so this button
    // no longer dismisses the dialog by itself; the listener gets the bindings, the callback, the
    // dialog and the context.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
        EmailSubmitClickListener(views, onEmailSubmit, dialog, this)
    )
    return dialog
}
