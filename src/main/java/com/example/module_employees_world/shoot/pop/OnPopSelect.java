/*
 * Callback that receives four strings when an item is selected.
 */
package com.example.module_employees_world.shoot.pop;

public interface OnPopSelect {
    void onSelectItem(String strDevice, String strCarda, String strCardb, String strCC);
}
