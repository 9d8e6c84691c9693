/*
 * Callbacks for the selection made in the filter and effect lists.
 */
package com.example.module_employees_world.shoot.adapter;

public interface OnChooseListener {
    public void onChooseItem(int pos);

    public void onCheckItem(int pos);
}
