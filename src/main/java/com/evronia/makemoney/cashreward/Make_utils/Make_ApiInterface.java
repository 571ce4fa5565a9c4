/*
 * Retrofit declaration of GET trending?page=N, answered as a Make_TrendingResponse.
 */
package com.evronia.makemoney.cashreward.Make_utils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Make_ApiInterface {

    @GET("trending")
    Call<Make_TrendingResponse> getTrendingVideos(@Query("page") int page);
}
