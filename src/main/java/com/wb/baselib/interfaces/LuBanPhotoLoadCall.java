/*
 * Callback receiving a list of files, a flag and a type string.
 */
package com.wb.baselib.interfaces;

import java.io.File;
import java.util.List;

public interface LuBanPhotoLoadCall {
    void getLoadPhoto(List<File> urlPath, boolean isTwoPhoto, String type);
}
