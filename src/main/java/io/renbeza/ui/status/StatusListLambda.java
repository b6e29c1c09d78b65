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

import dh.a_2;

import eh.j_2;
import eh.l_2;

import tg.o_2;

import w.n0_2;

/**
 * Adds one panel per failing check, always in this order: connectivity, NFC, Android Beam, time,
 * notification permission, developer options, accessibility. Each action is bound to the panel in
 * the same position. When every check passes, no panel is added.
 */
public final class StatusListLambda extends l_2 implements dh.l_2 {
    public final a_2<o_2> onFirstAction;
    public final a_2<o_2> onSecondAction;
    public final a_2<o_2> onThirdAction;
    public final a_2<o_2> onFourthAction;
    public final a_2<o_2> onFifthAction;
    public final a_2<o_2> onSixthAction;
    public final StatusViewState.Status.Invalid $state;
    public final a_2<o_2> onSeventhAction;

    public StatusListLambda(StatusViewState.Status.Invalid state, a_2<o_2> onFirstAction, a_2<o_2> onSecondAction, a_2<o_2> onThirdAction, a_2<o_2> onFourthAction, a_2<o_2> onFifthAction, a_2<o_2> onSixthAction, a_2<o_2> onSeventhAction) {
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
    public final Object T(Object obj) {
        n0_2 scope = (n0_2)obj;
        j_2.g(scope, "$this$LazyColumn");
        if (!this.$state.connectivityValid) {
            StatusScreenKt.AddStatusPanel(scope, ConnectivityTitleText.instance, ConnectivityMessageText.instance, new ConnectivityStatusItem(this.onFirstAction));
        }
        if (!this.$state.nfcValid) {
            StatusScreenKt.AddStatusPanel(scope, NfcTitleText.instance, NfcMessageText.instance, new NfcStatusItem(this.onSecondAction));
        }
        // Android Beam is the one inverted check: its panel appears when the flag is true, not
        // when it is false.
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
        // Panels are added independently, so any subset from none to all seven can appear.
        return o_2.a;
    }
}
