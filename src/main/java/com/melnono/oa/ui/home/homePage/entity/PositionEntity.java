/*
 * Plain holder pairing a position index with a left value.
 */
package com.melnono.oa.ui.home.homePage.entity;

public class PositionEntity {
    public int position;
    public int left;
}
