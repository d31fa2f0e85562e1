/*
 * Wraps the Retrofit APIService in one shared instance and exposes one method per server endpoint.
 * Each method enqueues its call asynchronously with a ResponseHandler tagged by a label. In that
 * handler's onSuccess hook it passes the response body to OnRequestComplete.onSuccess when the
 * status is 200, and otherwise calls onFailure with a message and the status code. init must be
 * called first, since it is the only place here that creates the instance and runs setApplication
 * and createRestAdapter.
 */
package com.renteno.app.api;

import com.renteno.app.R;
import com.renteno.app.config.App;
import com.renteno.app.model.Ads;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.model.Feed;
import com.renteno.app.model.FeedDTO;
import com.renteno.app.model.MembersList;
import com.renteno.app.model.UserDTO;
import com.renteno.app.utils.DataCache;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class APIHelper extends BaseAPIHelper {

    private final static int RESULT_CREATED = 201;
    private final static int RESULT_OK = 200;

    private final static int HTTP_UNAUTHORIZED = 401;
    /**
     * Created by the first init call and returned unchanged after that.
     */
    private static APIHelper instance = null;

    /**
     * Synchronized so that two concurrent first calls cannot build two instances. Later calls
     * ignore their app argument and return the existing instance.
     */
    public static synchronized APIHelper init(App app) {
        if (instance == null) {
            instance = new APIHelper();
            instance.setApplication(app);
            instance.createRestAdapter();
        }
        return instance;
    }

    /**
     * Resolves strings through the application context, so no Activity is needed.
     */
    private String getString(int resId) {
        return App.getAppContext().getString(resId);
    }

    public APIService getApiService() {
        return apiService;
    }

    /**
     * Common message sent to onFailure for every status without a case of its own.
     */
    private String getGeneralErrorMessage() {
        return getString(R.string.response_msg_common);
    }

    /**
     * The credentials go out as form fields. Only 200 counts as success; any other status,
     * including other 2xx codes, goes to onFailure with the common message.
     */
    public void signIn(String userName, String password, final OnRequestComplete<UserDTO> onRequestComplete) {
        apiService.signIn(userName, password).enqueue(new ResponseHandler<UserDTO>(onRequestComplete, "signIn()") {
            @Override
            public void onSuccess(Response<UserDTO> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * skip and limit are placed in the URL path, e.g. skip 0 and limit 20 become members/0/20.
     */
    public void getAllMembers(int skip, int limit, final OnRequestComplete<MembersList> onRequestComplete) {
        apiService.getAllMembers(skip, limit).enqueue(new ResponseHandler<MembersList>(onRequestComplete, "getAllMembers()") {
            @Override
            public void onSuccess(Response<MembersList> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    public void getAllBirthday(int skip, int limit, final OnRequestComplete<MembersList> onRequestComplete) {
        // Uses the same getAllMembers() label as the members and anniversary calls, so the label
        // alone does not tell these three requests apart.
        apiService.getAllBirthday(skip, limit).enqueue(new ResponseHandler<MembersList>(onRequestComplete, "getAllMembers()") {
            @Override
            public void onSuccess(Response<MembersList> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    public void getAllAnniversary(int skip, int limit, final OnRequestComplete<MembersList> onRequestComplete) {
        // Same path pattern and status handling as the birthday list, under the anniversary path.
        apiService.getAllAnniversary(skip, limit).enqueue(new ResponseHandler<MembersList>(onRequestComplete, "getAllMembers()") {
            @Override
            public void onSuccess(Response<MembersList> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * Takes no user argument: the request body is whatever DataCache.userDTO holds when this is
     * called, so that field must be filled in beforehand.
     */
    public void signUp(final OnRequestComplete<UserDTO> onRequestComplete) {
        apiService.signUp(DataCache.userDTO).enqueue(new ResponseHandler<UserDTO>(onRequestComplete, "signUp()") {
            @Override
            public void onSuccess(Response<UserDTO> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * The page size is fixed at 10 and callers supply only skip, so skip 20 requests
     * members/feeds/20/10.
     */
    public void getFeeds(int skip, final OnRequestComplete<FeedDTO> onRequestComplete) {
        apiService.getFeeds(skip, 10).enqueue(new ResponseHandler<FeedDTO>(onRequestComplete, "getFeeds()") {
            @Override
            public void onSuccess(Response<FeedDTO> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * The reply is untyped, so onSuccess receives whatever Object the converter produced from the
     * body.
     */
    public void postFeed(Feed feed, final OnRequestComplete<Object> onRequestComplete) {
        apiService.postFeed(feed).enqueue(new ResponseHandler<Object>(onRequestComplete, "postFeed") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * On success the caller gets the UserDTO from the response body, not the instance that was
     * sent.
     */
    public void updateUserDTO(UserDTO userDTO, final OnRequestComplete<UserDTO> onRequestComplete) {
        apiService.updateUserDTO(userDTO).enqueue(new ResponseHandler<UserDTO>(onRequestComplete, "updateUserDTO()") {
            @Override
            public void onSuccess(Response<UserDTO> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    public void changePassword(String currentPassword, String newPassword, final OnRequestComplete<Object> onRequestComplete) {
        // The request body is built by hand, and the server reads these two keys exactly as
        // written.
        Map<String, String> map = new HashMap<>();
        map.put("currentPassword", currentPassword);
        map.put("newPassword", newPassword);
        apiService.changePassword(map).enqueue(new ResponseHandler<Object>(onRequestComplete, "changePassword()") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else if (HttpURLConnection.HTTP_BAD_REQUEST == response.code()) {
                    onRequestComplete.onFailure("Current password is wrong", response.code());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * The message is sent under the single key feedback.
     */
    public void feedback(String message, final OnRequestComplete<Object> onRequestComplete) {
        Map<String, String> map = new HashMap<>();
        map.put("feedback", message);
        apiService.feedback(map).enqueue(new ResponseHandler<Object>(onRequestComplete, "feedback()") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * Posts the address under the key email; only status 200 is passed on as success.
     */
    public void forgotPassword(String email, final OnRequestComplete<Object> onRequestComplete) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        apiService.forgotPassword(map).enqueue(new ResponseHandler<Object>(onRequestComplete, "forgotPassword()") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * The keyword becomes a path segment, which Retrofit URL-encodes.
     */
    public void searchMembers(String keyword, final OnRequestComplete<MembersList> onRequestComplete) {
        apiService.getSearchResult(keyword).enqueue(new ResponseHandler<MembersList>(onRequestComplete, "searchMembers()") {
            @Override
            public void onSuccess(Response<MembersList> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    public void deleteFeed(Feed feed, final OnRequestComplete<Object> onRequestComplete) {
        // Only the feed's id is sent, and a null feed throws here before any request is made.
        apiService.deletePost(feed.getId()).enqueue(new ResponseHandler<Object>(onRequestComplete, "deleteFeed()") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * Takes no parameters, and the Ads body is passed on unchanged when the status is 200.
     */
    public void getAds(final OnRequestComplete<Ads> onRequestComplete) {
        apiService.getAds().enqueue(new ResponseHandler<Ads>(onRequestComplete, "getAds()") {
            @Override
            public void onSuccess(Response<Ads> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    /**
     * The raw OnRequestComplete lets the Object body be passed to onSuccess without a generic type
     * check.
     */
    public void postAds(AdsDTO adsDTO, final OnRequestComplete onRequestComplete) {
        apiService.postAds(adsDTO).enqueue(new ResponseHandler<Object>(onRequestComplete, "postAds()") {
            @Override
            public void onSuccess(Response<Object> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

    public void requestReports(String emailAddress, final OnRequestComplete onRequestComplete) {
        // A raw Map holding the address under email forms the request body.
        Map map = new HashMap();
        map.put("email", emailAddress);
        // The body is read as a String. The handler label is postAds(), the same as the ads upload
        // above.
        apiService.requestReports(map).enqueue(new ResponseHandler<String>(onRequestComplete, "postAds()") {
            @Override
            public void onSuccess(Response<String> response) throws Exception {
                if (RESULT_OK == response.code()) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(getGeneralErrorMessage(), response.code());
                }
            }
        });
    }

}
