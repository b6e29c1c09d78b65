/*
 * Holds the outcome of a card transaction, either built from an outcome and error code alone or
 * copied from a native kernel result. Numeric outcome and error codes from the native side are
 * decoded into enums. toString gives a readable dump in which the pseudo PAN is partly masked.
 */
package nfc;

import io.renbeza.kernelwrapper.TransactionResultNative;

import util.JsonKt;

public final class TransactionResult2 {
    /**
     * Only the first constructor sets this, while the other two leave it null.
     */
    public byte[][] cardAids;
    public String cardName=null;
    public String cardExpiry=null;
    public String pseudoPan=null;
    public String cardAid=null;
    public String encryptedCardData=null;
    public String cardDataKey=null;
    public String cardDataKcv=null;
    public boolean isPinRequired=false;
    public boolean isSignatureRequired=false;
    public boolean isConsumerDevice=false;
    public byte kernelId;
    public int kernelVersion=0;
    public String kernelData=null;
    public String paymentAccountReference=null;
    public String libraryVersion=null;

    /**
     * Decoded through TransactionResult.valueFromByte when built from a native result.
     */
    public TransactionResult outcome;
    public ErrorCode errorCode;
    /**
     * None of the constructors shown sets this to anything but null, except the error constructor,
     * which takes it as given.
     */
    public NfcError nfcErrorCondition = null;

    public TransactionResult2(byte[][] cardAids, TransactionResult outcome, ErrorCode errorCode){
        this.cardAids=cardAids;
        this.outcome=outcome;
        this.errorCode=errorCode;
        this.nfcErrorCondition=null;
    }

    /**
     * Leaves cardAids and all the card detail fields at their defaults, so kernelId stays 0 and
     * the strings stay null.
     */
    public TransactionResult2(TransactionResult outcome, ErrorCode errorCode, NfcError nfcErrorCondition){
        this.outcome=outcome;
        this.errorCode=errorCode;
        this.nfcErrorCondition=nfcErrorCondition;
    }

    /**
     * Copies every card field one for one from the native result, then decodes its raw error and
     * outcome codes into enums.
     */
    public TransactionResult2(TransactionResultNative trn){
        this.cardName=trn.cardName;
        this.cardExpiry=trn.cardExpiry;
        this.pseudoPan=trn.pseudoPan;
        this.cardAid=trn.cardAid;
        this.encryptedCardData=trn.encryptedCardData;
        this.cardDataKey=trn.cardDataKey;
        this.cardDataKcv=trn.cardDataKcv;
        this.isPinRequired=trn.isPinRequired;
        this.isSignatureRequired=trn.isSignatureRequired;
        this.isConsumerDevice=trn.isConsumerDevice;
        this.kernelId=trn.kernelId;
        this.kernelVersion=trn.kernelVersion;
        this.kernelData=trn.kernelData;
        this.paymentAccountReference=trn.paymentAccountReference;
        this.libraryVersion=trn.libraryVersion;

        // Card AIDs come only from the first constructor, so a native result carries none.
        this.cardAids=null;
        this.errorCode=(ErrorCode.valueFromByte(trn.errorCode));
        this.outcome=(TransactionResult.valueFromByte(trn.outcomeCode));
        this.nfcErrorCondition=null;
    }

    @Override
    public final String toString() {
        // only the first six and the last four characters of the pseudo PAN stay readable
        String maskedPan = pseudoPan;
        if (maskedPan != null && maskedPan.length() > 0) {
            // Stars the indices from 6 up to length minus 4, so a 16 character value has indices 6
            // to 11 replaced.
            int end = maskedPan.length() - 4;
            char[] chars = maskedPan.toCharArray();
            // With 10 characters or fewer the loop runs zero times, because end is at most 6, and
            // the value prints unchanged.
            for (int i = 6; i < end; i++) {
                chars[i] = '*';
            }
            maskedPan = String.valueOf(chars);
        }
        return "TransactionResult{" +
                "cardName='" + cardName + '\'' +
                ", cardExpiry='" + cardExpiry + '\'' +
                ", pseudoPan='" + maskedPan + '\'' +
                ", cardAid='" + cardAid + '\'' +
                ", encryptedCardData='" + encryptedCardData + '\'' +
                ", cardDataKey='" + cardDataKey + '\'' +
                ", cardDataKcv='" + cardDataKcv + '\'' +
                ", isPinRequired=" + isPinRequired +
                ", isSignatureRequired=" + isSignatureRequired +
                ", isConsumerDevice=" + isConsumerDevice +
                ", kernelId=" + kernelId +
                ", kernelVersion=" + kernelVersion +
                ", kernelData='" + kernelData + '\'' +
                ", paymentAccountReference='" + paymentAccountReference + '\'' +
                ", libraryVersion='" + libraryVersion + '\'' +
                ", cardAids=" + JsonKt.jsonOf(cardAids) +
                ", errorCode=" + errorCode +
                ", outcome=" + outcome +
                ", nfcErrorCondition=" + nfcErrorCondition +
                '}';
    }
}
