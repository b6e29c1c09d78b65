package app.pinpad;

import java.util.Collections;
import java.util.List;

import id.DeviceIdentity;

/**
 * The backend environment the app is built for (provider id 1 of the application component): the
 * API gateway host, the certificate pins for it, the integrator serial number and merchant id, and
 * the API version. ApiEndpoint builds the base URL from the host; the pinned HTTP client pins the
 * host's certificates.
 */
public final class ConfigManager implements DeviceIdentity {
    /** The production API gateway host (ApiEndpoint compares against the same host). */
    public static final String HOST = "api.payments.example";
    public static final int API_VERSION = 1;

    public final String host;
    public final List<String> pins;
    public final String serialNumber;
    public final String merchantId;
    public final int version;

    public ConfigManager() {
        this(HOST, Collections.emptyList(), "", "", API_VERSION);
    }

    public ConfigManager(String host, List<String> pins, String serialNumber, String merchantId, int version) {
        this.host = host;
        this.pins = pins;
        this.serialNumber = serialNumber;
        this.merchantId = merchantId;
        this.version = version;
    }

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public final String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public final String getMerchantId() {
        return merchantId;
    }

    /** The API gateway host: ApiEndpoint builds https://host/api-gateway/ from it. */
    @Override
    public final String getTerminalId() {
        return host;
    }

    /** The certificate pins of the host. */
    @Override
    public final List<String> getReceiptLines() {
        return pins;
    }

    @Override
    public final String toString() {
        return "ConfigManager(host=" + host + ", pins=" + pins.size() + ", version=" + version + ")";
    }
}
