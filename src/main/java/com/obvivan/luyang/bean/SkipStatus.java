/*
 * Holds one boolean set by the constructor and read by isSkip.
 */
package com.obvivan.luyang.bean;

public class SkipStatus {
    boolean isSkip;

    public SkipStatus(boolean isSkip) {
        this.isSkip = isSkip;
    }

    public boolean isSkip() {
        return isSkip;
    }
}
