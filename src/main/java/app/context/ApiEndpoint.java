/*
 * Wraps the device identity from an AppContext and derives the payment API gateway endpoint from
 * it. The constructor builds the base URL from the terminal id, checks it once and keeps the
 * result in isValidUrl. Two lazy flags then depend on that result and on whether the terminal id
 * names the fixed production host. Identity getters delegate to baseConfig, buildVersionedUrl
 * appends a version segment, and equality is keyed on the base URL plus the identity fields.
 */
package app.context;

import app.font.FontUtils;
import id.AppContext;
import id.DeviceIdentity;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class ApiEndpoint implements DeviceIdentity {
    public final AppContext config;
    public final boolean isValidUrl;
    public final boolean isSecure;
    public final DeviceIdentity baseConfig;
    public final String baseUrl;
    public final kotlin.Lazy isStaging;
    public final kotlin.Lazy isProductionHost;

    public ApiEndpoint(AppContext context) {
        this.config = context;
        // Must be set before baseUrl is built, since getTerminalId and getReceiptLines both read
        // baseConfig.
        this.baseConfig = context.getDeviceInfo();
        // The URL is made from the https scheme, the terminal id as host and the gateway path.
        this.baseUrl = androidx.activity.f_2.b("https://", getTerminalId(), "/api-gateway/");

        boolean valid = false;
        try {
            URL parsed = new URL(baseUrl);

            // Valid only if all of these hold: the scheme is https in any case, the path ends in a
            // slash, the host is not blank, and the host holds no '[' (so a bracketed IPv6 literal
            // host is refused). The identity must also have at least one receipt line. A
            // MalformedURLException leaves the flag false.
            if (StringsKt.equals(parsed.getProtocol(), "https", true)
                    && StringsKt.endsWith(parsed.getPath(), "/", false)
                    && !StringsKt.isBlank(parsed.getHost())
                    && !StringsKt.contains(parsed.getHost(), "[", false)
                    && !getReceiptLines().isEmpty()) {
                valid = true;
            }
        } catch (MalformedURLException ignored) {
        }
        isValidUrl = valid;

        // Evaluated on first read, not here: staging means the context is enabled, the URL passed
        // the check and the host is not production. It reads isProductionHost, which is assigned
        // below, so it must not be read before the constructor ends.
        kotlin.Lazy stagingCheck = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return ApiEndpoint.this.config.isEnabled() && isValidUrl && !isProductionHostActive();
            }
        });

        this.isStaging = stagingCheck;
        this.isSecure = context.hasNfc();

        this.isProductionHost = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // The match ignores case, so an upper-case terminal id also counts as the
                // production host, and the lazy keeps the first answer for every later call.
                return StringsKt.equals(ApiEndpoint.this.getTerminalId(), "api.payments.example", true);
            }
        });
    }

    @Override
    public final List<String> getReceiptLines() {
        return this.baseConfig.getReceiptLines();
    }

    @Override
    public final int getVersion() {
        return this.baseConfig.getVersion();
    }

    @Override
    public final String getMerchantId() {
        return this.baseConfig.getMerchantId();
    }

    @Override
    public final String getTerminalId() {
        return this.baseConfig.getTerminalId();
    }

    @Override
    public final String getEmptyKey() {
        return this.baseConfig.getEmptyKey();
    }

    @Override
    public final String getSerialNumber() {
        return this.baseConfig.getSerialNumber();
    }

    /**
     * A null or non-positive version gives the bare base URL. Version 2 gives the base URL
     * followed by "v2/", which keeps the trailing slash.
     */
    public final String buildVersionedUrl(Integer version) {
        String url;

        if (version == null || version < 1) {
            url = this.baseUrl;
        } else {
            url = this.baseUrl + "v" + version + "/";
        }

        return url;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ApiEndpoint)) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            String endpoint = this.baseUrl;
            ApiEndpoint other2 = (ApiEndpoint) other;
            // The terminal id is not compared on its own because it is already part of baseUrl.
            return kotlin.jvm.internal.Intrinsics.areEqual(endpoint, other2.baseUrl)
                    && kotlin.jvm.internal.Intrinsics.areEqual(getReceiptLines(), other2.getReceiptLines())
                    && getVersion() == other2.getVersion()
                    && kotlin.jvm.internal.Intrinsics.areEqual(getSerialNumber(), other2.getSerialNumber())
                    && kotlin.jvm.internal.Intrinsics.areEqual(getMerchantId(), other2.getMerchantId())
                    && kotlin.jvm.internal.Intrinsics.areEqual(getEmptyKey(), other2.getEmptyKey());
        }
    }

    /**
     * Only baseUrl is hashed, which stays consistent with equals because equal endpoints always
     * share it.
     */
    @Override
    public final int hashCode() {
        return this.baseUrl.hashCode();
    }

    /**
     * Whether the app context is enabled (AppContext.isEnabled), as the log formatters ask it before
     * writing transaction results in full.
     */
    public final boolean isEnabled() {
        return config.isEnabled();
    }

    /** Debug and mock settings are forced off while this holds: on the production host. */
    public final boolean isLocked() {
        return isProductionHostActive();
    }

    public final boolean isProductionHostActive() {
        kotlin.Lazy flag = this.isProductionHost;
        return ((Boolean) flag.getValue());
    }

    @Override
    public final String toString() {
        Object[] values = new Object[0];
        // An invalid URL asks for the trimmed description.
        boolean trimmed = !this.isValidUrl;
        return FontUtils.describeWithArgs(this, values, trimmed);
    }
}
