package app.mapping;

import api.ApiException;
import api.BaseRequest;
import api.ErrorInfo;
import api.RequestContext;
import retrofit2.Call;
import app.error.AppError;
import app.font.FontUtils;
import app.layout.CoreUtils;
import app.parser.ResponseMappers;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.CardScheme;
import app.payment3.Reading;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.ScopedKey;
import app.payment3.Symbol;
import id.LocalPrivilege;
import id.RemotePrivilege;
import app.receipt.TransactionMapperKt;
import app.rest.AdminApi;
import app.rest.ConfigApi;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;
import app.sdk.action.ActionState;
import io.renbeza.sdk.internal.rest.response.Acquirer;
import io.renbeza.sdk.internal.rest.response.DevicePropertiesResponse;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportEntryData;
import io.renbeza.sdk.internal.rest.response.Merchant;
import io.renbeza.sdk.internal.rest.response.SupportedAid;
import Dsl.ElementFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request type covers three calls, chosen by kind. Kind 0 reads device properties on AdminApi,
 * kind 1 reads end-of-day reports on TransactionApi and kind 2 reads the merchant on ConfigApi.
 * Every switch below must keep this mapping.
 */
public final class ResponseMapper extends BaseRequest {
    public ResponseMapper ( int i ) {
        // Kind 1 is named "fere", kind 2 "fm" and any other kind "fdp".
        super(i != 1 ? i != 2 ? "fdp" : "fm" : "fere");
        this.kind = i;
        int maxRetries;
        // Kind 2 allows 5 retries and the others 3. resultType must be the API class that
        // buildRequest casts to for the same kind.
        switch (i) {
            case 1:
                maxRetries = 3;
                this.resultType = TransactionApi.class;
                break;
            case 2:
                maxRetries = 5;
                this.resultType = ConfigApi.class;
                break;
            default:
                maxRetries = 3;
                this.resultType = AdminApi.class;
                break;
        }
        this.level = maxRetries;
    }

    @Override
    public final Integer getMaxRetries() {
        return this.level;
    }

    @Override
    public final Class responseClass() {
        return this.resultType;
    }

    public final int kind;
    public final int level;
    public final Class resultType;

    @Override
    public final String toString () {
        switch (this.kind) {
            case 0:
                return FontUtils.describeWithArgs(this, new Object[]{}, false);
            case 1:
                return FontUtils.describeWithArgs(this, new Object[]{}, false);
            default:
                return FontUtils.describeWithArgs(this, new Object[]{}, false);
        }
    }

    @Override
    public final Call buildRequest ( RequestContext requestContext, Object object ) {
        switch (this.kind) {
            case 0:
                return ((AdminApi)object).getDeviceProperties();
            case 1:
                return ((TransactionApi)object).getEndOfDayReports();
            default:
                return ((ConfigApi)object).getMerchant();
        }
    }

    @Override
    public final Object handleFailure ( ActionHost actionHost, ActionState actionState, Object object ) {
        // Only merchant failures (kind 2) go through rethrowError, which always throws, so the
        // throw null after it is never reached. Other kinds keep the base handling.
        switch (this.kind) {
            case 2:
                ResponseMapper.rethrowError((RequestContext)actionHost, (ErrorInfo)object);
                throw null;
            default:
                return super.handleFailure(actionHost, actionState, object);
        }
    }

    @Override
    public final Object parseResponse ( ActionHost actionHost, Object object ) {
        // Both parseResponse overloads must dispatch the same way, so a response maps identically
        // whichever entry point is used.
        switch (this.kind) {
            case 0:
                return ResponseMapper.mapProperties((DevicePropertiesResponse)object);
            case 1:
                return this.mapEndOfDay((RequestContext)actionHost, (List)object);
            default:
                return ResponseMapper.mapMerchant((Merchant)object);
        }
    }

    @Override
    public final Object parseResponse ( RequestContext requestContext, Object object ) {
        switch (this.kind) {
            case 0:
                return ResponseMapper.mapProperties((DevicePropertiesResponse)object);
            case 1:
                return this.mapEndOfDay(requestContext, (List)object);
            default:
                return ResponseMapper.mapMerchant((Merchant)object);
        }
    }

