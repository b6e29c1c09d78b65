/*
 * Fills a lazy list with one status panel for each failed device check in an Invalid status. The
 * flags are tested in a fixed order: connectivity, NFC, Android Beam, time, notification
 * permission, developer options and accessibility. For each failure, AddStatusPanel receives that
 * check's title and message texts plus an item wrapping the matching callback. When every check
 * passes and Android Beam is off, nothing is added and the list stays empty.
 */
package io.renbeza.ui.status;

import app.status.AccessibilityMessageText;
import app.status.AccessibilityStatusItem;
import app.status.AccessibilityTitleText;
import app.status.AndroidBeamMessageText;
import app.status.AndroidBeamStatusItem;
import app.status.AndroidBeamTitleText;
import app.status.ConnectivityMessageText;
import app.status.ConnectivityStatusItem;
import app.status.ConnectivityTitleText;
import app.status.DeveloperOptionsMessageText;
import app.status.DeveloperOptionsStatusItem;
import app.status.DeveloperOptionsTitleText;
import app.status.NfcMessageText;
import app.status.NfcStatusItem;
import app.status.NfcTitleText;
import app.status.NotificationPermissionMessageText;
import app.status.NotificationPermissionStatusItem;
import app.status.NotificationPermissionTitleText;
import app.status.TimeMessageText;
import app.status.TimeStatusItem;
import app.status.TimeTitleText;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyListScope;

public final class StatusListLambda extends Lambda implements kotlin.jvm.functions.Function1 {
    public final Function0<Unit> onFirstAction;
    public final Function0<Unit> onSecondAction;
    public final Function0<Unit> onThirdAction;
    public final Function0<Unit> onFourthAction;
    public final Function0<Unit> onFifthAction;
    public final Function0<Unit> onSixthAction;
    /**
     * Status whose flags are read each time the list content is built.
     */
    public final StatusViewState.Status.Invalid $state;
    public final Function0<Unit> onSeventhAction;

    public StatusListLambda(StatusViewState.Status.Invalid state, Function0<Unit> onFirstAction, Function0<Unit> onSecondAction, Function0<Unit> onThirdAction, Function0<Unit> onFourthAction, Function0<Unit> onFifthAction, Function0<Unit> onSixthAction, Function0<Unit> onSeventhAction) {
        super(1);
        this.$state = state;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope)obj;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        // Panels appear in the order of these tests, so reordering the tests reorders the list.
        if (!this.$state.connectivityValid) {
            // Each callback is bound to exactly one check: the first to connectivity and so on in
            // order, up to the seventh for accessibility.
            StatusScreenKt.AddStatusPanel(scope, ConnectivityTitleText.instance, ConnectivityMessageText.instance, new ConnectivityStatusItem(this.onFirstAction));
        }
        if (!this.$state.nfcValid) {
            StatusScreenKt.AddStatusPanel(scope, NfcTitleText.instance, NfcMessageText.instance, new NfcStatusItem(this.onSecondAction));
        }
        // Not negated, unlike the other checks: the panel shows when Android Beam is enabled, so a
        // true value here is the problem case.
        if (this.$state.androidBeamEnabled) {
            StatusScreenKt.AddStatusPanel(scope, AndroidBeamTitleText.instance, AndroidBeamMessageText.instance, new AndroidBeamStatusItem(this.onThirdAction));
        }
        if (!this.$state.timeValid) {
            StatusScreenKt.AddStatusPanel(scope, TimeTitleText.INSTANCE, TimeMessageText.INSTANCE, new TimeStatusItem(this.onFourthAction));
        }
        if (!this.$state.notificationPermissionValid) {
            StatusScreenKt.AddStatusPanel(scope, NotificationPermissionTitleText.INSTANCE, NotificationPermissionMessageText.INSTANCE, new NotificationPermissionStatusItem(this.onFifthAction));
        }
        if (!this.$state.developerOptionsValid) {
            StatusScreenKt.AddStatusPanel(scope, DeveloperOptionsTitleText.INSTANCE, DeveloperOptionsMessageText.INSTANCE, new DeveloperOptionsStatusItem(this.onSixthAction));
        }
        if (!this.$state.accessibilityValid) {
            StatusScreenKt.AddStatusPanel(scope, AccessibilityTitleText.instance, AccessibilityMessageText.instance, new AccessibilityStatusItem(this.onSeventhAction));
        }
        return Unit.INSTANCE;
    }
}
