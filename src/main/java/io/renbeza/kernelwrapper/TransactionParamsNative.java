/*
 * Flattens transaction parameters into primitive fields for native code: enum-like arguments
 * become their byte codes, and the currency and country codes are re-encoded so their decimal
 * digits become hex nibbles. All other values are stored as given.
 */
package io.renbeza.kernelwrapper;

import nfc.PinPolicy;

public class TransactionParamsNative {

        public TransactionParamsNative(PinPolicy cardWaitStrategy, TransactionParams.TransactionType transactionType, int transactionCurrencyCode, byte transactionCurrencyExponent,
                              long amount, long amountOther, int sequence, byte[][] preferredAids, TransactionParams.TerminalType terminalType, int terminalCountryCode,
                              String merchantNameAndLocation, String merchantId, int pollingTimeout, String loggingPath) {

            this.cardWaitStrategy = cardWaitStrategy.getType();
            this.transactionType = transactionType.getValue();
            // For example currency 978 becomes the string "978", parsed as hex 0x978 = 2424, so
            // each decimal digit sits in its own four bits; a negative code gives a negative
            // result.
            this.transactionCurrencyCode = Integer.parseInt(Integer.toString(transactionCurrencyCode), 16); // decimal digits read as hex

            this.transactionCurrencyExponent = transactionCurrencyExponent;
            this.amount = amount;
            this.amountOther = amountOther;
            this.sequence = sequence;
            // The AID array is stored as the same reference, not copied.
            this.preferredAid = preferredAids;
            this.terminalType = terminalType.getValue();

            // Country 826 likewise becomes 0x826 = 2086.
            this.terminalCountryCode = Integer.parseInt(Integer.toString(terminalCountryCode), 16);  // decimal digits read as hex
            this.merchantNameAndLocation = merchantNameAndLocation;
            this.merchantId = merchantId;
            this.pollingTimeout = pollingTimeout;
            this.loggingPath = loggingPath;
        }

        public byte cardWaitStrategy;
        public byte transactionType;
        public int transactionCurrencyCode;
        public byte transactionCurrencyExponent;
        public long amount;
        public long amountOther;
        public int sequence;
        public byte[][] preferredAid;
        public byte terminalType;
        public int terminalCountryCode;
        public String merchantNameAndLocation;
        public String merchantId;
        public int pollingTimeout;
        public String loggingPath;

    }
