/*
 * Event carrying one public int type, set at construction and mutable.
 */
package com.app.ruilanshop.event;

public class showItemEvent {

    public int type;
    public showItemEvent(int type){
        this.type = type;
    }
}
