/*
 * Turns a color string into an NvsColor. Color.parseColor gives the packed ARGB int, and
 * Util.convertHexToRGB builds the NvsColor from it.
 */
package com.example.module_employees_world.common;

import android.graphics.Color;

import com.meicam.sdk.NvsColor;

public class ColorUtil {

    /**
     * "#AARRGGBB" / "#RRGGBB" 转 NvsColor
     */
    public static NvsColor colorStringtoNvsColor(String colorString) {
        // parseColor throws IllegalArgumentException when the string is malformed.
        return Util.convertHexToRGB(Color.parseColor(colorString));
    }
}