    @Override
    public final Object processRequest ( RequestContext requestContext, ActionState actionState, ErrorInfo errorInfo ) {
        switch (this.kind) {
            case 2:
                ResponseMapper.rethrowError(requestContext, errorInfo);
                throw null;
            default:
                FontUtils.raiseError(requestContext, errorInfo, null);
                throw null;
        }
    }

    /**
     * A null list yields kotlin.collections.EmptyList.INSTANCE. Otherwise each entry is mapped in order, and entries that
     * toEndOfDayEntry maps to null are dropped, so the result can be shorter than the input.
     */
    public final List mapEndOfDay ( RequestContext requestContext, List list ) {
        if (list != null) {
            Iterable iterable = (Iterable)list;
            ArrayList arrayList = new ArrayList();
            final Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Reading entry = TransactionMapperKt.toEndOfDayEntry((EndOfDayReportEntryData)iterator.next());
                if (entry != null) {
                    arrayList.add(entry);
                }
            }
            return arrayList;
        }
        return kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * A null response or a null property list yields PropsSettings.EMPTY. A property is kept only
     * when both name and value are non-null and kotlin.text.StringsKt.Q returns false for each. Kept pairs follow
     * response order.
     */
    public static PropsSettings mapProperties(final DevicePropertiesResponse devicePropertiesResponse) {
        if (devicePropertiesResponse != null) {
            final Iterable properties = devicePropertiesResponse.properties;
            if (properties != null) {
                final ArrayList arrayList = new ArrayList();
                final Iterator iterator = properties.iterator();
                while (iterator.hasNext()) {
                    final DevicePropertiesResponse.PropertyResponse property = (DevicePropertiesResponse.PropertyResponse)iterator.next();
                    final String name = property.name;
                    kotlin.Pair pair = null;
                    final boolean nameBlank = name == null || kotlin.text.StringsKt.isBlank(name);
                    if (!nameBlank) {
                        final String value = property.value;
                        final boolean valueBlank = value == null || kotlin.text.StringsKt.isBlank(value);
                        if (!valueBlank) {
                            pair = new kotlin.Pair<>(property.name, property.value);
                        }
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                final kotlin.Pair[] array = (kotlin.Pair[])arrayList.toArray(new kotlin.Pair[0]);
                if (array != null) {
                    return new PropsSettings(kotlin.collections.MapsKt.mapOf(Arrays.copyOf(array, array.length)));
                }
            }
        }
        return PropsSettings.EMPTY;
    }

    /**
     * Returns null for a null merchant. Otherwise returns a pair of the OperatorImpl and a map
     * from template keys to receipt template text.
     */
    public static kotlin.Pair mapMerchant ( Merchant merchant ) {
        kotlin.Pair pair;
        if (merchant == null) {
            pair = null;
        }
        else {
            final String aidPolicy = merchant.name;
            // The always flag is read from merchant.name, and a null name gives false.
            boolean always = aidPolicy != null && kotlin.text.StringsKt.equals(aidPolicy, "ALWAYS", true);
            Map scheme = new LinkedHashMap();
            final Iterable supportedAids = merchant.supportedApplicationIds;
            if (supportedAids != null) {
                final Iterator iterator = supportedAids.iterator();
                while (iterator.hasNext()) {
                    final SupportedAid supportedAid = (SupportedAid)iterator.next();
                    final String aid = supportedAid.aid;
                    final boolean aidBlank = aid == null || kotlin.text.StringsKt.isBlank(aid);
                    // An AID entry is kept only when aid, name and scheme all pass the same null
                    // and kotlin.text.StringsKt.Q check.
                    if (!aidBlank) {
                        final String name = supportedAid.name;
                        final boolean nameBlank = name == null || kotlin.text.StringsKt.isBlank(name);
                        if (!nameBlank) {
                            final String schemeName = supportedAid.scheme;
                            final boolean schemeBlank = schemeName == null || kotlin.text.StringsKt.isBlank(schemeName);
                            if (!schemeBlank) {
                                final String key = supportedAid.aid;
                                // Keys use Locale.US so upper-casing does not depend on the device
                                // locale. "a0000000041010" and "A0000000041010" share one key, and
                                // the later entry wins.
                                final String upperCase = key.toUpperCase(Locale.US);
                                final CardScheme value = new CardScheme(upperCase, supportedAid.name, null, supportedAid.scheme, 4);
                                scheme.put(upperCase, value);
                            }
                        }
                    }
                }
            }
            final ArrayList localList = ResponseMappers.mapAll(merchant.localPrivileges, Tier.LOCAL);
            final ArrayList privileges = (ArrayList) kotlin.collections.CollectionsKt.plus(ResponseMappers.mapAll(merchant.remotePrivileges, Tier.REMOTE), localList);
            ScopedKey scopedKey;
            // A STORE_CARD privilege in either tier enables the scoped key. Without a wallet, a
            // fixed default wallet name is paired with the default store id.
            if (!privileges.contains(RemotePrivilege.STORE_CARD) && !privileges.contains(LocalPrivilege.STORE_CARD)) {
                scopedKey = null;
            }
            else {
                final String wallet = merchant.wallet;
                if (wallet == null) {
                    scopedKey = ScopedKey.ScopedKeyFactory.intern("REEPAY", merchant.defaultStoreId);
                }
                else {
                    scopedKey = ScopedKey.ScopedKeyFactory.intern(wallet, merchant.defaultStoreId);
                }
            }
            // The LinkedHashSet drops repeated symbols and keeps first-seen order: the provider
            // symbol first, then acquirer symbols in response order.
            AbstractCollection symbols = new LinkedHashSet();
            final String acquirerName = merchant.acquirerName;
            Symbol providerSymbol;
            // The provider symbol pairs acquirerName with paymentServiceProviderId and exists only
            // when acquirerName is non-null.
            if (acquirerName != null) {
                providerSymbol = Symbol.SymbolFactory.intern(acquirerName, merchant.paymentServiceProviderId);
            }
            else {
                providerSymbol = null;
            }
            if (providerSymbol != null) {
                symbols.add(providerSymbol);
            }
            final Iterable acquirers = merchant.acquirers;
            Map pairs = new LinkedHashMap();
            if (acquirers != null) {
                for (final Acquirer acquirer : (Iterable<Acquirer>)acquirers) {
                    final String id = acquirer.id;
                    Symbol acquirerSymbol;
                    if (id != null) {
                        acquirerSymbol = Symbol.SymbolFactory.intern(id, acquirer.name);
                    }
                    else {
                        acquirerSymbol = null;
                    }
                    if (acquirerSymbol != null) {
                        symbols.add(acquirerSymbol);
                    }
                    final Iterable templates = acquirer.templates;
                    if (templates != null) {
                        for (final Acquirer.ReceiptTemplate receiptTemplate : (Iterable<Acquirer.ReceiptTemplate>)templates) {
                            try {
                                final String acquirerPrefix = acquirer.acquirerPrefix;
                                // The prefix falls back to the acquirer symbol key. It is null
                                // when the acquirer has neither a prefix nor an id.
                                String prefix;
                                if (acquirerPrefix == null) {
                                    prefix = (acquirerSymbol != null) ? acquirerSymbol.key : null;
                                }
                                else {
                                    prefix = acquirerPrefix;
                                }
                                final String templateAid = receiptTemplate.aid;
                                final String template = receiptTemplate.template;
                                if (template == null) {
                                    continue;
                                }
                                final Iterable locale = receiptTemplate.locale;
                                List array;
                                if (locale != null) {
                                    // A null language tag becomes a null entry in the list rather
                                    // than being dropped.
                                    final ArrayList locales = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(locale, 10));
                                    array = locales;
                                    for (final String languageTag : (Iterable<String>)locale) {
                                        Locale forLanguageTag;
                                        if (languageTag != null) {
                                            forLanguageTag = Locale.forLanguageTag(languageTag);
                                        }
                                        else {
                                            forLanguageTag = null;
                                        }
                                        locales.add(forLanguageTag);
                                    }
                                }
                                else {
                                    array = kotlin.collections.EmptyList.INSTANCE;
                                }
                                // With no locales, one key is built with the prefix. With locales,
                                // one key per locale is built with a null prefix, each holding the
                                // same template. A later template with an equal key overwrites the
                                // earlier one.
                                if (array.isEmpty()) {
                                    pairs.put(ElementFactory.templateKeyWithDefaults(prefix, templateAid, 4), template);
                                }
                                else {
                                    for (final Object locale2 : array) {
                                        pairs.put(ElementFactory.templateKey(null, templateAid, (Locale)locale2), template);
                                    }
                                }
                            }
                            // A template that cannot be mapped is skipped
                            catch (Exception ex) {}
                        }
                    }
                }
            }
            final String acquirerId = merchant.acquirerId;
            final List symbolList = kotlin.collections.CollectionsKt.toList(symbols);
            final Boolean appSwitchEnabled = merchant.appSwitchEnabled;
            // Missing flags default differently: app switch on, cloud switch and deep link off.
            // Surcharge confirmation falls back to the PURCHASE_POS_LINK remote privilege.
            final boolean appSwitch = appSwitchEnabled == null || appSwitchEnabled;
            final Boolean cloudSwitchEnabled = merchant.cloudSwitchEnabled;
            final boolean cloudSwitch = cloudSwitchEnabled != null && cloudSwitchEnabled;
            final Boolean confirmSurcharge = merchant.confirmSurcharge;
            final boolean surcharge = confirmSurcharge != null ? confirmSurcharge : privileges.contains(RemotePrivilege.PURCHASE_POS_LINK);
            final Boolean deepLinkEnabled = merchant.deepLinkEnabled;
            final boolean deepLink = deepLinkEnabled != null && deepLinkEnabled;
            final Long cancellationInterval = merchant.cancellationInterval;
            final Integer pinOnRefundPolicy = merchant.pinOnRefundPolicy;
            final Amount schemeInfo = CoreUtils.createSchemeInfo(null, pinOnRefundPolicy);
            final String paymentServiceProviderName = merchant.paymentServiceProviderName;
            URL url;
            // A malformed URL gives null instead of failing the whole merchant mapping.
            if (paymentServiceProviderName != null) {
                try {
                    url = new URL(paymentServiceProviderName);
                }
                catch (final MalformedURLException ex2) {
                    url = null;
                }
            }
            else {
                url = null;
            }
            final String storeSelectionPolicy = merchant.storeSelectionPolicy;
            // A blank store selection policy is passed on as null.
            final boolean policyBlank = storeSelectionPolicy == null || kotlin.text.StringsKt.isBlank(storeSelectionPolicy);
            final Long themeId = merchant.themeId;
            final long theme = themeId != null ? themeId : 600000L;
            final OperatorImpl operatorImpl = new OperatorImpl(acquirerId, symbolList, privileges, schemeInfo, scopedKey, appSwitch, cloudSwitch, deepLink, surcharge, cancellationInterval, url, policyBlank ? null : merchant.storeSelectionPolicy, scheme, theme, always, true, null, 196608);
            pair = new kotlin.Pair<>(operatorImpl, pairs);
        }
        return pair;
    }

    /**
     * Always throws. It builds the ApiException for the error and attaches an AppError for code
     * 4041308. The catch receives that exception, or any failure from createErrorResult, and
     * rethrows it unchanged through sneakyThrow, so no checked exception needs declaring.
     */
    public static void rethrowError ( final RequestContext requestContext, final ErrorInfo errorInfo ) {
        try {
            final ApiException exception = FontUtils.createErrorResult(requestContext, errorInfo, null, null, false, 14);
            if (errorInfo.getCode() == 4041308L) {
                exception.response = new AppError(errorInfo.getSource().getName(), null, null, 100, errorInfo.getSeverity(), 0, null, errorInfo.getMessage(), null, null, null, exception, 7654);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow ( Throwable thrown ) throws T {
        throw (T) thrown;
    }
}
