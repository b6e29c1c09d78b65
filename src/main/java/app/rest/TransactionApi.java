package app.rest;

import api.RestService;

import io.renbeza.sdk.internal.rest.request.CompleteTransactionRequest;
import io.renbeza.sdk.internal.rest.request.CreateTransactionRequest;
import io.renbeza.sdk.internal.rest.request.TransactionCancellationRequest;
import io.renbeza.sdk.internal.rest.request.TransactionOptionsRequest;
import io.renbeza.sdk.internal.rest.request.TransactionReceiptRequest;
import io.renbeza.sdk.internal.rest.request.UpdateTransactionRequest;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportDetail;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportEntryData;
import io.renbeza.sdk.internal.rest.response.PendingTransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import io.renbeza.sdk.internal.rest.response.TransactionOptions;
import io.renbeza.sdk.internal.rest.response.TransactionState;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Transaction calls of the API gateway for this terminal: create, options, pending, update,
 * complete, cancel, fetch and list transactions, receipts and end-of-day reports.
 */
@RestService(name = "transaction", errorDomain = "TRANSACTION")
public interface TransactionApi {

	/**
	 * Creates a transaction (TransactionRequest "ct").
	 */
	@POST("transactions")
	Call<TransactionData> createTransaction(@Body final CreateTransactionRequest requestBody);

	/**
	 * Fetches the options of the current transaction; HTTP 204 means not ready yet (MultiModeOperation "fto").
	 */
	@GET("transactions/options")
	Call<TransactionOptions> getTransactionOptions();

	/**
	 * Sends the kernel's data and asks for the transaction options (MultiModeOperation "cto").
	 */
	@POST("transactions/options")
	Call<TransactionOptions> updateTransactionOptions(@Body final TransactionOptionsRequest requestBody);

	/**
	 * Lists the transactions waiting for this terminal (MultiModeOperation "fpts").
	 */
	@GET("transactions/pending")
	Call<List<PendingTransactionData>> getPendingTransactions();

	/**
	 * Fetches one pending transaction (TransactionRequest2 "fpt").
	 */
	@GET("transactions/pending/{transactionId}")
	Call<PendingTransactionData> getPendingTransaction(@Path("transactionId") final UUID transactionId);

	/**
	 * Sends the card data of a transaction (TransactionRequest2 "ut"); the answer is the transaction, which KernelTransaction reads as its TransactionState.
	 */
	@PUT("transactions/{transactionId}")
	Call<TransactionData> updateTransaction(@Path("transactionId") final UUID transactionId, @Body final UpdateTransactionRequest requestBody);

	/**
	 * Completes a transaction (CompleteTransactionOperation "ct").
	 */
	@POST("transactions/{transactionId}/complete")
	Call<TransactionState> completeTransaction(@Path("transactionId") final UUID transactionId, @Body final CompleteTransactionRequest requestBody);

	/**
	 * Cancels a transaction (CancelOrPingOperation "xt").
	 */
	@POST("transactions/{transactionId}/cancel")
	Call<TransactionState> cancelTransaction(@Path("transactionId") final UUID transactionId, @Body final TransactionCancellationRequest requestBody);

	/**
	 * Fetches one transaction (FetchTransactionOperation "ft").
	 */
	@GET("transactions/{transactionId}")
	Call<TransactionData> getTransaction(@Path("transactionId") final UUID transactionId);

	/**
	 * Lists transactions from offset, at most limit of them (TransactionListOperation "fts").
	 */
	@GET("transactions")
	Call<List<TransactionData>> listTransactions(@Query("reversed") final String reversed, @Query("offset") final int offset, @Query("limit") final int limit);

	/**
	 * Lists the transactions still running (TransactionListRequest "fat").
	 */
	@GET("transactions/active")
	Call<List<TransactionData>> getActiveTransactions();

	/**
	 * Asks the gateway to e-mail a receipt; success is HTTP 200 (ReceiptOperation "sr").
	 */
	@POST("transactions/{transactionId}/receipt")
	Call<Unit> requestReceipt(@Path("transactionId") final UUID transactionId, @Body final TransactionReceiptRequest requestBody);

	/**
	 * Lists the end-of-day reports (ResponseMapper kind 1).
	 */
	@GET("reports/end-of-day")
	Call<List<EndOfDayReportEntryData>> getEndOfDayReports();

	/**
	 * Fetches one end-of-day report by batch number (TransactionRequest "fer").
	 */
	@GET("reports/end-of-day/{batchNumber}")
	Call<EndOfDayReportDetail> getEndOfDayReport(@Path("batchNumber") final String batchNumber);

}
