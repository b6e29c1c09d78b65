/*
 * Native-layer failure kinds. ErrorCode.fromNativeError maps each one to 176 plus its ordinal, so
 * the order of the constants matters.
 */
package nfc;

public enum NativeError {
    None,
    BadTagConfiguration,
    BadAidConfiguration,
    BadCertificateConfiguration,
    BadSsgConfiguration,
    AgnoidFailure,
    NotAllowed,
    Unknown,
}
