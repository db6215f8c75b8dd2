package com.photoframe.echomirrorblendphotoeditor.api;

import com.photoframe.echomirrorblendphotoeditor.model.ShareAppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The more-apps web service.
 */
public interface AppApiService {

    /** The other apps to advertise to the app with this package name. */
    @GET("more_apps")
    Call<ShareAppResponse> getMoreApps(@Query("package_name") String packageName);
}
