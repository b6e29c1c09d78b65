/*
 * Single-method contract that turns an ApiErrorException into the AppError to report.
 */
package api;

import app.error.AppError;

public interface ResponseMapper {

    AppError toResponse(ApiErrorException exception);

}
