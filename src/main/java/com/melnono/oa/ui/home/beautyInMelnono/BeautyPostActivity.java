/*
 * Lets a user write a post of text and pictures and publish it. Pictures come from the camera or
 * from a multi-select album picker, both started by event-bus messages. They are added to the list
 * held by the picture adapter that BeautyPostAdapter exposes, and that list's size decides whether
 * the closeLl banner shows. A manager must also pick a venue, which arrives through the FIELD_DATA
 * or FIELD_DATA_INFO events and is kept in the value field and as areaTv's tag. The header's right
 * button checks the input and uploads any pictures first. It then copies their urls into the
 * request and sends it through addPost, which closes the screen and broadcasts REFRESH_BEAUTY_DATA
 * on success.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.NetworkUtil;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.BeautyPostAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.NewOaAddPicForBeautyAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.beans.FieldInfoBean;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNo1ReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.beautyInMelnono.viewHolder.CommonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyPresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.IAdministrativePresentationApplyContract;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyPresenter;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the view contract of AdministrativePresentationApplyPresenter to fill BaseActivity's type
 * parameters. The work of building, uploading and sending a post is done in this class's own
 * listeners.
 */
public class BeautyPostActivity extends BaseActivity<IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView, AdministrativePresentationApplyPresenter> implements IAdministrativePresentationApplyContract.IAdministrativePresentationApplyView {

    /**
     * Created in initViewBean. Every method that touches a view goes through it, so none of them
     * may run before initViewBean.
     */
    private CommonViewHolder commonViewHolder;
    /**
     * Kept from setHeadTitle so that errorPage can rewrite the header later. It is null until
     * then, which is why errorPage checks it.
     */
    private HeadTitleBuilder headTitleBuilder;
    private BeautyInMelnoNoService beautyInMelnoNoService;
    private BeautyPostAdapter beautyPostAdapter;
    /**
     * Fetched lazily from beautyPostAdapter by getNewOaComputerAddPicAdapter. The camera, album
     * and result paths use it without a null check, so they depend on that fetch having happened
     * first.
     */
    private NewOaAddPicForBeautyAdapter newOaComputerAddPicAdapter;
    private NewOaApplyService newOaApplyService;
    /**
     * Set by openCamera to the file the camera should write to, and read back in onActivityResult
     * for REQUEST_CAPTURE.
     */
    private File tempFile;

