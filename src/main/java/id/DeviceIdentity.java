package id;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DeviceIdentity {

    int getVersion();

    @NotNull
    default String getEmptyKey() {
        return "00000000000000000000000000000000";
    }

    @NotNull
    String getSerialNumber();

    @NotNull
    String getMerchantId();

    @NotNull
    String getTerminalId();

    @NotNull
    List<String> getReceiptLines();

    /** The host whose certificates are pinned: the API gateway host. */
    default String getPinnedHost() {
        return getTerminalId();
    }

    /** The certificate pins of the pinned host. */
    default List<String> getCertificatePins() {
        return getReceiptLines();
    }

}
