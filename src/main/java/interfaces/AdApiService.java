/*
 * Declares the config request: a GET of app_config with the app's package as the "package" query
 * parameter, answered with an AppResponse.
 */
package interfaces;

import com.vallalor.counterproapp.tic_ads.models.AppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The config server's API.
 */
public interface AdApiService {
    @GET("app_config")
    Call<AppResponse> getAppConfig(@Query("package") String packageName);
}
