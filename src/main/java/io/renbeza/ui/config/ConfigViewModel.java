/*
 * Builds the config screen's view model around a ConfigStore. The constructor reuses the pipeline
 * PaymentUtilsKt.findFirstAction returns for that store, or opens a new session when there is
 * none, and subscribes a ConfigFlowReducer bound to this model to it. The pipeline stays in
 * installJob until onCleared cancels it. filterStores does not touch that flow: it searches store
 * records by text, using the locale from the injected locale provider, and returns the matches
 * sorted by trimmed name.
 */
package io.renbeza.ui.config;

import androidx.lifecycle.SavedStateHandle;

import base.RequestStore;

import config.flow.ConfigStore;

import ui.config.ConfigFlowReducer;
import ui.config.ConfigViewState;

import id.LocaleProvider;

import kotlin.collections.CollectionsKt;


import app.payment.ui.PaymentUtilsKt;

import app.payment2.Record;

import transaction2.BasicSettings;
import transaction2.Client2;
import transaction2.Operation;
import transaction2.Pipeline;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ConfigViewModel extends RequestStore<ConfigViewState> {
    public final Client2 installer;
    /**
     * Not final: it is assigned once in the constructor and cancelled in onCleared.
     */
    public Pipeline installJob;
    public final LocaleProvider localeSource;
    /**
     * Null when the saved state holds no STORE_ID entry.
     */
    public final Long storeId;

    public ConfigViewModel(SavedStateHandle savedStateHandle, ConfigStore configStore, app.core.LocaleProvider localeProvider) {
        super(new ConfigViewState(0));
        this.installer = configStore;
        this.localeSource = localeProvider;
        this.storeId = (Long) savedStateHandle.get("STORE_ID");
        // Take the existing flow if there is one, else open a new install or update flow.
        Pipeline front = PaymentUtilsKt.findFirstAction(configStore);
        if (front == null) {
            // UPDATE when the store reports itself active, INSTALL otherwise; that operation goes
            // into the settings for the new session.
            Operation operation = configStore.isActive() ? Operation.UPDATE : Operation.INSTALL;
            front = configStore.openSession(new BasicSettings(operation, true, null, true, null, null));
        }
        this.installJob = front;
        // installJob is already assigned before the reducer, which is given this model, is
        // subscribed.
        front.subscribe(new ConfigFlowReducer(this));
    }

    @Override
    public final void onCleared() {
        // Cancels whichever pipeline the constructor reused or opened.
        this.installJob.cancel(null);
    }

    /**
     * Keeps records where any of name, location code, address, city or reference passes StringsKt.X
     * against the query, then sorts them with NameComparator. An empty input gives an empty list.
     */
    public final List<Record> filterStores(String query, List<? extends Record> stores) {
        // Fields and query are all lowercased with this one locale, so the match ignores case. An
        // empty query keeps every record, because any string contains the empty string.
        Locale locale = this.localeSource.getLocale();
        ArrayList arrayList = new ArrayList<>();
        Iterator<? extends Record> it = stores.iterator();
        while (it.hasNext()) {
            Record record = it.next();
            boolean matches = StringsKt.contains(record.getName().toLowerCase(locale), query.toLowerCase(locale), false);
            // The non-short-circuit | still lowercases and checks every field of a record even
            // after an earlier field has matched.
            matches = matches | StringsKt.contains(record.getLocation().code.toLowerCase(locale), query.toLowerCase(locale), false);
            matches = matches | StringsKt.contains(record.getLocation().address.toLowerCase(locale), query.toLowerCase(locale), false);
            matches = matches | StringsKt.contains(record.getLocation().city.toLowerCase(locale), query.toLowerCase(locale), false);
            // Example: query "Main" against city "Mainz" becomes "main" and "mainz", and the
            // record is kept.
            if (StringsKt.contains(record.getReference().toLowerCase(locale), query.toLowerCase(locale), false) | matches) {
                arrayList.add(record);
            }
        }
        // sortedWith returns a new list and leaves the input list unchanged.
        return CollectionsKt.sortedWith(arrayList, new NameComparator<>());
    }
}
