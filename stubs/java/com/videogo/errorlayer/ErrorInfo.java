// Stand-in for the EZVIZ (Hikvision) Open SDK (com.videogo): a plain stand-in, members the app calls only.
package com.videogo.errorlayer;

/** Why a player request failed; sent as the obj of the player's failure messages. */
public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.moduleCode = "";
        this.description = description;
        this.sulution = "";
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description=" + description + "}";
    }
}
