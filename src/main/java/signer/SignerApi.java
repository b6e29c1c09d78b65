package signer;

import al.b_2;

import cl.a_2;
import cl.f_2;
import cl.o_2;

import com.unwire.ssg.signer.provider.api.model.AppInstanceRequest;
import com.unwire.ssg.signer.provider.api.model.AppInstanceResponse;
import com.unwire.ssg.signer.provider.api.model.SecureRandom;

/**
 * Server calls for the secure random and app instance rotation; each returns its model wrapped in
 * b_2.
 */
public interface SignerApi {

	/**
	 * Fetches a secure random from the server.
	 */
	@f_2("authentication/securerandom")
	b_2<SecureRandom> fetchSecureRandom();

	/**
	 * Rotates the app instance.
	 */
	@o_2("appinstance/rotate")
	b_2<AppInstanceResponse> rotateAppInstance(@a_2 final AppInstanceRequest requestBody);

}
