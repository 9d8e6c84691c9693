// Stand-in for the OpenInstall SDK (com.fm.openinstall): a plain stand-in, members the app calls only.
package com.fm.openinstall.model;

/** The data the OpenInstall service binds to a link. */
public class AppData {
    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{data=" + data + "}";
    }
}
