/*
 * Request outcome codes; getValue returns each constant's fixed id, so InternalError is 100.
 */
package com.telnorel.base.util;

public enum EHttpResponseStatus {
    Succeed(0),
    Failed(1),
    HttpError(2),
    SocketTimedOut(3),
    ConnectionTimedOut(4),


    InternalError(100),;
    private final int id;

    EHttpResponseStatus(int id) {
        this.id = id;
    }

    public int getValue() {return id;}
}
