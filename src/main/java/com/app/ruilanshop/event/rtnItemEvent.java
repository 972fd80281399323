/*
 * Event carrying one public, mutable string set at construction.
 */
package com.app.ruilanshop.event;

public class rtnItemEvent {
    public String data;

    public rtnItemEvent(String data) {
        this.data = data;
    }
}
