/*
 * Signals an event with no payload; the class has no fields.
 */
package com.app.ruilanshop.event;

/**
 * @ClassName: OutletEvent
 */
public class OutletEvent {

    public OutletEvent(){}
}
