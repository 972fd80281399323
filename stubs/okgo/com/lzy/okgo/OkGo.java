// Stand-in for OkGo 3.x / OkServer 2.x (not served by any reachable registry): only the members this app calls; downloads run for real over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
