/*
 * Immutable snapshot of the info screen's data: version strings, device and terminal identifiers,
 * a currency, extra key-value data, config and merchant version numbers with their create, update
 * and change values, merchant descriptors and a privilege list. Every field is nullable, and the
 * no-argument constructor leaves all of them null. equals, hashCode and toString each walk the
 * nineteen fields in declaration order. States built from equal values therefore compare equal and
 * hash the same.
 */
package app.infoscreen;


import id.Privilege;


import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import app.payment2.Descriptor;

import base.ViewState;

/**
 * View state of the info screen.
 */
public final class InfoViewState implements ViewState {

    /**
     * Nullable like every field here; no constructor rejects null.
     */
    public final String appVersion;

    public final String sdkVersion;

    public final String appInstanceId;

    public final String sharedId;

    /**
     * Identifier strings are compared with String.equals, so a difference in case makes two states
     * unequal.
     */
    public final String androidId;

    public final String terminalId;

    public final Currency currency;

    /**
     * Compared by Map.equals, which matches maps with the same entries whatever their
     * implementation class or iteration order.
     */
    public final Map<String, String> additionalData;

    /**
     * The boxed Integer and Long fields may hold null: areEqual treats two nulls as equal, and
     * hashCode counts a null as 0.
     */
    public final Integer configVersion;

    public final Long configCreate;

    /**
     * When set, these Long values hash through Long.hashCode, which folds both 32-bit halves.
     */
    public final Long configUpdate;

    public final Long configChange;

    public final String terminalConfigId;

    public final Integer merchantVersion;

    public final Long merchantCreate;

    public final Long merchantUpdate;

    public final Long merchantChange;

    /**
     * Holds whatever Collection the caller passed, and equality follows that collection's class,
     * so a List never equals a Set with the same descriptors.
     */
    public final Collection<Descriptor> merchantApplicationIds;

    /**
     * Order matters: List.equals compares element by element, so the same privileges in another
     * order make a different state.
     */
    public final List<Privilege> privileges;

    /**
     * Delegates to the int constructor, giving the all-null state, whose hashCode is 0.
     */
    public InfoViewState() {
        this(0);
    }

