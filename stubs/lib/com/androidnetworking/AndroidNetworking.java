// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served by
// the registry): only the members the app calls, doing the real requests.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
