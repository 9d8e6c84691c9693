/*
 * Serializable holder for a single public name string.
 */
package com.melnono.oa.ui.home.im.emoji.entity;

import java.io.Serializable;

public class DataBean implements Serializable {

    public String name;
}
