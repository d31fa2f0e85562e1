/*
 * Declares the server endpoints as Retrofit calls, each returning a Call that APIHelper enqueues.
 * Paging endpoints carry skip and limit as path segments, login is form-encoded, and the other
 * posts send a body object or map through the configured converter.
 */
package com.renteno.app.api;

import com.renteno.app.model.Ads;
import com.renteno.app.model.AdsDTO;
import com.renteno.app.model.Feed;
import com.renteno.app.model.FeedDTO;
import com.renteno.app.model.MembersList;
import com.renteno.app.model.UserDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APIService {

    @FormUrlEncoded
    @POST("members/login")
    Call<UserDTO> signIn(@Field("userName") String userName, @Field("password") String password);

    /**
     * Both values fill the path in order, e.g. skip 40 and limit 20 request members/40/20.
     */
    @GET("members/{skip}/{limit}")
    Call<MembersList> getAllMembers(@Path("skip") int skip, @Path("limit") int limit);

    @GET("members/birthday/{skip}/{limit}")
    Call<MembersList> getAllBirthday(@Path("skip") int skip, @Path("limit") int limit);

    @GET("members/anniversary/{skip}/{limit}")
    Call<MembersList> getAllAnniversary(@Path("skip") int skip, @Path("limit") int limit);

    @POST("members/signup")
    Call<UserDTO> signUp(@Body UserDTO userDTO);

    /**
     * APIHelper always passes 10 as limit for this endpoint.
     */
    @GET("members/feeds/{skip}/{limit}")
    Call<FeedDTO> getFeeds(@Path("skip") int skip, @Path("limit") int limit);

    @POST("members/feeds")
    Call<Object> postFeed(@Body Feed feed);

    @POST("members/update")
    Call<UserDTO> updateUserDTO(@Body UserDTO userDTO);

    /**
     * A raw Map body is serialized by whatever converter the rest adapter uses.
     */
    @POST("members/changePassword")
    Call<Object> changePassword(@Body Map map);

    @POST("feedback")
    Call<Object> feedback(@Body Map map);

    @POST("forgotPassword")
    Call<Object> forgotPassword(@Body Map map);

    /**
     * The keyword fills one path segment and is URL-encoded by Retrofit.
     */
    @GET("members/search/{keyword}")
    Call<MembersList> getSearchResult(@Path("keyword") String key);

    /**
     * The feed id is sent only in the path and the request has no body.
     */
    @DELETE("members/feeds/{feedId}")
    Call<Object> deletePost(@Path("feedId") String feedId);

    @GET("ads")
    Call<Ads> getAds();

    @POST("ads")
    Call<Object> postAds(@Body AdsDTO adsDTO);

    /**
     * The reply is typed as String, so the converter in use must be able to produce a String.
     */
    @POST("members/dump")
    Call<String> requestReports(@Body Map body);

}
