/*
 * Downloads a PDF from a URL passed in the intent and shows it under a title from the intent, with
 * a watermark of the user's staff number, name and current time. onCreate reads the extras and
 * builds a main-thread Handler; initPDFview then shows a loading dialog and opens an HTTP GET on a
 * new thread. That thread stores the response stream in a shared field and sends message 100 on
 * success or 500 on failure. The Handler dismisses the dialog and either feeds the stream to
 * PDFView or shows a toast. A separately posted task sets the watermark background.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.watermarkbg.WaterMarkBgForPdf;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdfViewActivity extends BaseActivity {
    PdfViewHolder pdfViewHolder;
    private String urlString;
    private boolean isUseWaterMark=false;
    private String title;
    /**
     * Shared between the download thread, which assigns it, and the Handler, which reads it only
     * after receiving message 100.
     */
    InputStream stream;
    /**
     * Must be created before initPDFview runs, because the download thread posts to it and would
     * fail on a null handler.
     */
    Handler handler;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.pdf_view_activity;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return pdfViewHolder = new PdfViewHolder(view);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title);

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so title, urlString and the flag already hold
        // values during the base class's setup, including any call it makes to setHeadTitle.
        Intent intent = getIntent();
        urlString = intent.getStringExtra("url");
        title=intent.getStringExtra("title");
        isUseWaterMark= intent.getBooleanExtra("isUseWaterMark",false);
        super.onCreate(savedInstanceState);
        // Created on the main thread without an explicit Looper, so it binds to the main looper
        // and handleMessage runs on the UI thread, where PDFView may be touched.
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Closes the dialog opened in initPDFview for both outcomes, before branching.
                dismissLoadingDialog();
                // Only 100 means success; 500 and any other code fall into the toast branch.
                if (msg.what == 100) {
                    pdfViewHolder.myPdfview.fromStream(stream).enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                            .password(null)
                            .scrollHandle(null)
                            .onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {

                                }
                            })
                            .load();
                } else {
                    ToastAlert.showShort("加载pdf文件失败,请退出重试");
                }
            }
        };
        initPDFview();

        // 功能实现添加水印
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The label is staffNo, two spaces, then userName; for staffNo 42 and userName
                    // X it is "42  X". content1 repeats it three times after a two-space lead.
                    String userName_number = BeanManager.getInstance().getUserInfo().staffNo + "  " + BeanManager.getInstance().getUserInfo().userName;
                    List<String> totalContents = new ArrayList<>();
                    String content1 = "  " + userName_number+"      "+userName_number+"      "+userName_number;
                    // The minute-precision time from formatTime2 is written three times, matching
                    // the three name copies on the first line.
                    String content2 = "  " + formatTime2.format((new Date(System.currentTimeMillis()))) + "      " + formatTime2.format((new Date(System.currentTimeMillis()))) + "      " + formatTime2.format((new Date(System.currentTimeMillis())));
                    totalContents.add(content1);
                    totalContents.add(content2);
                    WaterMarkBgForPdf waterMarkBgForPdf = new WaterMarkBgForPdf(PdfViewActivity.this, totalContents, -30, 18);
                    // The watermark becomes the background drawable of waterMakerLl rather than
                    // being drawn into the PDF pages.
                    pdfViewHolder.waterMakerLl.setBackground(waterMarkBgForPdf);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },50);

        }

    /**
     * Field initializers run during construction, so formatTime2 exists before onCreate and the
     * posted watermark task use it.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    /**
     * Must run on the main thread after handler is set. It shows the loading dialog that
     * handleMessage later dismisses, then moves the network work to a new thread so the UI thread
     * does not block.
     */
    private void initPDFview() {
        showLoadingDialog();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // The stream is left open and passed to PDFView through the field; it is read
                    // later on the UI thread, not here.
                    stream = conn.getInputStream();
                    if (stream != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 500;
                        handler.sendMessage(msg);
                    }
                } catch (MalformedURLException ex) {
                    Message msg = handler.obtainMessage();
                    msg.what = 500;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 500;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }
}
