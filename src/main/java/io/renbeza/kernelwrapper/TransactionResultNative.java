/*
 * Plain field holder for a finished native transaction: error and outcome codes, kernel identity
 * and versions, cardholder verification flags, and card details including encrypted card data,
 * key, KCV and pseudo PAN.
 */
package io.renbeza.kernelwrapper;

public class TransactionResultNative {

        public byte errorCode;

        public byte outcomeCode;
        public byte kernelId;
        public boolean isConsumerDevice;
        public String paymentAccountReference;
        public boolean isPinRequired;
        public boolean isSignatureRequired;

        public String libraryVersion;
        public int kernelVersion;

        public String encryptedCardData;
        public String cardName;
        public String cardAid;
        public String cardExpiry;
        public String cardDataKey;
        public String cardDataKcv;
        public String kernelData;
        public String pseudoPan;
    }
