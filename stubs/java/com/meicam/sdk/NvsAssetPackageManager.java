// Stand-in for the Meishe video-editing SDK (com.meicam.sdk) NvsAssetPackageManager: installs the vendor's licensed
// effect packages (transitions, caption styles). The stand-in can neither read those packages nor check their
// licences, so every install fails: it returns a non-zero code (the app treats 0 and 2 as installed) and writes no
// package id.
package com.meicam.sdk;

public class NvsAssetPackageManager {
    /** Non-zero result: the package was not installed. */
    private static final int INSTALL_FAILED = 1;

    NvsAssetPackageManager() {
    }

    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        return INSTALL_FAILED;
    }
}
