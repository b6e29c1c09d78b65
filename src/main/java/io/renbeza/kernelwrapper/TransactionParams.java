/*
 * Carries the parameters of one card transaction across Parcel boundaries. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, since a Parcel stores no field
 * names. The three enum-typed fields travel as single bytes and are mapped back through
 * valueFromByte, which falls back to a default for unknown bytes. The public constructor always
 * starts amountOther at zero.
 */
package io.renbeza.kernelwrapper;

import android.os.Parcel;
import android.os.Parcelable;

import util.JsonKt;

import nfc.PinPolicy;

/**
 * Transaction parameters class
 */
public final class TransactionParams implements Parcelable {

  /**
   * Written as a byte via getType and restored with PinPolicy.valueFromByte.
   */
  public PinPolicy cardWaitStrategy;
  public TransactionType transactionType;
  public int transactionCurrencyCode;
  public byte transactionCurrencyExponent;
  public long amount;
  /**
   * The public constructor leaves this at 0; only the Parcel constructor restores another value.
   */
  public long amountOther;
  public int sequence;
  /**
   * Each element is one AID as raw bytes. A null array is allowed and is written as a count of
   * zero.
   */
  public byte[][] preferredAid;
  public TerminalType terminalType;
  public int terminalCountryCode;
  public String merchantNameAndLocation;
  public String merchantId;
  public int pollingTimeout;

  public TransactionParams(
    PinPolicy cardWaitStrategy,
    TransactionType transactionType,
    int transactionCurrencyCode,
    byte transactionCurrencyExponent,
    long amount,
    int sequence,
    byte[][] preferredAid, TerminalType terminalType,
    int terminalCountryCode,
    String merchantNameAndLocation,
    String merchantId,
    int pollingTimeout) {
    this.cardWaitStrategy = cardWaitStrategy;
    this.transactionType = transactionType;
    this.transactionCurrencyCode = transactionCurrencyCode;
    this.transactionCurrencyExponent = transactionCurrencyExponent;
    this.amount = amount;
    this.amountOther = 0;
    this.sequence = sequence;
    this.preferredAid = preferredAid;
    this.terminalType = terminalType;
    this.terminalCountryCode = terminalCountryCode;
    this.merchantNameAndLocation = merchantNameAndLocation;
    this.merchantId = merchantId;
    this.pollingTimeout = pollingTimeout;
  }

  /**
   * Required by the Parcelable contract; Android looks it up by the name CREATOR to rebuild single
   * objects and arrays.
   */
  public static final Creator<TransactionParams> CREATOR = new Creator<TransactionParams>() {
    @Override
    public TransactionParams createFromParcel(Parcel source) {
      return new TransactionParams(source);
    }

    @Override
    public TransactionParams[] newArray(int size) {
      return new TransactionParams[size];
    }
  };

  /**
   * Reads in exactly the order writeToParcel writes, so moving or adding a field on one side
   * shifts every later read.
   */
  public TransactionParams(Parcel in) {
    cardWaitStrategy = PinPolicy.valueFromByte(in.readByte());
    transactionType = TransactionType.valueFromByte(in.readByte());
    transactionCurrencyCode = in.readInt();
    transactionCurrencyExponent = in.readByte();
    amount = in.readLong();
    amountOther = in.readLong();
    sequence = in.readInt();
    // The count is followed by one array per AID, each rebuilt with createByteArray.
    final int aidsNumber = in.readInt();
    preferredAid = new byte[aidsNumber][];
    for (int i = 0; i < aidsNumber; ++i ) {
      preferredAid[i] = in.createByteArray();
    }
    terminalType = TerminalType.valueFromByte(in.readByte());
    terminalCountryCode = in.readInt();
    merchantNameAndLocation = in.readString();
    merchantId = in.readString();
    pollingTimeout = in.readInt();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no special contents to flag.
    return 0;
  }

