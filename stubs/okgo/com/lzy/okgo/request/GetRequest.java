// Stand-in for OkGo 3.x / OkServer 2.x (not served by any reachable registry): only the members this app calls; downloads run for real over OkHttp.
package com.lzy.okgo.request;

import okhttp3.Headers;
import okhttp3.Request;

/** A GET of url with the headers added through headers(..). */
public class GetRequest<T> {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Request generateRequest() {
        return new Request.Builder().url(url).headers(headers.build()).build();
    }
}