    /**
     * The int argument is ignored; all nineteen fields are set to null.
     */
    public InfoViewState(int unused) {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores each argument as given, without copying. A caller that later changes the passed map,
     * collection or list also changes this state's equals and hashCode results.
     */
    public InfoViewState(String appVersion, String sdkVersion, String appInstanceId, String sharedId, String androidId,
                         String terminalId, Currency currency, Map<String, String> additionalData, Integer configVersion,
                         Long configCreate, Long configUpdate, Long configChange, String terminalConfigId,
                         Integer merchantVersion, Long merchantCreate, Long merchantUpdate, Long merchantChange,
                         Collection<? extends Descriptor> merchantApplicationIds, List<? extends Privilege> privileges) {
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.appInstanceId = appInstanceId;
        this.sharedId = sharedId;
        this.androidId = androidId;
        this.terminalId = terminalId;
        this.currency = currency;
        this.additionalData = additionalData;
        this.configVersion = configVersion;
        this.configCreate = configCreate;
        this.configUpdate = configUpdate;
        this.configChange = configChange;
        this.terminalConfigId = terminalConfigId;
        this.merchantVersion = merchantVersion;
        this.merchantCreate = merchantCreate;
        this.merchantUpdate = merchantUpdate;
        this.merchantChange = merchantChange;
        // The unchecked cast only narrows the wildcard type; the same object is kept.
        this.merchantApplicationIds = (Collection<Descriptor>) merchantApplicationIds;
        this.privileges = (List<Privilege>) privileges;
    }

    /**
     * Returns false at the first differing field; two all-null states are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // The same reference skips all nineteen comparisons.
        if (this == obj) return true;
        // A null argument fails this check, so equals returns false.
        if (!(obj instanceof InfoViewState)) return false;
        InfoViewState infoViewState = (InfoViewState) obj;
        // All nineteen fields are compared in declaration order, each through kotlin.jvm.internal.Intrinsics.b.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(appVersion, infoViewState.appVersion)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sdkVersion, infoViewState.sdkVersion)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(appInstanceId, infoViewState.appInstanceId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sharedId, infoViewState.sharedId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(androidId, infoViewState.androidId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(terminalId, infoViewState.terminalId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(currency, infoViewState.currency)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(additionalData, infoViewState.additionalData)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(configVersion, infoViewState.configVersion)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(configCreate, infoViewState.configCreate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(configUpdate, infoViewState.configUpdate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(configChange, infoViewState.configChange)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(terminalConfigId, infoViewState.terminalConfigId)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(merchantVersion, infoViewState.merchantVersion)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(merchantCreate, infoViewState.merchantCreate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(merchantUpdate, infoViewState.merchantUpdate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(merchantChange, infoViewState.merchantChange)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(merchantApplicationIds, infoViewState.merchantApplicationIds)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(privileges, infoViewState.privileges)) return false;
        return true;
    }

    /**
     * Folds each field into result by adding its hash and multiplying by 31; a null counts as 0
     * and int overflow wraps. If only appVersion is set, with hash h, the result is h * 31^18,
     * because seventeen more multiplications follow the first.
     */
    @Override
    public final int hashCode() {
        String appVersion = this.appVersion;
        // Stands in for a null privileges list in the final step.
        int zero = 0;
        int result = (appVersion == null ? 0 : appVersion.hashCode()) * 31;
        String sdkVersion = this.sdkVersion;
        result = (result + (sdkVersion == null ? 0 : sdkVersion.hashCode())) * 31;
        String appInstanceId = this.appInstanceId;
        result = (result + (appInstanceId == null ? 0 : appInstanceId.hashCode())) * 31;
        String sharedId = this.sharedId;
        result = (result + (sharedId == null ? 0 : sharedId.hashCode())) * 31;
        String androidId = this.androidId;
        result = (result + (androidId == null ? 0 : androidId.hashCode())) * 31;
        String terminalId = this.terminalId;
        result = (result + (terminalId == null ? 0 : terminalId.hashCode())) * 31;
        Currency currency = this.currency;
        result = (result + (currency == null ? 0 : currency.hashCode())) * 31;
        Map<String, String> additionalData = this.additionalData;
        result = (result + (additionalData == null ? 0 : additionalData.hashCode())) * 31;
        Integer configVersion = this.configVersion;
        result = (result + (configVersion == null ? 0 : configVersion.hashCode())) * 31;
        Long configCreate = this.configCreate;
        result = (result + (configCreate == null ? 0 : configCreate.hashCode())) * 31;
        Long configUpdate = this.configUpdate;
        result = (result + (configUpdate == null ? 0 : configUpdate.hashCode())) * 31;
        Long configChange = this.configChange;
        result = (result + (configChange == null ? 0 : configChange.hashCode())) * 31;
        String terminalConfigId = this.terminalConfigId;
        result = (result + (terminalConfigId == null ? 0 : terminalConfigId.hashCode())) * 31;
        Integer merchantVersion = this.merchantVersion;
        result = (result + (merchantVersion == null ? 0 : merchantVersion.hashCode())) * 31;
        Long merchantCreate = this.merchantCreate;
        result = (result + (merchantCreate == null ? 0 : merchantCreate.hashCode())) * 31;
        Long merchantUpdate = this.merchantUpdate;
        result = (result + (merchantUpdate == null ? 0 : merchantUpdate.hashCode())) * 31;
        Long merchantChange = this.merchantChange;
        result = (result + (merchantChange == null ? 0 : merchantChange.hashCode())) * 31;
        Collection<Descriptor> merchantApplicationIds = this.merchantApplicationIds;
        result = (result + (merchantApplicationIds == null ? 0 : merchantApplicationIds.hashCode())) * 31;
        List<Privilege> privileges = this.privileges;
        // The last field is added without a trailing multiply. Every field that equals checks
        // feeds the hash, so equal states always hash alike.
        return result + (privileges != null ? privileges.hashCode() : zero);
    }

    /**
     * Names every field in declaration order; from appInstanceId on, StringBuilder.append prints a
     * null field as the text null.
     */
    @Override
    public final String toString() {
        return j2.a_2.a("InfoViewState(appVersion=", appVersion, ", sdkVersion=", sdkVersion, ", appInstanceId=")
                .append(appInstanceId).append(", sharedId=").append(sharedId).append(", androidId=").append(androidId)
                .append(", terminalId=").append(terminalId).append(", currency=").append(currency)
                .append(", additionalData=").append(additionalData).append(", configVersion=").append(configVersion)
                .append(", configCreate=").append(configCreate).append(", configUpdate=").append(configUpdate)
                .append(", configChange=").append(configChange).append(", terminalConfigId=").append(terminalConfigId)
                .append(", merchantVersion=").append(merchantVersion).append(", merchantCreate=").append(merchantCreate)
                .append(", merchantUpdate=").append(merchantUpdate).append(", merchantChange=").append(merchantChange)
                .append(", merchantApplicationIds=").append(merchantApplicationIds).append(", privileges=")
                .append(privileges).append(")").toString();
    }
}
