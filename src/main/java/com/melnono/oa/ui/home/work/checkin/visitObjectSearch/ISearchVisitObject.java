/*
 * Groups the empty View and Presenter interfaces for the visit-object search screen.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectSearch;

public class ISearchVisitObject {

    interface View {

    }

    interface Presenter {

    }
}
