/*
 * Edits a list of electronic-invoice rows handed in by the caller, each row with its own pictures.
 * Pictures are tracked in integerListMap, keyed by row index. Event-bus messages from a row's
 * picture adapter record which row is active, then open the album or camera or resync after a
 * delete. Album and camera results go back into that adapter's list and into the map under the
 * recorded row. On confirm, every row is checked, all pictures are uploaded, paths become
 * attachments, the rows are posted on the event bus and the screen closes.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.electronicinvoice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.ThemeConfig;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter1;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalStampApplyPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ElectronicInvoiceActivity extends BaseActivity<IElectronicInvoiceContract.View, ElectronicInvoicePresenter> implements IElectronicInvoiceContract.View {

    private ElectronicInvoiceViewholder electronicInvoiceViewholder;

    private ElectronicInvoiceAdapter electronicInvoiceAdapter;

    /**
     * Working list; it is assigned the very list object returned by the row adapter's
     * getPicInfoList and then appended to, so it does not hold a separate copy.
     */
    private List<String> pathList = new ArrayList<>();

    /**
     * Row index to picture paths. ElectronicInvoiceAdapter is given this map, and it must be
     * handed the map again whenever the field is replaced, as deleteAction does.
     */
    private Map<Integer, List<String>> integerListMap = new HashMap<>();

    /**
     * Row index taken from the last event's sign, stored before the album or camera opens and read
     * when the result returns; -1 until the first event.
     */
    private int position = -1;

    /**
     * Picture adapter of the row that sent the last event, read from the static
     * NewOaAddPicAdapter1.newOaAddPicAdapter at that moment.
     */
    private NewOaAddPicAdapter1 newOaAddPicAdapter;


    /**
     * Request code for the camera intent, matched in onActivityResult to route the captured file.
     */
    private final static int REQUEST_CAPTURE = 1010;

    private final static int REQUEST_PICK = 1011;


    // 调用杂项－拍照
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl reads electronicInvoiceViewholder, which only initViewBean assigns, so that
        // assignment must already have happened inside super.onCreate.
        initControl();
    }

    private void initControl() {
        // The layout is shared with the loan write-off screen (see setLayoutResouceID), and the
        // total-amount row is hidden here.
        electronicInvoiceViewholder.sumAmountLl.setVisibility(View.GONE);

        electronicInvoiceAdapter = new ElectronicInvoiceAdapter(this, electronicInvoiceViewholder.recyclerView);

        // The adapter holds the same map instance as the field, so later puts into the map reach
        // it without a re-set.
        electronicInvoiceAdapter.setIntegerListMap(integerListMap);

        electronicInvoiceAdapter.setActionListener(new ElectronicInvoiceAdapter.ActionListener() {
            @Override
            public void deleteAction(int position) {
                // Drops the deleted row's pictures, then shifts every later key down by one so
                // keys keep matching row indices.
                if (integerListMap.get(position) != null) {
                    integerListMap.remove(position);
                }
                // Example: keys {0,1,2} and position 1 give a new map {0: old 0, 1: old 2}; the
                // key equal to position is left out.
                Map<Integer, List<String>> n = new HashMap<>();
                for (Integer integer : integerListMap.keySet()) {
                    if (integer > position) {
                        n.put(integer - 1, integerListMap.get(integer));
                    } else if (integer < position) {
                        n.put(integer, integerListMap.get(integer));
                    }
                }

                // The field now points at a new map, so the adapter must be given it on the next
                // line or it keeps the stale one.
                integerListMap = n;

                electronicInvoiceAdapter.setIntegerListMap(integerListMap);
            }
        });

        electronicInvoiceViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        electronicInvoiceViewholder.recyclerView.setAdapter(electronicInvoiceAdapter);

        // The caller must put an ElectronicInvoiceUiLogicCollectionEntity under "value"; only its
        // list may be null, in which case setData is skipped.
        ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity = (ElectronicInvoiceUiLogicCollectionEntity) getIntent().getSerializableExtra("value");

        List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicEntities = electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList;

        if (electronicInvoiceUiLogicEntities != null) {
            electronicInvoiceAdapter.setData(electronicInvoiceUiLogicEntities);
        }
    }

    @Override
    protected ElectronicInvoicePresenter initPresenter() {
        // This screen keeps no presenter of its own; the upload in the confirm handler creates a
        // NewOaPersonalStampApplyPresenter instead.
        return null;
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        String type = eventBusMsg.getTypeStr();

        // In each case the row index (sign) and that row's picture adapter are captured first,
        // because the album, camera and result handlers use them afterwards; the static field of
        // NewOaAddPicAdapter is cleared each time.
        switch (type) {
            case "GO_OUT_OPEN_PHONE_ALBUM":
                position = eventBusMsg.getSign();
                newOaAddPicAdapter = NewOaAddPicAdapter1.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openPhotoAlbum();
                break;

            case "GO_OUT_OPEN_CAMERA":
                position = eventBusMsg.getSign();
                newOaAddPicAdapter = NewOaAddPicAdapter1.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;
                openCamera();
                break;

            case "DELETE_ICON":
                position = eventBusMsg.getSign();
                newOaAddPicAdapter = NewOaAddPicAdapter1.newOaAddPicAdapter;
                NewOaAddPicAdapter.newOaAddPicAdapter = null;

                // Stores the row adapter's current list under the row after a delete, so the map
                // and the on-screen pictures agree.
                integerListMap.put(position, newOaAddPicAdapter.getPicInfoList());
                electronicInvoiceAdapter.setIntegerListMap(integerListMap);

                break;
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_cancelafterverificationforborrow;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        this.electronicInvoiceViewholder = new ElectronicInvoiceViewholder(rootView);
        return electronicInvoiceViewholder;
    }

    private void openCamera() {
        // The target file is named by the current time in milliseconds; tempFile is kept so that
        // onActivityResult can find the photo.
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melnono.oa.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openPhotoAlbum() {
        ThemeConfig.Builder builder = new ThemeConfig.Builder();
        //设置主色调
        builder.setMainElementsColor(ContextCompat.getColor(this, R.color.live_blue));
        List<String> picInfoList = newOaAddPicAdapter.getPicInfoList();
        // Caps a row at 20 pictures in total; for example, 5 existing pictures allow up to 15 more
        // to be picked.
        BJCommonImageCropHelper.openImageMulti(this, 20 - picInfoList.size(), builder.build(), new BJCommonImageCropHelper.OnHandlerResultCallback() {

            @Override
            public void onHandlerSuccess(List<PhotoInfo> resultList) {
                List<String> stringList = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    stringList.add(photoInfo.getPhotoPath());
                }
                // pathList becomes the same object as picInfoList, so the additions land in that
                // list and the map stores that object under the row.
                pathList = picInfoList;
                pathList.addAll(stringList);
                newOaAddPicAdapter.rechangePicInfo(pathList);

                integerListMap.put(position, pathList);

                electronicInvoiceAdapter.setIntegerListMap(integerListMap);
            }

            @Override
            public void onHandlerFailure(String message) {
                ToastAlert.showShort(message);
            }
        });

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("电子发票")
                .setRightText("确定")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks rows in order and stops at the first problem, showing a toast
                        // with the 1-based row number.
                        List<ElectronicInvoiceUiLogicEntity> electronicInvoiceUiLogicEntities = electronicInvoiceAdapter.getElectronicInvoiceUiLogicEntityList();

                        final int size = electronicInvoiceUiLogicEntities.size();

                        if (size > 0) {
                            int i = 0;
                            for (; i < size; i++) {
                                ElectronicInvoiceUiLogicEntity invoiceUiLogic = electronicInvoiceUiLogicEntities.get(i);
                                // Checks run in this order: type is set, invoice code is present
                                // for type "普通", invoice number is present, number length is
                                // limited for type "全电子", and at least one picture exists.
                                if (invoiceUiLogic.type == null || "".equals(invoiceUiLogic.type)) {
                                    ToastAlert.showShortForNewOa("电子发票" + (i + 1) + ",请选择类型");
                                    return;
                                }

                                if (invoiceUiLogic.type.equals("普通")) {
                                    if (invoiceUiLogic.invoiceCode == null || "".equals(invoiceUiLogic.invoiceCode)) {
                                        ToastAlert.showShortForNewOa("电子发票" + (i + 1) + ",请输入发票代码");
                                        return;
                                    }
                                }

                                if (invoiceUiLogic.invoiceNo == null || "".equals(invoiceUiLogic.invoiceNo)) {
                                    ToastAlert.showShortForNewOa("电子发票" + (i + 1) + ",请输入发票号");
                                    return;
                                }

                                if (invoiceUiLogic.type.equals("全电子")) {
                                    // Only numbers longer than 20 characters are rejected; for
                                    // example, 21 characters fail and 20 pass.
                                    if (invoiceUiLogic.invoiceNo.length() > 20) {
                                        ToastAlert.showShortForNewOa("电子发票" + (i + 1) + ",发票号长度应为20");
                                        return;
                                    }
                                }

                                // Every row must have a key in the map with a non-empty list
                                // under it to pass.
                                if (integerListMap.get(i) != null && !integerListMap.get(i).isEmpty()) {
                                    continue;
                                } else {
                                    ToastAlert.showShortForNewOa("电子发票" + (i + 1) + ",请上传附件");
                                    return;
                                }
                            }

                        }

                        // Wraps the same list the adapter returned, so attachments set on its rows
                        // after the upload show up in the posted entity.
                        final ElectronicInvoiceUiLogicCollectionEntity electronicInvoiceUiLogicCollectionEntity = new ElectronicInvoiceUiLogicCollectionEntity();
                        electronicInvoiceUiLogicCollectionEntity.electronicInvoiceUiLogicEntityList = electronicInvoiceUiLogicEntities;

                        showLoadingDialog();

                        NewOaPersonalStampApplyPresenter newOaPersonalStampApplyPresenter = new NewOaPersonalStampApplyPresenter(ElectronicInvoiceActivity.this);
                        // Uploads all pictures in the map; rows are changed and posted only after
                        // success.
                        newOaPersonalStampApplyPresenter.updatePics(integerListMap, new NewOaPersonalStampApplyPresenter.ILoadImageListener() {
                            @Override
                            public void uploadImageSuccess() {

                                ElectronicInvoiceActivity.this.dismissLoadingDialog();
                                int i = 0;

                                for (; i < size; i++) {

                                    ElectronicInvoiceUiLogicEntity invoiceUiLogic = electronicInvoiceUiLogicEntities.get(i);
                                    // Every index below size was checked above to have a non-empty
                                    // list, so pics is set for each row reached here.
                                    List<String> pics = integerListMap.get(i);

                                    List<ElectronicInvoiceUiLogicEntity.Attachment> attachments = new ArrayList<>();
                                    for (String pic : pics) {
                                        ElectronicInvoiceUiLogicEntity.Attachment attachment = new ElectronicInvoiceUiLogicEntity.Attachment();
                                        // The attachment name is the last path segment, e.g.
                                        // "dir/img.jpg" gives "img.jpg"; a string with no slash is
                                        // used whole.
                                        String[] array = pic.split("/");
                                        if (array.length > 0) {
                                            attachment.name = array[array.length - 1];
                                        }
                                        attachment.url = pic;
                                        attachments.add(attachment);
                                    }

                                    invoiceUiLogic.invoiceAttachments = attachments;

                                }

                                // Hands the edited rows back to whichever subscriber matches this
                                // type string, then closes the screen.
                                EventBus.getDefault().post(new EventBusEntity(
                                        "URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION", electronicInvoiceUiLogicCollectionEntity));

                                ElectronicInvoiceActivity.this.finish();
                            }

                            @Override
                            public void uploadImageFailure() {
                                // On failure only the dialog is dismissed; the screen and its data
                                // stay, so confirm can be tapped again.
                                ElectronicInvoiceActivity.this.dismissLoadingDialog();
                            }
                        });

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        String realPath = null;

        switch (requestCode) {
            case REQUEST_CAPTURE: //调用系统相机返回

                // Uses the file made in openCamera; the photo's real path is appended to the
                // active row's adapter list and stored in the map under position.
                if (resultCode == Activity.RESULT_OK && tempFile != null) {
                    uri = Uri.fromFile(tempFile);
                    if (uri == null) {
                        return;
                    }
                    realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    pathList = newOaAddPicAdapter.getPicInfoList();
                    pathList.add(realPath);
                    newOaAddPicAdapter.rechangePicInfo(pathList);

                    integerListMap.put(position, pathList);

                    electronicInvoiceAdapter.setIntegerListMap(integerListMap);
                }
                break;
            case REQUEST_PICK:
                // data is read only for RESULT_OK; otherwise uri stays null and the method returns
                // without touching the lists.
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                if (uri == null) {
                    return;
                }
                // Same update as the camera branch: append the path to the row adapter's list,
                // refresh it, and record it under position.
                pathList = newOaAddPicAdapter.getPicInfoList();
                realPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                pathList.add(realPath);
                newOaAddPicAdapter.rechangePicInfo(pathList);

                integerListMap.put(position, pathList);

                electronicInvoiceAdapter.setIntegerListMap(integerListMap);
                break;
        }
    }
}
