/*
 * Empty implementation of MineTopicContranct.Model with no members of its own.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.contranct.MineTopicContranct;

public class MineTopicModel implements MineTopicContranct.Model {
}
