/*
 * Sets up the HTTP client behind the app's API calls and adapts Retrofit callbacks to a simpler
 * success/failure interface. createRestAdapter must run before apiService is used. ResponseHandler
 * subclasses read the response in onSuccess and turn any exception they throw into
 * OnRequestComplete.onFailure.
 */
package com.renteno.app.api;

import com.renteno.app.BuildConfig;
import com.renteno.app.config.App;
import com.renteno.app.config.Logger;
import com.renteno.app.config.PreferenceUtil;
import com.renteno.app.model.UserDTO;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on BuildConfig.API_BASE_URL. While a user with a token is stored,
 * every request carries "Authorization: Bearer &lt;token&gt;".
 */
public class BaseAPIHelper {

    /**
     * Null until createRestAdapter runs.
     */
    protected APIService apiService;
    protected App application;

    public void setApplication(App application) {
        this.application = application;
    }

    public void createRestAdapter() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The user is read on every request, not once when the client is built, so
                        // a sign-in or sign-out takes effect on the next call without rebuilding.
                        UserDTO user = PreferenceUtil.getUser();
                        // With no user, or a user without a token, the request goes out unchanged.
                        if (user != null && user.getToken() != null) {
                            // header replaces any Authorization value already on the request
                            // rather than adding a second one.
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + user.getToken())
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Gson converts request and response bodies; the base URL comes from the build
        // configuration.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.API_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(APIService.class);
    }

    /**
     * Callback for callers: onSuccess gets the result, and onFailure gets a message and the HTTP
     * code.
     */
    public interface OnRequestComplete<T> {
        void onSuccess(T object);

        void onFailure(String errorMessage, int errorCode);
    }

    /**
     * Hands every HTTP response to onSuccess, whatever its code. An exception thrown there, or a
     * failed call (errorCode 0), ends in onRequestComplete.onFailure.
     */
    public abstract static class ResponseHandler<T> implements Callback<T> {

        private final OnRequestComplete onRequestComplete;
        /**
         * Prefixes the log lines so a failure can be traced to its request.
         */
        private final String tag;

        public ResponseHandler(OnRequestComplete onRequestComplete, String tag) {
            this.onRequestComplete = onRequestComplete;
            this.tag = tag;
        }

        public abstract void onSuccess(Response<T> response) throws Exception;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            try {
                // A subclass must check the status itself and may throw to report an error; the
                // exception's message and the response code then reach onFailure.
                onSuccess(response);
            } catch (Exception e) {
                Logger.error(tag + ": " + e.getMessage());
                // For example, a subclass that throws on a 401 response reports onFailure(message,
                // 401).
                onRequestComplete.onFailure(e.getMessage(), response.code());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Logger.error(tag + ": " + t.getMessage());
            onRequestComplete.onFailure(t.getMessage(), 0);
        }
    }
}
