/*
 * Unchecked exception type extending NullPointerException, with an optional message.
 */
package com.wb.baselib.jptabbar;

public class TabException extends NullPointerException {
    public TabException() {
        super();
    }

    public TabException(String detailMessage) {
        super(detailMessage);
    }
}
