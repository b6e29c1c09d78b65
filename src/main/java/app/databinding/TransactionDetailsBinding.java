// The details screen's views under the names its binders (app.ui.main.TransactionDetailsBinder,
// TransactionHeaderBinder) read; zf.FragmentTransactionDetailsBinding, the binding the screen makes
// of fragment_transaction_details, hands its views in under these names.
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import io.renbeza.ui.common.widget.LabelValueView;
import io.renbeza.ui.common.widget.TransactionStatusView;

public class TransactionDetailsBinding implements ViewBinding {
  public final View rootView;

  /** The date row (the binder fills it with formatAmount, the transaction's date). */
  public final LabelValueView amount;

  public final ImageView cardIcon;

  public final TextView cardNumber;

  /** The time row (formatCurrencyAmount, the transaction's time). */
  public final LabelValueView currencyAmount;

  /** The amount (getMerchantLocation, the transaction's money). */
  public final TextView merchantLocation;

  /** The merchant id row (getNote, the merchant id the backend gives). */
  public final LabelValueView note;

  /** The customer reference row (getOrigin, the customer reference number the backend gives). */
  public final LabelValueView origin;

  public final LabelValueView referenceNumber;

  public final LabelValueView requestId;

  public final TextView storeDetails;

  public final TextView storeInfo;

  public final TextView storeName;

  public final LabelValueView transactionId;

  public final TransactionStatusView transactionSummary;

  public final LabelValueView transactionType;

  public TransactionDetailsBinding(View rootView, LabelValueView amount, ImageView cardIcon, TextView cardNumber, LabelValueView currencyAmount, TextView merchantLocation, LabelValueView note, LabelValueView origin, LabelValueView referenceNumber, LabelValueView requestId, TextView storeDetails, TextView storeInfo, TextView storeName, LabelValueView transactionId, TransactionStatusView transactionSummary, LabelValueView transactionType) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.currencyAmount = currencyAmount;
    this.merchantLocation = merchantLocation;
    this.note = note;
    this.origin = origin;
    this.referenceNumber = referenceNumber;
    this.requestId = requestId;
    this.storeDetails = storeDetails;
    this.storeInfo = storeInfo;
    this.storeName = storeName;
    this.transactionId = transactionId;
    this.transactionSummary = transactionSummary;
    this.transactionType = transactionType;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
