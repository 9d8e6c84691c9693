/*
 * Serializable holder for three text fields: title, content and problem.
 */
package com.melnono.oa.manage.provider.entity;

import java.io.Serializable;

public class CustomMessageEntity implements Serializable {
    public String title;
    public String content;
    public String problem;
}