  @Override
  public String toString() {
    // preferredAid goes through JsonKt.jsonOf because concatenating a byte[][] directly prints
    // only its type and identity hash.
    return "TransactionParams{" +
      "cardWaitStrategy=" + cardWaitStrategy +
      ", transactionType=" + transactionType +
      ", transactionCurrencyCode=" + transactionCurrencyCode +
      ", transactionCurrencyExponent=" + transactionCurrencyExponent +
      ", amount=" + amount +
      ", amountOther=" + amountOther +
      ", sequence=" + sequence +
      ", preferredAid=" + JsonKt.jsonOf(preferredAid) +
      ", terminalType=" + terminalType +
      ", terminalCountryCode=" + terminalCountryCode +
      ", merchantNameAndLocation='" + merchantNameAndLocation + '\'' +
      ", merchantId='" + merchantId + '\'' +
      ", pollingTimeout=" + pollingTimeout +
      '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // cardWaitStrategy, transactionType and terminalType are dereferenced here, so all three must
    // be non-null before parceling.
    dest.writeByte(cardWaitStrategy.getType());
    dest.writeByte(transactionType.getValue());
    dest.writeInt(transactionCurrencyCode);
    dest.writeByte(transactionCurrencyExponent);
    dest.writeLong(amount);
    dest.writeLong(amountOther);
    dest.writeInt(sequence);
    // A null preferredAid is written as a count of zero with no entries after it.
    byte aidsNumber = (byte) ((preferredAid != null) ? preferredAid.length : 0);
    dest.writeByte(aidsNumber);
    for (int i = 0; i < aidsNumber; ++i) {
      dest.writeByteArray(preferredAid[i]);
    }
    dest.writeByte(terminalType.getValue());
    dest.writeInt(terminalCountryCode);
    dest.writeString(merchantNameAndLocation);
    dest.writeString(merchantId);
    dest.writeInt(pollingTimeout);
  }

  /**
   * Each constant carries the byte sent in the Parcel, not its ordinal, so constants may be
   * reordered, but their byte values must stay unique.
   */
  public enum TransactionType {
    PURCHASE((byte) 0x00),
    CASHADVANCE((byte) 0x01),
    CASHBACK((byte) 0x09),
    REFUND((byte) 0x20);

    public final byte value;

    TransactionType(byte value) {
      this.value = value;
    }

    public byte getValue() {
      return value;
    }

    /**
     * Linear scan over values(); an unknown byte is not rejected but maps to PURCHASE. For
     * example, 0x09 gives CASHBACK, while 0x05 gives PURCHASE.
     */
    public static TransactionType valueFromByte(byte value) {
      final TransactionType[] all = values();
      for (int i = 0; i < all.length; ++i) {
        if (all[i].getValue() == value) {
          return all[i];
        }
      }
      return PURCHASE;
    }
  }

  /**
   * Parceled by its value byte, like TransactionType.
   */
  public enum TerminalType {
    MERCHANT_ATTENDED_ONLINE_ONLY((byte) 0x21),
    MERCHANT_ATTENDED_OFFLINE_WITH_ONLY((byte) 0x22),
    MERCHANT_ATTENDED_OFFLINE_ONLY((byte) 0x23),
    MERCHANT_UNATTENDED_ONLINE_ONLY((byte) 0x24),
    MERCHANT_UNATTENDED_OFFLINE_WITH_ONLY((byte) 0x25),
    MERCHANT_UNATTENDED_OFFLINE_ONLY((byte) 0x26),
    FINANCIAL_ATTENDED_ONLINE_ONLY((byte) 0x11),
    FINANCIAL_ATTENDED_OFFLINE_WITH_ONLY((byte) 0x12),
    FINANCIAL_ATTENDED_OFFLINE_ONLY((byte) 0x13),
    FINANCIAL_UNATTENDED_ONLINE_ONLY((byte) 0x14),
    FINANCIAL_UNATTENDED_OFFLINE_WITH_ONLY((byte) 0x15),
    FINANCIAL_UNATTENDED_OFFLINE_ONLY((byte) 0x16),
    CARDHOLDER_UNATTENDED_ONLINE_ONLY((byte) 0x34),
    CARDHOLDER_UNATTENDED_OFFLINE_WITH_ONLY((byte) 0x35),
    CARDHOLDER_UNATTENDED_OFFLINE_ONLY((byte) 0x36);

    public final byte value;

    TerminalType(byte value) {
      this.value = value;
    }

    public byte getValue() {
      return value;
    }

    /**
     * Unknown bytes fall back to MERCHANT_ATTENDED_ONLINE_ONLY. For example, 0x13 gives
     * FINANCIAL_ATTENDED_OFFLINE_ONLY, while 0x00 gives the fallback.
     */
    public static TerminalType valueFromByte(byte value) {
      final TerminalType[] all = values();
      for (int i = 0; i < all.length; ++i) {
        if (all[i].getValue() == value) {
          return all[i];
        }
      }
      return MERCHANT_ATTENDED_ONLINE_ONLY;
    }
  }
}
