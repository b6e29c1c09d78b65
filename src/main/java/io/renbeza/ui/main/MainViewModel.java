/*
 * Holds the main screen's published MainViewState and keeps it in step with the injected services.
 * The constructor stores its collaborators, fills the state once through refresh(), then launches
 * a MainViewModelObserver coroutine in the view-model scope, handing it the runtime requirement
 * and this model. Both refresh() and postEvent() read the current state and publish a copy in
 * which only the fields they supply change. deviceLabel() formats the device name and model for
 * display.
 */
package io.renbeza.ui.main;

import xe.DeviceProperties;
import base.RequestStore;
import app.context.Describable;
import app.context.SessionDelegate;
import app.context.SettingsStore;
import app.core.LocaleProvider;
import kotlinx.coroutines.BuildersKt;
import app.device.check.RuntimeRequirement;
import app.font.FontUtils;
import app.main.MainViewModelObserver;
import app.main.MainViewState;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Record;
import app.payment2.Terminal;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import config.flow.ConfigStore;
import id.LocalPrivilege;
import id.PrivilegeManager;
import kotlinx.coroutines.CoroutineStart;
import id.TerminalSettings;
import id.TitledItem;
import kotlin.jvm.internal.Intrinsics;
import transaction2.Client2;

public final class MainViewModel extends RequestStore<MainViewState> {
  public final PrivilegeManager capabilities;

  public final DeviceProperties deviceProperties;

  public final TerminalSettings sessionActive;

  public final LocaleProvider receipts;

  public final TitledItem terminal;

  public final Client2 wallet;

  public MainViewModel(DeviceProperties deviceProperties, SessionDelegate capabilities, ConfigStore wallet,
          Describable terminal, SettingsStore sessionActive, LocaleProvider receipts, RuntimeRequirement check) {
    super(new MainViewState(0));
    // Only deviceProperties is null-checked here, and deviceLabel() dereferences it.
    Intrinsics.checkNotNullParameter(deviceProperties, "deviceProperties");
    this.deviceProperties = deviceProperties;
    this.capabilities = capabilities;
    this.wallet = wallet;
    this.terminal = terminal;
    this.sessionActive = sessionActive;
    this.receipts = receipts;
    // Runs only after every field is assigned, because refresh() reads the wallet, terminal,
    // capabilities and sessionActive.
    refresh();
    // Launched in viewModelScope, so the observer is cancelled when this view model is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainViewModelObserver(check, this, null));
  }

  /**
   * Concatenates the name, then the model in parentheses; for example, name "Pos" and model "A1"
   * give "Pos (A1)".
   */
  public final String deviceLabel() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.deviceProperties.name);
    sb.append(" (");
    sb.append(this.deviceProperties.model);
    sb.append(')');
    return sb.toString();
  }

  /**
   * The shared identifier of the current state, or null while there is none.
   */
  public final String getSharedId() {
    return state.getValue().sharedId;
  }

  public final void refresh() {
    MutableStateFlow<MainViewState> holder = this.state;
    MainViewState value = (MainViewState) holder.getValue();
    // Each value below is read fresh on every call, so calling refresh() again picks up changed
    // privileges, firmware readiness or terminal description.
    Record retry = extensions.StoreExtensionsKt.toStore(this.wallet);
    Terminal handle = this.wallet.getHandle();
    String description = this.terminal.getDescription();
    boolean canPurchase = PaymentUtilsKt.hasPrivilege(this.capabilities, LocalPrivilege.PURCHASE);
    boolean canRefund = PaymentUtilsKt.hasPrivilege(this.capabilities, LocalPrivilege.REFUND);
    boolean firmwareReady = this.sessionActive.getFirmwareReady();
    boolean canListTransactions = PaymentUtilsKt.hasPrivilege(this.capabilities, LocalPrivilege.GET_TRANSACTIONS);
    // Only the seven values computed above are supplied; the route and the two remaining slots are
    // passed as null.
    holder.setValue(MainViewState.copy(value, canPurchase, canRefund, firmwareReady, canListTransactions,
            description, retry, handle, null, null, null, 896));
  }

  public final void postEvent(Route route) {
    MutableStateFlow<MainViewState> holder = this.state;
    // Only the route is supplied, so every other field of the state is passed as null.
    holder.setValue(MainViewState.copy((MainViewState) holder.getValue(), null, null, null, null, null, null, null, route, null, null, 895));
  }
}
