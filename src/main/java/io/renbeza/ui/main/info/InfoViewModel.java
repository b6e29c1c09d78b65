/*
 * Builds the info screen's view state once, while the view model is being constructed. It reads
 * app, SDK, revision, model, device and privilege details from the repository, which is treated as
 * a ClientInfo, and reads the current session from the config store, which is treated as a
 * TransactionRecord. It then publishes a single InfoViewState through the inherited state holder.
 * Each session-derived value is null-guarded, so a missing session, revision, operator details or
 * vas map yields null for the affected values instead of throwing. The state is set only in this
 * constructor.
 */
package io.renbeza.ui.main.info;

import app.infoscreen.InfoViewState;

import app.infoscreen.TierComparator;

import id.TitledItem;

import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import app.payment2.Session;

import app.context.ClientInfo;
import app.context.Describable;

import config.flow.ConfigStore;

import app.payment3.TransactionRecord;

import collections.ListUtils;

import base.RequestStore;

// Accesses the repository to fetch the information for the view
public final class InfoViewModel extends RequestStore<InfoViewState> {

    public final TitledItem repository;

    public InfoViewModel(Describable repository, ConfigStore configStore) {
        // The placeholder state from the int constructor is installed first and is replaced by the
        // full state at the end of this constructor.
        super(new InfoViewState(0));

        this.repository = repository;

        // Fetch data
        Session transaction = configStore.getSuccessor();

        // Every client value is read through a cast to ClientInfo, so the repository must be a
        // ClientInfo at runtime or a ClassCastException is thrown. Unlike the session values,
        // these reads have no null guard, so a null SDK version object fails at value().
        String appVersion = ((ClientInfo)repository).getAppVersion();
        String sdkVersion =  ((ClientInfo)repository).getSdkVersion().value();
        String revision =  String.valueOf(((ClientInfo)repository).getRevision());
        String model = ((ClientInfo)repository).getModel();
        String deviceId = ((ClientInfo)repository).getDeviceId();

        // Each session value is null when there is no session; when there is one, it must be a
        // TransactionRecord for the cast to succeed.
        String txId =                         (transaction != null) ? ((TransactionRecord)transaction).id : null;
        Map txCustomFields =                  (transaction != null) ? ((TransactionRecord)transaction).customFields : null;
        Currency txCurrency =                 (transaction != null) ? ((TransactionRecord)transaction).currency : null;
        // The four revision values also need a non-null revision. For example, a record with an id
        // but no revision gives a set txId while txRevision, txRegisteredAt, txValidFrom and
        // txValidTo are all null.
        Integer txRevision =                  (transaction != null && ((TransactionRecord)transaction).revision != null) ? ((TransactionRecord)transaction).revision.number : null;
        Long    txRegisteredAt =              (transaction != null && ((TransactionRecord)transaction).revision != null) ? ((TransactionRecord)transaction).revision.registeredAt : null;
        Long    txValidFrom =                 (transaction != null && ((TransactionRecord)transaction).revision != null) ? ((TransactionRecord)transaction).revision.validFrom : null;
        Long    txValidTo =                   (transaction != null && ((TransactionRecord)transaction).revision != null) ? ((TransactionRecord)transaction).revision.validTo : null;

        String operator =                       (transaction != null) ? ((TransactionRecord)transaction).operator : null;
        // Operator revision values need three non-null links: the session, its operatorDetails and
        // that object's revision. A break at any link leaves all four values null.
        Integer operatorRevision =              (transaction != null && ((TransactionRecord)transaction).operatorDetails != null && ((TransactionRecord)transaction).operatorDetails.revision != null) ? ((TransactionRecord)transaction).operatorDetails.revision.number : null;
        Long operatorRegisteredAt =             (transaction != null && ((TransactionRecord)transaction).operatorDetails != null && ((TransactionRecord)transaction).operatorDetails.revision != null) ? ((TransactionRecord)transaction).operatorDetails.revision.registeredAt : null;
        Long operatorValidFrom =                (transaction != null && ((TransactionRecord)transaction).operatorDetails != null && ((TransactionRecord)transaction).operatorDetails.revision != null) ? ((TransactionRecord)transaction).operatorDetails.revision.validFrom : null;
        Long operatorValidTo =                  (transaction != null && ((TransactionRecord)transaction).operatorDetails != null && ((TransactionRecord)transaction).operatorDetails.revision != null) ? ((TransactionRecord)transaction).operatorDetails.revision.validTo : null;

        // Only the values of the vas map reach the view, not its keys, and vas is null when any
        // link to the map is missing.
        Collection vas =                        (transaction != null && ((TransactionRecord)transaction).operatorDetails != null && ((TransactionRecord)transaction).operatorDetails.vas != null) ? ((TransactionRecord)transaction).operatorDetails.vas.values() : null;

        // Privileges are handed to the view ordered by TierComparator, not in the order the
        // repository returns them.
        List privileges = ListUtils.sortedWith(((ClientInfo) repository).getPrivileges(), new TierComparator<>());

        // Publish the new view state
        state.setValue(new InfoViewState(
                appVersion,
                sdkVersion,
                revision,
                model,
                deviceId,
                txId,
                txCurrency,
                txCustomFields,
                txRevision,
                txRegisteredAt,
                txValidFrom,
                txValidTo,
                operator,
                operatorRevision,
                operatorRegisteredAt,
                operatorValidFrom,
                operatorValidTo,
                vas,
                privileges));

    }
}
