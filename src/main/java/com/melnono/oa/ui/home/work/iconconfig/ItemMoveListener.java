/*
 * Moves an item from one adapter position to another and reports whether it moved.
 */
package com.melnono.oa.ui.home.work.iconconfig;

public interface ItemMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);
}
