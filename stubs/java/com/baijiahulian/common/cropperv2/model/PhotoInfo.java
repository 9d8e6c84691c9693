// Stand-in for the BaijiaYun common library (com.baijiahulian.common): a plain stand-in, members the app
// calls only.
package com.baijiahulian.common.cropperv2.model;

/** A picked picture, as a file on the phone. */
public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
