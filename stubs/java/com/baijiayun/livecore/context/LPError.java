// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.context;

/** Why entering a room failed. */
public class LPError {
    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LPError{code=" + code + ", message=" + message + "}";
    }
}
