package signer;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.unwire.ssg.signer.provider.api.model.AppInstanceRequest;
import com.unwire.ssg.signer.provider.api.model.AppInstanceResponse;
import com.unwire.ssg.signer.provider.api.model.SecureRandom;

/**
 * Server calls for the secure random and app instance rotation; each returns its model wrapped in
 * Call.
 */
public interface SignerApi {

	/**
	 * Fetches a secure random from the server.
	 */
	@GET("authentication/securerandom")
	Call<SecureRandom> fetchSecureRandom();

	/**
	 * Rotates the app instance.
	 */
	@POST("appinstance/rotate")
	Call<AppInstanceResponse> rotateAppInstance(@Body final AppInstanceRequest requestBody);

}
