/*
 * Relays check-in requests from the view to one CheckInService and hands each result back to the
 * view. Every request method passes the service an anonymous listener whose success and failure
 * callbacks call the matching view method, so the results of one request never reach another
 * request's view methods. The only shared state is the service, created in the constructor, and
 * mView from BasePresenter, which each callback checks for null before use. The methods need no
 * call order between them.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.manage.service.impl.checkIn.CheckInService;
import com.melnono.oa.manage.service.impl.checkIn.IListDeptmentDetailListener;
import com.melnono.oa.manage.service.impl.checkIn.IListDeptmentListener;
import com.melnono.oa.manage.service.impl.checkIn.IObject1Listener;
import com.melnono.oa.manage.service.impl.checkIn.IObjectListener;
import com.melnono.oa.manage.service.impl.checkIn.IPointListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;

public class MobileClockPresenter extends BasePresenter<IMobileClock.IMobileClockView>
    implements IMobileClock.IMobileClockPresenter {

  /**
   * Assigned once in the constructor and shared by every request method; none of them checks it
   * for null, so they depend on construction having set it.
   */
  private CheckInService checkInService;

  public MobileClockPresenter(Activity activity) {
    super(activity);
    checkInService = new CheckInService();
  }

  @Override
  public void firstLevelDep() {
    // No id is passed here, while secondLevelDep and thirdLevelDep forward a pid after the
    // listener, so the service chooses which departments come first.
    checkInService.getFirstLevelDep(new IListDeptmentListener() {
      @Override
      public void getListDeptmentSuccess(DeptmentResponse deptmentResponse) {
        // The view may be null by the time the service calls back, so each callback skips the view
        // instead of throwing a NullPointerException.
        if (mView != null) {
          mView.getFirstLevelDepSuccess(deptmentResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.getFirstLevelDepFailure(errorMsg);
        }
      }
    });
  }

  @Override
  public void secondLevelDep(String pid) {
    // The listener is the first argument and pid the second; the same order holds for every
    // service call that takes a value.
    checkInService.getSecondLevelDep(new IListDeptmentListener() {
      @Override
      public void getListDeptmentSuccess(DeptmentResponse deptmentResponse) {
        if (mView != null) {
          mView.getSecondLevelDepSuccess(deptmentResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.getSecondLevelDepFailure(errorMsg);
        }
      }
    }, pid);
  }

  @Override
  public void thirdLevelDep(String pid) {
    checkInService.getThirdLevelDep(new IListDeptmentListener() {
      @Override
      public void getListDeptmentSuccess(DeptmentResponse deptmentResponse) {
        if (mView != null) {
          mView.getThirdLevelDepSuccess(deptmentResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.getThirdLevelDepFailure(errorMsg);
        }
      }
    }, pid);
  }

  @Override
  public void fourLevelDep(String pid) {

  }

  @Override
  public void searchDeptment(String key) {
    // The search key goes to the service unchanged, and both outcomes go to the search methods
    // rather than the level methods, so a search result never lands in a level list.
    checkInService.searchDeptment(new IListDeptmentListener() {
      @Override
      public void getListDeptmentSuccess(DeptmentResponse deptmentResponse) {
        if (mView != null) {
          mView.searchDeptmentSuccess(deptmentResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.searchDeptmentDepFailure(errorMsg);
        }
      }
    }, key);
  }

  @Override
  public void searchDeptmentDetails(String id) {
    // Uses the detail listener because the result is a DeptmentDetailResponse, not the list type
    // the department lookups return.
    checkInService.searchDeptmentDetails(new IListDeptmentDetailListener() {
      @Override
      public void getDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {
        if (mView != null) {
          mView.searchDeptmentDetailsSuccess(deptmentDetailResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.searchDeptmentDetailsFailure(errorMsg);
        }
      }
    }, id);
  }

  @Override
  public void addClockInPoints(PointsRequest pointsRequest) {
    // Add, edit and delete share IObjectListener: success hands the view the
    // ObjectDataStringResponse as received, and failure arrives only as a message string.
    checkInService.addClockInPoints(new IObjectListener() {
      @Override
      public void getDeptmentDetailsSuccess(ObjectDataStringResponse objectResponse) {
        if (mView != null) {
          mView.addClockInPointSuccess(objectResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.addClockInPointFailure(errorMsg);
        }
      }
    }, pointsRequest);
  }

  @Override
  public void editClockInPoints(PointsRequest pointsRequest) {
    checkInService.editClockInPoints(new IObjectListener() {
      @Override
      public void getDeptmentDetailsSuccess(ObjectDataStringResponse objectResponse) {
        if (mView != null) {
          mView.editClockInPointsSuccess(objectResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.editClockInPointsFailure(errorMsg);
        }
      }
    }, pointsRequest);
  }

  @Override
  public void delClockInPoints(PointsRequest pointsRequest) {
    checkInService.delClockInPoints(new IObjectListener() {
      @Override
      public void getDeptmentDetailsSuccess(ObjectDataStringResponse objectResponse) {
        if (mView != null) {
          mView.delClockInPointsSuccess(objectResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView != null) {
          mView.delClockInPointsFailure(errorMsg);
        }
      }
    }, pointsRequest);
  }

  @Override
  public void allClockInPoints() {
    // IPointListener reports failure as a NetError instead of a string, and it is passed to the
    // view whole so the view can read its details.
    checkInService.allClockInPoints(new IPointListener() {
      @Override
      public void getPointsResponseSuccess(PointsResponse pointsResponse) {
        if (mView != null) {
          mView.allClockInPointsSuccess(pointsResponse);
        }
      }

      @Override
      public void getPointsResponseFailure(NetError netError) {
        if (mView != null) {
          mView.allClockInPointsFailure(netError);
        }
      }
    });
  }

  @Override
  public void matchClockInPoints(PointsRequest pointsRequest) {
    // Takes the same PointsRequest type as the add, edit and delete calls, but its result comes
    // back as a PointsResponse through IPointListener.
    checkInService.matchClockInPoints(new IPointListener() {
      @Override
      public void getPointsResponseSuccess(PointsResponse pointsResponse) {
        if (mView != null) {
          mView.matchClockInPointsSuccess(pointsResponse);
        }
      }

      @Override
      public void getPointsResponseFailure(NetError netError) {
        if (mView != null) {
          mView.matchClockInPointsFailure(netError);
        }
      }
    }, pointsRequest);
  }

  @Override
  public void clockIn(final PointsRequest points) {

    // IObject1Listener has the same success type as IObjectListener but reports failure as a
    // NetError, which the view receives whole.
    checkInService.clockIn(new IObject1Listener() {
      @Override
      public void getDeptmentDetailsSuccess(ObjectDataStringResponse objectResponse) {
        if (mView != null) {
          mView.clockInSuccess(objectResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(NetError netError) {
        if (mView != null) {
          mView.clockInFailure(netError);
        }
      }
    },points);
  }

  @Override
  public void getMacList() {
    // The MAC list arrives in the same PointsResponse type that the clock-in point lookups use.
    checkInService.getMacList(new IPointListener() {
      @Override
      public void getPointsResponseSuccess(PointsResponse pointsResponse) {
        if (mView != null) {
          mView.getMacListSuccess(pointsResponse);
        }
      }

      @Override
      public void getPointsResponseFailure(NetError netError) {
        if (mView != null) {
          // Only the server message is taken from the NetError, so this view callback gets a
          // string, unlike the other IPointListener failures, which get the whole error.
          mView.getMacListFailure(netError.getmServerMessage());
        }
      }
    });
  }

  @Override
  public void isViewCollect() {
    // Takes no arguments; the result comes back as a string response through the same listener
    // type that add, edit and delete use.
    checkInService.isViewCollect(new IObjectListener() {
      @Override
      public void getDeptmentDetailsSuccess(ObjectDataStringResponse objectResponse) {
        if (mView!=null){
          mView.isViewCollectSuccess(objectResponse);
        }
      }

      @Override
      public void getListDeptmentFailure(String errorMsg) {
        if (mView!=null){
          mView.isViewCollectFailure(errorMsg);
        }
      }
    });
  }
}
