/*
 * An empty Serializable class with no fields or methods.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;

public class PageDto2 implements Serializable{
}
