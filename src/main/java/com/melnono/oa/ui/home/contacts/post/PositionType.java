/*
 * Integer codes that tag list items by level: grade system, position or person, each with a
 * separate selection-mode code.
 */
package com.melnono.oa.ui.home.contacts.post;

public class PositionType {
   public static final int GRADE_SYS =1;
   public static final int POSITION =2;
   public static final int PERSON = 3;

   public static final int GRADE_SYS_FORSELECT =11;
   public static final int POSITION_FORSELECT =22;
   public static final int PERSON_FORSELECT = 33;

}
