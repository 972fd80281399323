// Stand-in for OkGo 3.x / OkServer 2.x (not served by any reachable registry): only the members this app calls; downloads run for real over OkHttp.
package com.lzy.okgo.model;

/** State of one download as handed to the listener; totalSize is -1 while unknown. */
public class Progress {
    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    public Throwable exception;
}