    /**
     * 已选图片的路径
     */
    private List<String> pathList = new ArrayList<>();
    private Intent intent;
    /**
     * Read from the "isManager" extra and false when the extra is absent. When true, the venue row
     * is shown and a venue must be chosen before posting.
     */
    private boolean isManager;
    /**
     * The chosen venue. It stays null until a FIELD_DATA or FIELD_DATA_INFO event arrives, and the
     * publish handler reads it only for managers.
     */
    private FieldInfoBean value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isManager is read before super.onCreate, so it is already set before any base-class
        // setup that runs inside that call.
        getIntentData();
        super.onCreate(savedInstanceState);
        // initControl uses commonViewHolder, which is assigned only in initViewBean, so it runs
        // after super.onCreate instead of before it.
        initControl();
    }

    private static final int REQUEST_CAPTURE = 1010; // 拍照requestCode
    private static final int REQUEST_PICK = 1011;

    /**
     * Fetches the picture adapter from beautyPostAdapter once and caches it. Each camera or album
     * event calls this before opening a picker, so later results find the adapter set.
     */
    private void getNewOaComputerAddPicAdapter() {
        if (newOaComputerAddPicAdapter == null) {
            newOaComputerAddPicAdapter = beautyPostAdapter.getNewOaComputerAddPicAdapter();
        }
    }

    private void getIntentData() {
        intent = getIntent();
        isManager = intent.getBooleanExtra("isManager", false);

    }

    private void initControl() {
        // The venue row is visible only for managers, which matches the publish check that demands
        // a venue only when isManager is true.
        if (isManager) {
            commonViewHolder.changdiLl.setVisibility(View.VISIBLE);
        } else {
            commonViewHolder.changdiLl.setVisibility(View.GONE);
        }
        beautyInMelnoNoService = new BeautyInMelnoNoService();

        // The banner starts hidden and is shown again only when two or more pictures are present
        // and the user has not dismissed it before.
        commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
        newOaApplyService = new NewOaApplyService();
        beautyPostAdapter = new BeautyPostAdapter(this);
        commonViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commonViewHolder.recyclerView.setAdapter(beautyPostAdapter);

        commonViewHolder.selectFieldLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeautyPostActivity.this, SelectFieldActivity.class);
                // Passes the current selection held as areaTv's tag, which is null until a venue
                // has been chosen.
                intent.putExtra("value", (Serializable) commonViewHolder.areaTv.getTag());
                startActivity(intent);
            }
        });
        // Each time the watcher calls back, the word-count label is replaced with the styled text
        // the watcher builds.
        new TextWatcherUtilsForObject().setListener(commonViewHolder.postEt, 500, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                commonViewHolder.wordCountTv.setText(spannableStringBuilder);
            }
        });
        commonViewHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                // Storing any non-empty "beauty_close" value keeps the banner hidden from then on,
                // because every show check requires the stored value to be the empty default.
                sharePreferenceUtil.putString("beauty_close", "1");


            }
        });

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Routes event-bus messages by their type string. Unknown types fall through with no
        // effect.
        switch (eventBusMsg.getTypeStr()) {
            case "GO_OUT_OPEN_CAMERA"://开启相机
                getNewOaComputerAddPicAdapter();
                openCamera();
                break;
            case "GO_OUT_OPEN_PHONE_ALBUM"://打开相册
                getNewOaComputerAddPicAdapter();
                openPhotoAlbum();
                break;
            case "REFRESH_PIC_DATA":
                // Here the threshold comes from the event's sign. A sign of 2 hides the banner,
                // while 3 or more shows it unless it was dismissed before.
                if (eventBusMsg.getSign() < 3) {
                    commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                } else {
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String value = sharePreferenceUtil.getStringValue("beauty_close", "");
                    if (value.equals("")) {
                        commonViewHolder.closeLl.setVisibility(View.VISIBLE);
                    } else {
                        commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                    }
                }
                break;

            case "FIELD_DATA":
                // The object is cast without checking, so a FIELD_DATA event must carry a
                // FieldInfoBean. It is stored both in value and as areaTv's tag, and the tag is
                // what the next SelectFieldActivity launch receives.
                value = (FieldInfoBean) eventBusMsg.getObject();
                commonViewHolder.areaTv.setTag(value);
                commonViewHolder.areaTv.setText(value.areaName);
                break;

            case "FIELD_DATA_INFO":
                // Turns the response's FieldData into a FieldInfoBean by copying the province,
                // city and district adcodes, the id and the name. No other FieldInfoBean field is
                // set here.
                BeautyInMelnoNoDataObjectResponse.FieldData tempValue = (BeautyInMelnoNoDataObjectResponse.FieldData) eventBusMsg.getObject();
                value = new FieldInfoBean();
                value.proCode = tempValue.province_adcode;
                value.cityCode = tempValue.city_adcode;
                value.districtCode = tempValue.district_adcode;
                value.areaId = tempValue.id;
                value.areaName = tempValue.name;
                commonViewHolder.areaTv.setTag(value);
                commonViewHolder.areaTv.setText(value.areaName);
                break;
        }
    }


    private void openCamera() {
        // The current time in milliseconds is used as the file name, so each shot gets its own
        // file under the "image" folder of external storage.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍取的照片保存到指定URI
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri imageUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // The photo arrives in onActivityResult under REQUEST_CAPTURE, which rebuilds its Uri from
        // tempFile.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        ThemeConfig themeConfig = builder.build();
        // Asks for at most nine minus the current count. For example, with 4 pictures already
        // added, up to 5 more can be picked.
        BJCommonImageCropHelper.openImageMulti(this, 9 - newOaComputerAddPicAdapter.getPicInfoList().size(), themeConfig, new BJCommonImageCropHelper.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> resultStringList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    resultStringList.add(photoInfo.getPhotoPath());
                }
                // The new paths go onto the end of the list returned by getPicInfoList, after the
                // existing ones, and that list is handed back through rechangePicInfo.
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.addAll(resultStringList);
                // Fewer than two pictures hides the banner. Two or more shows it only if
                // "beauty_close" is still the empty default.
                if (pathList.size() < 2) {
                    commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                } else {
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String value = sharePreferenceUtil.getStringValue("beauty_close", "");
                    if (value.equals("")) {
                        commonViewHolder.closeLl.setVisibility(View.VISIBLE);
                    } else {
                        commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                    }
                }
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);


            }

            @Override
            public void onHandlerFailure(String errorMsg) {
                ToastAlert.showShort(errorMsg);
            }
        });
    }

    @Override
    protected AdministrativePresentationApplyPresenter initPresenter() {
        return new AdministrativePresentationApplyPresenter(this);
    }

    /**
     * Replaces the form with the error panel showing msg, hides the retry control and resets the
     * header to a plain back button with no right action.
     */
    private void errorPage(String msg) {
        commonViewHolder.reUploadDataTv.setVisibility(View.INVISIBLE);
        commonViewHolder.approvalNeterrorTipsIv.setText(msg);
        commonViewHolder.netErrorFragment.setVisibility(View.VISIBLE);

        commonViewHolder.contentFragment.setVisibility(View.GONE);
        if (headTitleBuilder != null) {
            headTitleBuilder.setLeftText("返回").setMidtText("发起流程").setRightTextInVisibility();
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        commonViewHolder = new CommonViewHolder(rootView);
        return commonViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_beauty_post;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The right-hand button runs the whole publish flow: check the input, build the request,
        // upload the pictures if there are any, then call addPost.
        headTitleBuilder.setLeftText("取消").setMidtText("发帖").setRightText("发布").setRightTextViewViewListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Stays null when the adapter was never fetched. That happens when no camera or
                // album event has arrived, and the post is then treated as text only.
                List<String> picInfoList = null;
                if (newOaComputerAddPicAdapter != null) {
                    if (newOaComputerAddPicAdapter.getPicInfoList() != null) {
                        picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
                    }
                }
                // Rejects the post only when both the text is empty and there are no pictures, so
                // text alone or pictures alone are enough.
                if (!EditTextUtils.isHaveValueForEditText(commonViewHolder.postEt) && (picInfoList == null || picInfoList.size() == 0)) {
                    ToastAlert.show(BeautyPostActivity.this, "内容不能为空", 1000);
                    return;
                }
                // Only managers need a venue. For everyone else the location fields of the request
                // are left unset.
                if (isManager) {
                    if (value == null) {
                        ToastAlert.show(BeautyPostActivity.this, "请选择场地", 1000);
                        return;
                    }
                }


                final BeautyInMelnoNo1ReApply beautyInMelnoNoReApply = new BeautyInMelnoNo1ReApply();

                beautyInMelnoNoReApply.content = EditTextUtils.getHaveValueForEditText(commonViewHolder.postEt).value;
                if (isManager) {
                    beautyInMelnoNoReApply.proId = value.proCode;
                    beautyInMelnoNoReApply.proName = value.proName;
                    beautyInMelnoNoReApply.cityId = value.cityCode;
                    beautyInMelnoNoReApply.cityName = value.cityName;
                    beautyInMelnoNoReApply.districtId = value.districtCode;
                    beautyInMelnoNoReApply.districtName = value.districtName;
                    // Concatenating with an empty string turns the venue id into the string form
                    // the request expects.
                    beautyInMelnoNoReApply.areaId = "" + value.areaId;
                    beautyInMelnoNoReApply.areaName = value.areaName;
                }
                if (picInfoList != null && picInfoList.size() > 0) {
                    final List<NewOaEngravingStampReApply.PicInfo> uploadFiles = new ArrayList<>();
                    int picSize = picInfoList.size();

                    Map<String, String> picNamesMap = new HashMap<>();
                    for (String p : picInfoList) {
                        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                        // The file name sent with each picture is the last segment of its path.
                        // For example, "/a/image/123.jpg" gives "123.jpg".
                        String[] temp = p.split("/");
                        if (temp.length > 0) {
                            if (picNamesMap.get(p) != null) {
                                picInfo.name = picNamesMap.get(p);
                            } else {
                                picInfo.name = temp[temp.length - 1];
                            }
                        }
                        picInfo.url = p;
                        uploadFiles.add(picInfo);
                    }
                    List<Integer> picOffsetIndex = new ArrayList<>();
                    for (int i = 0; i < picSize; i++) {
                        String temp = picInfoList.get(i);
                        // Paths containing "http" are treated as remote and skipped. Only local
                        // files have their size checked against 10485760 bytes, which is 10 × 1024
                        // × 1024, or 10 MB.
                        if (!temp.contains("http")) {
                            //照片大小判定
                            if (FileUtil.isMoreThanManyBits(temp, 10485760L)) {
                                picOffsetIndex.add(i);
                            }
                        }
                    }
                    int size = picOffsetIndex.size();
                    if (size > 0) {
                        String str = "";
                        // Joins the zero-based positions of the oversized pictures with "、". For
                        // example, if the first and third pictures are too big, the message lists
                        // "0、2".
                        for (int j = 0; j < size; j++) {
                            if (j == 0) {
                                str = "" + picOffsetIndex.get(j);
                            } else {
                                str = str + "、" + picOffsetIndex.get(j);
                            }
                        }
                        // Nothing is sent in this case and no loading dialog was opened, so there
                        // is nothing to dismiss.
                        ToastAlert.showLong(BeautyPostActivity.this, "图片" + str + "超过了10MB");
                    } else {
                        if (uploadFiles.size() > 0) {
                            // The loading dialog opened here is closed by addPost on each of its
                            // outcomes, or by the upload-failure callback below.
                            showLoadingDialog();
                            //上传图片
                            NewOaEngravingStampApplyPresenter newOaEngravingStampApplyPresenter = new NewOaEngravingStampApplyPresenter(BeautyPostActivity.this);
                            newOaEngravingStampApplyPresenter.loadAndRequestForUpdatePics(uploadFiles, new NewOaEngravingStampApplyPresenter.ILoadImageListener() {
                                @Override
                                public void uploadImageSuccess() {
                                    int i = 0;
                                    // Copies urls in list order into photoOne through photoNine.
                                    // With three pictures only photoOne to photoThree are set, and
                                    // any entry past the ninth matches no case and is dropped.
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : uploadFiles) {
                                        switch (i) {
                                            case 0:
                                                beautyInMelnoNoReApply.photoOne = picInfo.url;
                                                break;
                                            case 1:
                                                beautyInMelnoNoReApply.photoTwo = picInfo.url;
                                                break;
                                            case 2:
                                                beautyInMelnoNoReApply.photoThree = picInfo.url;
                                                break;
                                            case 3:
                                                beautyInMelnoNoReApply.photoFour = picInfo.url;
                                                break;
                                            case 4:
                                                beautyInMelnoNoReApply.photoFive = picInfo.url;
                                                break;
                                            case 5:
                                                beautyInMelnoNoReApply.photoSix = picInfo.url;
                                                break;
                                            case 6:
                                                beautyInMelnoNoReApply.photoSeven = picInfo.url;
                                                break;
                                            case 7:
                                                beautyInMelnoNoReApply.photoEight = picInfo.url;
                                                break;
                                            case 8:
                                                beautyInMelnoNoReApply.photoNine = picInfo.url;
                                                break;
                                        }
                                        i++;
                                    }


                                    // The request is sent only after every upload has reported
                                    // success. Any upload failure stops the post at the callback
                                    // below.
                                    addPost(beautyInMelnoNoReApply);

                                }

                                @Override
                                public void uploadImageFailure() {
                                    dismissLoadingDialog();
                                    ToastAlert.showShortForNewOa("上传图片失败");
                                }
                            });
                        }
                    }
                } else {
                    // With no pictures there is nothing to upload, so the request goes straight to
                    // addPost under its own loading dialog.
                    showLoadingDialog();
                    addPost(beautyInMelnoNoReApply);
                }

            }
        });
    }

    /**
     * Sends the finished request. Each exit path dismisses the loading dialog that its caller
     * opened.
     */
    private void addPost(BeautyInMelnoNo1ReApply beautyInMelnoNoReApply) {
        // Without a network connection it fails at once, before the service is called.
        if (!NetworkUtil.isNetworkAvailable(BeautyPostActivity.this)) {
            dismissLoadingDialog();
            ToastAlert.show(this, "发布失败,请检查网络!", 5000);
            return;
        }
        beautyInMelnoNoService.addPost(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
                // On success the screen closes and REFRESH_BEAUTY_DATA is posted with no payload,
                // so that listeners can reload the post list.
                finish();
                ToastAlert.showShort("发布成功");
                EventBus.getDefault().post(new EventBusEntity("REFRESH_BEAUTY_DATA", null));

            }

            @Override
            public void getBeautyObjectFailure(String value) {
                dismissLoadingDialog();
                ToastAlert.show(BeautyPostActivity.this, "发布失败,请检查网络!", 5000);
            }
        }, beautyInMelnoNoReApply);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAPTURE: // 调用相机拍照
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    // The camera writes the photo to tempFile through EXTRA_OUTPUT, so the Uri is
                    // rebuilt from that file rather than read from data. tempFile must still hold
                    // the path set in openCamera; a screen recreated while the camera was open has
                    // none, and its result is skipped as a cancelled one.
                    uri = Uri.fromFile(tempFile);
                } else {
                    uri = null;
                }
                if (uri == null) {
                    return;
                }

                // The Uri is turned back into a file path because the picture adapter stores
                // paths, not Uris.
                String realFilePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                pathList.add(realFilePath);
                // Uses the same rule as the album path: a second picture is what first makes the
                // banner eligible to show.
                if (pathList.size() < 2) {
                    commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                } else {
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String value = sharePreferenceUtil.getStringValue("beauty_close", "");
                    if (value.equals("")) {
                        commonViewHolder.closeLl.setVisibility(View.VISIBLE);
                    } else {
                        commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                    }
                }
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);
                break;
            case REQUEST_PICK: // 选择图片
                // Any result but RESULT_OK leaves the picture list unchanged.
                if (resultCode == RESULT_OK) {
                    // A picked image comes back as the Uri in data; a missing Uri is treated as a
                    // cancelled pick below.
                    uri = data.getData();
                } else {
                    uri = null;
                }

                if (uri == null) {
                    return;
                }
                pathList = newOaComputerAddPicAdapter.getPicInfoList();
                String realFilePath1 = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                // Each result adds exactly one path to the end of the adapter's list, which is
                // then handed back through rechangePicInfo.
                pathList.add(realFilePath1);
                if (pathList.size() < 2) {
                    commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                } else {
                    SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
                    String value = sharePreferenceUtil.getStringValue("beauty_close", "");
                    if (value.equals("")) {
                        commonViewHolder.closeLl.setVisibility(View.VISIBLE);
                    } else {
                        commonViewHolder.closeLl.setVisibility(View.INVISIBLE);
                    }
                }
                newOaComputerAddPicAdapter.rechangePicInfo(pathList);

                break;

        }
    }
}
