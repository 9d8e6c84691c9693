/*
 * Empty implementation of MineCollectContranct.Model with no members of its own.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.contranct.MineCollectContranct;

public class MineCollectModel implements MineCollectContranct.Model {
}
