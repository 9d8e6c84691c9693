/*
 * Mutable event holder for a nullable group id that starts at zero.
 */
package com.example.module_employees_world.event

class PostEvent {
    var groupId: Int? =0
}
