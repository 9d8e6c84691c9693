/*
 * Opens a library document by its type: open() maps the file name suffix to a TYPE_ constant and
 * calls newInstance(), which launches this activity for PDFs and hands every other type to an
 * external viewer through an ACTION_VIEW intent. For a PDF, onCreate builds the views, wires the
 * retry button and then calls download(). download() fetches the whole file over HTTP on an IO
 * thread and keeps it as a byte array. It then feeds that array to the PDFView on the main thread.
 * The status view moves between loading, content and error on each attempt, and the subscription
 * held in downloadDisposable is released in onDestroy.
 */
package com.alrerio.www.module_main.library.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.github.barteksc.pdfviewer.PDFView;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 知识库资料查看：PDF 下载后在页面里显示；Word、Excel、PPT 交给手机上能打开它的应用。
 */
public class LibraryShowActivity extends BaseActivity {

    /**
     * Type codes double as indexes into MIME_TYPES, so the values 0 to 3 must stay in the same
     * order as that array.
     */
    public static final int TYPE_PDF = 0;
    public static final int TYPE_WORD = 1;
    public static final int TYPE_EXCEL = 2;
    public static final int TYPE_PPT = 3;

    /**
     * Intent extra keys; EXTRA_PATH carries the URL that download() later reads back and fetches.
     */
    private static final String EXTRA_PATH = "file_path";
    private static final String EXTRA_TYPE = "file_type";
    /**
     * Indexed directly by the type code in newInstance, so the entry order must match TYPE_PDF,
     * TYPE_WORD, TYPE_EXCEL, TYPE_PPT.
     */
    private static final String[] MIME_TYPES = {
            "application/pdf",
            "application/msword",
            "application/vnd.ms-excel",
            "application/vnd.ms-powerpoint"
    };

    private MultipleStatusView multipleStatusView;
    private PDFView pdfView;
    private Disposable downloadDisposable;

    /**
     * @param type 0 PDF，1 Word，2 Excel，3 PPT
     */
    public static void newInstance(Context context, String filePath, int type) {
        // PDFs stay inside the app: the path goes to this activity, which downloads and renders
        // the file itself.
        if (type == TYPE_PDF) {
            Intent intent = new Intent(context, LibraryShowActivity.class);
            intent.putExtra(EXTRA_PATH, filePath);
            intent.putExtra(EXTRA_TYPE, type);
            context.startActivity(intent);
            return;
        }
        // Other types go to whichever installed app claims the MIME type, with filePath handed
        // over unchanged as the intent data URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(filePath), MIME_TYPES[type]);
        // open and newInstance accept any Context, and starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no app handles the MIME type; the user gets a toast instead of
        // a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, "没有能打开这个文件的应用", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按文件名后缀（.pdf .doc .docx .xls .xlsx .ppt，大写或小写）打开资料；其他后缀不打开。
     */
    public static void open(Context context, LibraryDetailsBean details) {
        // Missing details, list or file name ends the call silently with nothing opened.
        if (details == null || details.list == null || details.list.file_name == null) {
            return;
        }
        // Lower-casing makes the suffix test case-insensitive, e.g. "Plan.DOCX" becomes
        // "plan.docx" and matches TYPE_WORD.
        String name = details.list.file_name.toLowerCase();
        if (name.endsWith(".pdf")) {
            newInstance(context, details.list.file_path, TYPE_PDF);
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            newInstance(context, details.list.file_path, TYPE_WORD);
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            newInstance(context, details.list.file_path, TYPE_EXCEL);
        } else if (name.endsWith(".ppt")) {
            newInstance(context, details.list.file_path, TYPE_PPT);
        }
    }

    /**
     * Order matters: initView must run before setListener, which dereferences multipleStatusView,
     * and the retry listener is in place before processLogic starts the first download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_library_show);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("资料");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        multipleStatusView = getViewById(R.id.multiplestatusview);
        pdfView = getViewById(R.id.pdfView);
    }

    @Override
    protected void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        download();
    }

    /**
     * Every call, first or retry, reads the path again from the launching intent and stores the
     * new subscription in downloadDisposable.
     */
    private void download() {
        multipleStatusView.showLoading();
        final String path = getIntent().getStringExtra(EXTRA_PATH);
        downloadDisposable = Observable.fromCallable(() -> {
            // try-with-resources closes the response after the body is read, on both the success
            // path and the exception path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
                // A non-2xx status or a missing body becomes an IOException, so it lands in the
                // error callback instead of passing empty data to the viewer.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // The whole file is buffered in memory before anything is shown; bytes() returns
                // only once the full body has arrived.
                return response.body().bytes();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    multipleStatusView.showContent();
                    // Runs on the main thread because of observeOn, which the view updates here
                    // require.
                    pdfView.fromStream(new ByteArrayInputStream(bytes)).load();
                }, throwable -> {
                    multipleStatusView.showError();
                    showShortToast("资料下载失败");
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a pending result so it cannot reach the views of a destroyed activity;
        // the field is null only if download() never ran.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }
}
