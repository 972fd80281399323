package com.app.ruilanshop.event;

/**
 * Carries one edited profile/address value: type is the field label (e.g. "姓名"), val the new text.
 */
public class inputInfoEvent {
    private String type;
    private String val;

    public inputInfoEvent(String type, String val) {
        this.type = type;
        this.val = val;
    }

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }
}
