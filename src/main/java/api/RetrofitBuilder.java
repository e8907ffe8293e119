package api;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Parts of the config client; retrofit stays null until the caller builds it with its base URL.
 */
public class RetrofitBuilder {
    public OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public Gson gson = new Gson();
    public Retrofit retrofit;
}
