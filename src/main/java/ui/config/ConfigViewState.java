/*
 * Immutable view state for the config screen, made of the current flow model, the stores load
 * result and a loading flag. Copies are made through a bitmask helper that keeps chosen fields,
 * and equality and hashing use all three fields.
 */
package ui.config;

import app.payment2.Record;
import base.ViewState;

import java.util.List;

import result.AsyncResult;

import kotlin.jvm.internal.Intrinsics;

import transaction2.Transaction2;

public final class ConfigViewState implements ViewState {
    public final Transaction2 configFlowModel;
    public final AsyncResult<List<Record>> storesResult;
    public final boolean isLoading;

    public ConfigViewState() {
        this(0);
    }

    /**
     * The int is ignored, so every constructor path without arguments gives null, null, false.
     */
    public ConfigViewState(int i) {
        this(null, null, false);
    }

    public ConfigViewState(Transaction2 transaction2, AsyncResult<? extends List<? extends Record>> asyncResult, boolean z) {
        this.configFlowModel = transaction2;
        // The cast through raw AsyncResult only drops the wildcard types and does no check while
        // running.
        this.storesResult = (AsyncResult<List<Record>>) (AsyncResult) asyncResult;
        this.isLoading = z;
    }

    /**
     * Each set bit keeps the old value, where 1 is the flow model, 2 is the stores result and 4 is
     * the loading flag, so mask 0 takes all three arguments.
     */
    public static ConfigViewState copy$default(ConfigViewState configViewState, Transaction2 transaction2, AsyncResult asyncResult, boolean z, int i) {
        if ((i & 1) != 0) {
            transaction2 = configViewState.configFlowModel;
        }
        if ((i & 2) != 0) {
            asyncResult = configViewState.storesResult;
        }
        if ((i & 4) != 0) {
            z = configViewState.isLoading;
        }
        // Throws NullPointerException on a null source, even with mask 0 when no field is read.
        configViewState.getClass();
        return new ConfigViewState(transaction2, asyncResult, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigViewState)) {
            return false;
        }
        ConfigViewState configViewState = (ConfigViewState) obj;
        // Uses Intrinsics.areEqual so that two null fields count as equal.
        if (!Intrinsics.areEqual(this.configFlowModel, configViewState.configFlowModel) || !Intrinsics.areEqual(this.storesResult, configViewState.storesResult) || this.isLoading != configViewState.isLoading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Transaction2 transaction2 = this.configFlowModel;
        // Computes (h(model) * 31 + h(stores)) * 31 + (1 or 0), so the default state hashes to 0.
        int hashCode = (transaction2 == null ? 0 : transaction2.hashCode()) * 31;
        AsyncResult<List<Record>> asyncResult = this.storesResult;
        int hashCode2 = asyncResult == null ? 0 : asyncResult.hashCode();
        int i2 = (hashCode + hashCode2) * 31;
        boolean z = this.isLoading;
        return i2 + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "ConfigViewState(configFlowModel=" + this.configFlowModel + ", storesResult=" + this.storesResult + ", isLoading=" + this.isLoading + ")";
    }
}
