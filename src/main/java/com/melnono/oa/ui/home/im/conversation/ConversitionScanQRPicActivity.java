/*
 * Extends the RongIM picture pager so a long press on a picture offers to read a QR code in it and
 * to save the picture. For http pictures the bitmap is downloaded on an io thread, saved to the
 * gallery on the main thread, and the saved file is then decoded. Local pictures are decoded
 * straight from their file path. Either decode outcome opens a bottom popup, and its scan button
 * is shown only after a successful decode. A scanned http or https link opens VideoListActivity;
 * any other text is parsed as JSON group data and used to join and open that group chat.
 */
package com.melnono.oa.ui.home.im.conversation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.ImagePathUtil;
import com.melnono.oa.common.utils.QRCodeUtils;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.entity.im.entity.QRGroupInfoEntity;
import com.melnono.oa.manage.service.impl.im.group.entergroupbyrq.EnterGroupByQqService;
import com.melnono.oa.manage.service.impl.im.group.entergroupbyrq.IEnterGroupByQqListener;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.popwindow.CustomPopWindow;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imlib.model.Conversation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConversitionScanQRPicActivity extends PicturePagerActivity {
    /**
     * Holds the text of the last successful decode and is read by the scan button; a later failed
     * decode does not clear it.
     */
    private String qrMessage;
    private String urlPath;

    private CustomPopWindow customPopWindow;
    /**
     * Bitmap downloaded for an http picture, kept for the save button.
     */
    private Bitmap bitmapTemp;
    private Observer<String> observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onPictureLongClick(View v, Uri thumbUri, final Uri largeImageUri) {
        try {
            urlPath = largeImageUri.toString();
            // Only URIs that begin with "http" are downloaded, and that prefix covers https as
            // well.
            if (urlPath.startsWith("http")) {
                // The observable emits no value: it downloads into bitmapTemp and completes, so
                // the follow-up work sits in onComplete.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                        bitmapTemp = returnBitMap(urlPath);
                        observableEmitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(String s) {
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {
                                // returnBitMap returns null when the download fails, and then no
                                // popup appears at all.
                                if(bitmapTemp != null) {
                                    // The QR decoder is handed a file path, so the bitmap is
                                    // written to the gallery first and the returned path is
                                    // decoded; a failed save shows nothing.
                                    ShotRecyclerViewUtils.saveImageToGallery(ConversitionScanQRPicActivity.this, bitmapTemp, new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
                                        @Override
                                        public void saveSuccess(String filePath) {
                                            QRCodeUtils.analyzeBitmap(filePath, new CodeUtils.AnalyzeCallback() {
                                                @Override
                                                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                                    qrMessage = result;
                                                    handleScan(true);
                                                }

                                                @Override
                                                public void onAnalyzeFailed() {
                                                    handleScan(false);
                                                }
                                            });
                                        }

                                        @Override
                                        public void saveFailure() {
                                        }
                                    });
                                }
                            }
                        });
            } else {
                // This path clears bitmapTemp, so no bitmap from an earlier picture remains.
                bitmapTemp = null;
                // Local URIs are mapped to an absolute file path for the decoder; an exception in
                // here is caught below and only logged.
                CodeUtils.analyzeBitmap(ImagePathUtil.getImageAbsolutePath(this, largeImageUri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        qrMessage = result;
                        handleScan(true);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        handleScan(false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true reports the long press as handled, even while the download is still
        // running.
        return true;
    }

    /**
     * Despite its name, isShowBtn2 toggles popWindowBtn1, the scan button; popWindowBtn2 is always
     * hidden.
     */
    private void handleScan(boolean isShowBtn2) {
        // Each call inflates a new content view and builds a new popup, and customPopWindow always
        // refers to the newest one.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_head_icon, null, false);
        Button popWindowBtn2 = contentView.findViewById(R.id.popwindow_2_btn);
        popWindowBtn2.setVisibility(View.GONE);
        Button popWindowBtn1 = contentView.findViewById(R.id.popwindow_1_btn);
        // The first label reads "recognize the QR code in the picture" and the third reads "save
        // picture".
        popWindowBtn1.setText("识别图中二维码");
        Button popWindowBtn3 = contentView.findViewById(R.id.popwindow_3_btn);
        popWindowBtn3.setText("保存图片");
        if (isShowBtn2) {
            popWindowBtn1.setVisibility(View.VISIBLE);
        } else {
            popWindowBtn1.setVisibility(View.GONE);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true) //弹出PopWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) // 控制亮度
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create();
        customPopWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10000);
        handlePopWindow(contentView);
    }

    private void handlePopWindow(View contentView) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, cancel included, dismisses the popup first; cancel has no case
                // below, so that is all it does.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.popwindow_1_btn:
                        try {
                            if(!TextUtils.isEmpty(qrMessage) && (qrMessage.startsWith("http://") || qrMessage.startsWith("https://"))) {
                                Intent intent1 = new Intent(ConversitionScanQRPicActivity.this, VideoListActivity.class);
                                intent1.putExtra("url",qrMessage);
                                intent1.putExtra("title",qrMessage);
                                startActivity(intent1);
                                finish();
                            } else {
                                // Text that is not valid JSON for QRGroupInfoEntity throws here
                                // and goes to the catch below. An empty text makes Gson return
                                // null, and the field access that follows throws into the same
                                // catch.
                                final QRGroupInfoEntity qrGroupInfoEntity = new GsonBuilder().create().fromJson(qrMessage, QRGroupInfoEntity.class);
                                // Joins by the scanned qrcodeId. On success the group conversation
                                // opens by groupId, with the returned string passed as its title.
                                EnterGroupByQqService.scanQRGroup( qrGroupInfoEntity.qrcodeId, new IEnterGroupByQqListener() {
                                    @Override
                                    public void success(String str) {
                                        RongIM.getInstance().startConversation(ConversitionScanQRPicActivity.this, Conversation.ConversationType.GROUP,String.valueOf( qrGroupInfoEntity.groupId), str);
                                        finish();
                                    }

                                    @Override
                                    public void failure(String string) {
                                        // Either dialog button closes the activity, so a failed
                                        // join always leaves this screen after showing the
                                        // message.
                                        AlertDialogUtils.showAlertDialog(ConversitionScanQRPicActivity.this, string, new AlertDialogUtils.AlerDialogListener() {
                                            @Override
                                            public void pressCommit() {
                                                finish();
                                            }

                                            @Override
                                            public void pressCancel() {
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in the scan branch shows the decoded text itself, so a
                            // code that is neither a link nor valid group data is still displayed.
                            AlertDialogUtils.showAlertDialog(ConversitionScanQRPicActivity.this, qrMessage, new AlertDialogUtils.AlerDialogListener() {
                                @Override
                                public void pressCommit() {
                                    finish();
                                }

                                @Override
                                public void pressCancel() {
                                    finish();
                                }
                            });
                        }
                        break;
                    case R.id.popwindow_3_btn:
                        // For local pictures bitmapTemp stays null, so this button does nothing
                        // there.
                        if (null != bitmapTemp) {
                            ShotRecyclerViewUtils.saveImageToGallery(ConversitionScanQRPicActivity.this, bitmapTemp, new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
                                @Override
                                public void saveSuccess(String filePath) {
                                    ToastAlert.showShort("保存文件成功");
                                }

                                @Override
                                public void saveFailure() {
                                    ToastAlert.showShort("保存文件失败");
                                }
                            });
                        }
                        break;
                }
            }
        };
        contentView.findViewById(R.id.popwindow_1_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.popwindow_3_btn).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.btn_camera_pop_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Downloads and decodes synchronously, so it must run off the main thread, where Android
     * forbids network access. It returns null on any exception or when the data can't be decoded
     * as an image, and callers must check for null.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
