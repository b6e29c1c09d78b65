package app.rest;

import api.RestService;

import io.renbeza.sdk.internal.rest.request.StoreLinkRequest;
import io.renbeza.sdk.internal.rest.response.LinkedStores;
import io.renbeza.sdk.internal.rest.response.Merchant;
import io.renbeza.sdk.internal.rest.response.Store;
import io.renbeza.sdk.internal.rest.response.StoreLinkResponse;
import io.renbeza.sdk.internal.rest.response.TerminalConfigResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Configuration calls of the API gateway: merchant, stores, store linking and terminal config.
 */
@RestService(name = "config", errorDomain = "CONFIG")
public interface ConfigApi {

	/**
	 * Fetches the merchant of this terminal (ResponseMapper kind 2).
	 */
	@GET("merchant")
	Call<Merchant> getMerchant();

	/**
	 * Fetches one store (FetchStoreOperation "fs").
	 */
	@GET("stores/{storeId}")
	Call<Store> getStore(@Path("storeId") final long storeId);

	/**
	 * Lists the merchant's stores (FetchStoresOperation "fss").
	 */
	@GET("stores")
	Call<List<Store>> listStores();

	/**
	 * Lists the stores linked to this terminal (StoreListMapper "fls").
	 */
	@GET("stores/linked")
	Call<LinkedStores> getLinkedStores();

	/**
	 * One page of stores matching a name query; a null query lists all (StoreSelectionRequest "pfs").
	 */
	@GET("stores/search")
	Call<List<Store>> searchStores(@Query("page") final int page, @Query("size") final int size, @Query("query") final String query);

	/**
	 * Links this terminal to a store (StoreLinkOperation "ls").
	 */
	@POST("stores/{storeId}/link")
	Call<StoreLinkResponse> linkStore(@Path("storeId") final long storeId, @Body final StoreLinkRequest requestBody);

	/**
	 * Fetches the terminal config; HTTP 204 means the config has not changed (FetchTerminalConfigOperation "ftc").
	 */
	@GET("terminal-config/{terminalConfigId}")
	Call<TerminalConfigResponse> getTerminalConfig(@Path("terminalConfigId") final String terminalConfigId);

}
