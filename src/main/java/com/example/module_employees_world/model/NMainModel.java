/*
 * Implementation of NMainContranct.Model with only an empty public constructor.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.contranct.NMainContranct;

public class NMainModel implements NMainContranct.Model {

    public NMainModel() {
    }

}
