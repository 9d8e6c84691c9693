/*
 * Adds nothing, and reuses the fields and parsing of FollowDataResponse under another type name.
 */
package com.melnono.oa.manage.entity.response;

public class StaffListResponse extends FollowDataResponse {
}
