/*
 * Empty interfaces used as the view and presenter type parameters of the guide activity.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

public class INewsFunctionGuideContract {
    interface View{

        }
    interface Presenter{

    }
}
