package app.rest;

import api.RestService;

import io.renbeza.sdk.internal.rest.request.RequestIdRequest;
import io.renbeza.sdk.internal.rest.request.TransactionCancellationRequest;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportEntryData;
import io.renbeza.sdk.internal.rest.response.LinkedStores;
import io.renbeza.sdk.internal.rest.response.PendingTransactionData;
import io.renbeza.sdk.internal.rest.response.PendingTransactionRequest;
import io.renbeza.sdk.internal.rest.response.PublicKeyPosResponse;
import io.renbeza.sdk.internal.rest.response.RequestIdResponse;
import io.renbeza.sdk.internal.rest.response.Store;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionState;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calls made on behalf of a POS app or the cloud switch (AbstractOperation adds the integrator
 * headers): actions, transactions, stores, end-of-day reports and the POS public key.
 */
@RestService(name = "switch", errorDomain = "SWITCH")
public interface SwitchApi {

	/**
	 * Registers an action and gets its action request id (OriginRequest "ori"/"oril").
	 */
	@POST("switch/actions")
	Call<RequestIdResponse> submitAction(@Body final RequestIdRequest requestBody);

	/**
	 * Fetches one transaction (TransactionLookup "gt").
	 */
	@GET("switch/transactions/{transactionId}")
	Call<TransactionData> getTransaction(@Path("transactionId") final UUID transactionId);

	/**
	 * Lists the transactions still running (FetchTransactionsOperation "lat").
	 */
	@GET("switch/transactions/active")
	Call<List<TransactionData>> getActiveTransactions();

	/**
	 * One page of transactions; switchName or remote narrow them to a channel (TypedListRequest "lt").
	 */
	@GET("switch/transactions")
	Call<List<TransactionData>> listTransactions(@Query("reversed") final String reversed, @Query("page") final int page,
			@Query("size") final int size, @Query("tag") final String tag, @Query("switchName") final String switchName,
			@Query("remote") final Boolean remote);

	/**
	 * Cancels a transaction (CancelTransactionOperation "xt").
	 */
	@POST("switch/transactions/{transactionId}/cancel")
	Call<TransactionState> cancelTransaction(@Path("transactionId") final UUID transactionId, @Body final TransactionCancellationRequest requestBody);

	/**
	 * Claims a pending transaction for this terminal (ClaimPendingTransactionOperation "clpt").
	 */
	@PUT("switch/transactions/pending/{transactionId}")
	Call<PendingTransactionData> updatePendingTransaction(@Path("transactionId") final UUID transactionId, @Body final PendingTransactionRequest requestBody);

	/**
	 * Fetches one store (GetStoreOperation "fs").
	 */
	@GET("switch/stores/{storeId}")
	Call<Store> getStore(@Path("storeId") final long storeId);

	/**
	 * One page of the stores with a tag (ListRequest "ls").
	 */
	@GET("switch/stores/search")
	Call<List<Store>> searchStores(@Query("page") final int page, @Query("size") final int size, @Query("tag") final String tag);

	/**
	 * Lists the stores linked to this terminal (LoadStoresOperation "lls").
	 */
	@GET("switch/stores/linked")
	Call<LinkedStores> getLinkedStores();

	/**
	 * Lists the end-of-day reports (LoadStoresOperation "lb").
	 */
	@GET("switch/reports/end-of-day")
	Call<List<EndOfDayReportEntryData>> getEndOfDayReports();

	/**
	 * Fetches the POS public key, used with password authentication (PublicKeyOperation "fpkp").
	 */
	@GET("switch/public-key")
	Call<PublicKeyPosResponse> getPublicKey();

}
