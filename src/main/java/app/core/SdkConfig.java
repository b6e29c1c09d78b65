/*
 * Holds the settings the SDK is set up with and renders them, together with device and app
 * details, as one flat JSON object. toJson chains appendField once per key in a fixed order, while
 * toString returns the lazily computed json value.
 */
package app.core;

import app.context.ApiEndpoint;
import app.context.ClientInfo;
import app.context.Describable;

public final class SdkConfig {
    public final String filesDir;
    public final ApiEndpoint credentials;
    public final Describable deviceInfo;
    public final kotlin.jvm.functions.Function0<String> terminalId;
    public final boolean disableEncryption;
    public final boolean disableLogs;
    public final kotlin.Lazy json;

    /**
     * disableEncryption is always false from this constructor. terminalId is a function, called
     * each time toJson runs.
     */
    public SdkConfig(String filesDir, ApiEndpoint credentials, Describable deviceInfo, LazyKeyName terminalId, boolean disableLogs) {
        this.filesDir = filesDir;
        this.credentials = credentials;
        this.deviceInfo = deviceInfo;
        this.terminalId = terminalId;
        this.disableEncryption = false;
        this.disableLogs = disableLogs;
        // PUBLICATION lets concurrent first reads each run the initializer, but only the first
        // stored result is kept and returned from then on.
        this.json = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DelegatingSupplier(this));
    }

    public static StringBuilder appendField(StringBuilder builder, String key, Object value) {
        // A null value leaves the key out entirely rather than writing null.
        if (value == null) {
            return builder;
        }
        // A length above 1 means something follows the opening brace, so a comma is needed. For
        // example, the first field after "{" gets none.
        if (builder.length() > 1) {
            builder.append(",");
        }
        builder.append("\"");
        builder.append(key);
        builder.append("\":");
        if (value instanceof CharSequence) {
            builder.append("\"");
            // quotes and backslashes inside the value must not end the JSON string
            builder.append(value.toString().replace("\\", "\\\\").replace("\"", "\\\""));
            builder.append("\"");
        } else {
            // Non-text values go in unquoted through their string form, so Booleans appear as true
            // and false.
            builder.append(value);
        }
        return builder;
    }

    public final String toJson() {
        // deviceInfo must be a ClientInfo, or the casts throw ClassCastException. Receipt lines
        // are joined with ";" and no limit. Every value passes through appendField, so the output
        // never holds a null value.
        return appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(
                appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(appendField(
                new StringBuilder("{"), "filesDir", filesDir), "domain", credentials.getTerminalId()),
                "tenantId", credentials.getVersion()), "accessKey", credentials.getSerialNumber()),
                "accessSecret", credentials.getMerchantId()),
                "pins", kotlin.collections.CollectionsKt.joinToString(credentials.getReceiptLines(), ";", "", "", -1, "...", null)),
                "osType", "Android"), "hardwareDescription", deviceInfo.getHardwareDescription()),
                "terminalId", terminalId.invoke()), "disableEncryption", Boolean.valueOf(disableEncryption)),
                "disableLogs", Boolean.valueOf(disableLogs)),
                "x-app-name", ((ClientInfo) deviceInfo).getAppTitle()),
                "x-app-version", ((ClientInfo) deviceInfo).getAppVersion()),
                "x-app-package", ((ClientInfo) deviceInfo).getPackageName2()),
                "x-sdk-version", ((ClientInfo) deviceInfo).getSdkVersion().getVersion()),
                "x-device-vendor", ((ClientInfo) deviceInfo).manufacturer),
                "x-device-brand", ((ClientInfo) deviceInfo).brand),
                "x-device-model", ((ClientInfo) deviceInfo).model),
                "x-device-name", (String) ((ClientInfo) deviceInfo).deviceName.getValue()),
                "x-os-name", (String) ((ClientInfo) deviceInfo).androidVersionName.getValue()),
                "x-os-version", ((ClientInfo) deviceInfo).refreshReleaseVersion()),
                "x-os-sdk-version", String.valueOf(((ClientInfo) deviceInfo).sdkInt)).append("}").toString();
    }

    @Override
    public final String toString() {
        return (String) json.getValue();
    }
}
