/*
 * Declares an empty type with no fields or methods.
 */
package com.melnono.oa.manage.entity.entity;

public class ReimbursementListEntity {
}
