/*
 * Carries each view request to NewOaApplyService and hands the result back to the view. Every
 * failure passes through ErrorUtils.isNeedViewRealErrorMsg before its server message is shown.
 * Submitting an application takes two steps. First, local attachment images are uploaded one task
 * at a time on a single worker thread, and their paths are replaced by the returned URLs. Only
 * when the count of finished images reaches the counted total is the application sent. The
 * counters uploadPicCount and successCount are shared by createAndCommitData and updatePics, and
 * commitRound ties upload callbacks to the submission that started them.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomWithSeal;
import com.melnono.oa.manage.service.impl.newoa.INewOaPersonalStampDetails;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaSealCase;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOaPersonalStampApplyPresenter extends BasePresenter<INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView>
        implements INewOaPersonalStampApplyContract.INewOaPersonalStampApplyPresenter {
  private NewOaApplyService newOaApplyService;
  /**
   * One worker thread, so upload tasks from every call start one after another in the order they
   * were queued.
   */
  private ExecutorService executorService = Executors.newSingleThreadExecutor();
  private int loadNum = 0;

  private List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfosUpload = new ArrayList<>();
  /**
   * Total images expected and images finished so far. createAndCommitData zeroes both before
   * counting, while updatePics adds to whatever values they already hold.
   */
  int uploadPicCount = 0;
  int successCount = 0;
  /**
   * Raised on every createAndCommitData call. Upload successes whose captured round is older are
   * dropped, so a late image from an earlier submission cannot complete the count of a newer one.
   */
  private int commitRound = 0;//当前提交的轮次

  public NewOaPersonalStampApplyPresenter(Activity activity) {
    super(activity);
    newOaApplyService = new NewOaApplyService();
  }

  @Override
  public void getInitData() {
    newOaApplyService.getSealCaseData(new INewOaSealCase() {
      @Override
      public void success(NewOaSealCase object) {
        mView.getInitDataSuccess(object);
      }

      @Override
      public void failure(NetError netError) {
        netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
        mView.getInitDataFailure(netError.getmServerMessage());
      }
    });
  }

  @Override
  public void getInitUserData() {
    newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
      @Override
      public void success(UserInfoDto object) {
        mView.getInitUserDataSuccess(object);
      }

      @Override
      public void failure(NetError netError) {
        netError = ErrorUtils.isNeedViewRealErrorMsg(netError);

        mView.getInitUserDataFailure(netError.getmServerMessage());
      }
    });
  }

  @Override
  public void createAndCommitData(NewOaPersonalUseSealCommitReApply newOaPersonalUseSealCommitReApply,
                                  boolean isV4) {
    // sealFileDetails must not be null, since both loops iterate it directly.
    List<NewOaPersonalUseSealCommitReApply.SealFileDetail> sealFileDetails =
            newOaPersonalUseSealCommitReApply.sealFileDetails;
    final int round = ++commitRound;
    uploadPicCount = 0;
    successCount = 0;
    // Counts every attachment, remote and empty ones included, because loadImage reports those as
    // finished too. Details with 2 and 3 attachments give a total of 5, and the fifth success
    // sends the application. If every list is null or empty, no callback arrives and nothing is
    // sent.
    for (NewOaPersonalUseSealCommitReApply.SealFileDetail yunPanFileList : sealFileDetails) {

      List<NewOaPersonalUseSealCommitReApply.PicInfo> attachmentList =
              yunPanFileList.attachmentList;
      if (attachmentList != null) {
        uploadPicCount = uploadPicCount + attachmentList.size();
      }
    }
    //所有图片
    for (NewOaPersonalUseSealCommitReApply.SealFileDetail yunPanFileList : sealFileDetails) {
      loadImage(yunPanFileList.attachmentList, new ILoadImageListener() {
        @Override
        public void uploadImageSuccess() {
          if (round != commitRound) {
            return;
          }
          successCount++;
          //上传次数等于上传总量
          if (successCount == uploadPicCount) {
            // Runs once, on the last success. By now each uploaded picture's url holds the server
            // URL, and any picture whose url is a key in historyMap takes its name from there. Any
            // exception in this lookup, such as a null historyMap, is swallowed, and that list's
            // remaining names are left as they were.
            for (NewOaPersonalUseSealCommitReApply.SealFileDetail yunPanFile : sealFileDetails) {
              List<NewOaPersonalUseSealCommitReApply.PicInfo> attachmentList1 = yunPanFile.attachmentList;
              if (attachmentList1 != null) {
                try {
                  for (NewOaPersonalUseSealCommitReApply.PicInfo pic : attachmentList1) {
                    if (newOaPersonalUseSealCommitReApply.historyMap.get(pic.url) != null) {
                      pic.name = newOaPersonalUseSealCommitReApply.historyMap.get(pic.url);
                    }
                  }
                } catch (Exception e) {
                }
              }
            }
            // isV4 true sends through the V5 commit endpoint, otherwise through the older one;
            // both report to the same view callbacks.
            if (isV4) {
              newOaApplyService.createPersonalUseSealV5CommitData(new INewOaCustomWithSeal() {
                @Override
                public void success(NewOaEngravingDataResponse object) {
                  mView.createAndCommitDataSuccess(object);
                }

                @Override
                public void failure(NetError netError) {
                  netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                  mView.createAndCommitDataFailure(netError.getmServerMessage());
                }
              }, newOaPersonalUseSealCommitReApply);
            } else {
              newOaApplyService.createPersonalStampAndCommitData(new INewOaCustomWithSeal() {
                @Override
                public void success(NewOaEngravingDataResponse object) {
                  mView.createAndCommitDataSuccess(object);
                }

                @Override
                public void failure(NetError netError) {
                  netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                  mView.createAndCommitDataFailure(netError.getmServerMessage());
                }
              }, newOaPersonalUseSealCommitReApply);
            }

          }
        }

        @Override
        public void uploadImageFailure() {
          mView.createAndCommitDataFailure("图片上传失败，请重试");
        }
      });
    }
  }


  /**
   * Uploads string paths grouped by key and calls the given listener's success once, when
   * successCount reaches uploadPicCount. Every failed image calls both the listener's failure and
   * the view's failure. The lists in listMap are changed in place, with each uploaded path
   * replaced by its URL at the same index.
   */
  public void updatePics(Map<Integer, List<String>> listMap, ILoadImageListener iLoadImageListener) {
    for (Integer integer : listMap.keySet()) {

      if (listMap.get(integer) != null) {
        uploadPicCount = uploadPicCount + listMap.get(integer).size();
      }
    }
    for (Integer integer : listMap.keySet()) {
      loadImageWithStrings(listMap.get(integer), new ILoadImageListener() {
        @Override
        public void uploadImageSuccess() {
          successCount++;
          //上传次数等于上传总量
          if (successCount == uploadPicCount) {
            iLoadImageListener.uploadImageSuccess();
          }
        }

        @Override
        public void uploadImageFailure() {
          iLoadImageListener.uploadImageFailure();
          mView.createAndCommitDataFailure("图片上传失败，请重试");
        }
      });
    }
  }

  @Override
  public void getDetailsData(NewOaPersonalUseSealCommitReApply.UseSealPersonalApply applyId, boolean isV4) {
    // isV4 picks the V5 details endpoint or the older one; both answer through
    // getDetailsDataSuccess and getDetailsDataFailure.
    if (isV4) {
      newOaApplyService.getPersonalUseSealV5Data(new INewOaPersonalStampDetails() {
        @Override
        public void success(NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse) {
          mView.getDetailsDataSuccess(newOaSingleStampDetailsResponse);
        }

        @Override
        public void failure(NetError netError) {
          netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
          mView.getDetailsDataFailure(netError.getmServerMessage());
        }
      }, applyId);
    } else {
      newOaApplyService.getDetailsData(new INewOaPersonalStampDetails() {
        @Override
        public void success(NewOaSingleStampDetailsResponse newOaSingleStampDetailsResponse) {

          mView.getDetailsDataSuccess(newOaSingleStampDetailsResponse);
        }

        @Override
        public void failure(NetError netError) {
          netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
          mView.getDetailsDataFailure(netError.getmServerMessage());
        }
      }, applyId);
    }
  }

  @Override
  public void submissionMsg(SendMsgReq sendMsgReq) {
    // No listener is passed, so the view learns nothing of the outcome.
    newOaApplyService.sendMsg(sendMsgReq);
  }

  @Override
  public void getBelongInitData() {
    // Answers through the overloaded success callback for the business user response and through
    // the same failure callback as getInitData.
    newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
      @Override
      public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
        mView.getInitDataSuccess(newOaBusinessUserDataResponse);
      }

      @Override
      public void failure(NetError netError) {
        netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
        mView.getInitDataFailure(netError.getmServerMessage());
      }
    });
  }

  private void loadImage(List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfos,
                         ILoadImageListener iLoadImageListener) {

    // A null or empty list does nothing and produces no callbacks. Callers count such lists as
    // zero images, so the totals still match.
    if (picInfos != null && picInfos.size() != 0) {
      int length = picInfos.size();

      for (int i = 0; i < length; i++) {
        NewOaPersonalUseSealCommitReApply.PicInfo picInfo = picInfos.get(i);
        String picUrl = picInfo.url;

        // Local files are uploaded; empty or remote URLs count as done
        if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
          // Each local file gets its own one-element list and its own upload call; the path is
          // added inside the task, on the worker thread.
          List<String> urls = new ArrayList<>();
          executorService.execute(() -> {
            urls.add(picUrl);
            new ImgUploadService(mActivity.getApplicationContext()).uploadImage(urls, new IImageUploadService() {
              @Override
              public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                // Overwrites the url of the caller's PicInfo object, which is how
                // createAndCommitData sees server URLs in sealFileDetails before it submits.
                picInfo.url = uploadImageItem.url;
                if (iLoadImageListener != null) {
                  iLoadImageListener.uploadImageSuccess();
                }
              }

              @Override
              public void uploadFailure() {
                if (iLoadImageListener != null) {
                  iLoadImageListener.uploadImageFailure();
                }
              }
            });
          });
        } else if (iLoadImageListener != null) {
          // Skipped pictures report success right away on the calling thread, possibly before
          // queued uploads finish, and they still count toward the total.
          iLoadImageListener.uploadImageSuccess();
        }
      }
    }
  }

  String picInfo;

  private void loadImageWithStrings(List<String> picInfos,
                                    ILoadImageListener iLoadImageListener) {

    if (picInfos != null && picInfos.size() != 0) {
      int length = picInfos.size();

      for (int i = 0; i < length; i++) {
        String picUrl = picInfos.get(i);
        picInfo = picUrl;

        // Same local-versus-remote test as loadImage: any path containing http, https included, is
        // treated as already uploaded.
        if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
          List<String> urls = new ArrayList<>();
          int finalI = i;
          executorService.execute(() -> {
            urls.add(picUrl);
            new ImgUploadService(mActivity.getApplicationContext()).uploadImage(urls, new IImageUploadService() {
              @Override
              public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                // Replace the local path with the uploaded URL at the same index
                int position = uploadImageItem.position;
                picInfos.remove(position);
                picInfos.add(position, uploadImageItem.url);
                if (iLoadImageListener != null) {
                  iLoadImageListener.uploadImageSuccess();
                }
              }

              @Override
              public void uploadFailure() {
                if (iLoadImageListener != null) {
                  iLoadImageListener.uploadImageFailure();
                }
              }
            }, finalI);
          });
        } else if (iLoadImageListener != null) {
          iLoadImageListener.uploadImageSuccess();
        }
      }
    }
  }

  /**
   * Reports per image: success once for each image that uploads or is skipped, failure once for
   * each upload that fails.
   */
  public interface ILoadImageListener {
    void uploadImageSuccess();

    void uploadImageFailure();
  }
}
