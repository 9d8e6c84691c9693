/*
 * Downloads files in two ways: salary and bonus spreadsheets fetched through the HR Retrofit
 * service, and arbitrary URLs fetched with a private OkHttpClient and saved under external
 * storage. The single INSTANCE owns a single-thread executor, so spreadsheet bodies are buffered
 * and written one at a time away from the Retrofit callback. For spreadsheets, doTask reads the
 * whole body into memory and treats a short body as a JSON error response instead of a file,
 * routing some codes to InterceptorReponseUtils. URL downloads stream straight to disk and report
 * percentage progress through OnDownloadListener.
 */
package com.melnono.oa.manage.service.impl.download;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.common.utils.DownloadFileUtils;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.utils.InterceptorReponseUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public enum FileDownLoadService {
    INSTANCE;
    private static Context context;

    public static void setContext(Context context) {
        FileDownLoadService.context = context;
    }

    private ExecutorService mSingleThreadExecutor = null;

    private final String TAG = FileDownLoadService.class.getSimpleName();

    /**
     * Runs once, when INSTANCE is initialized, so every caller shares this one executor and one
     * OkHttpClient; nothing here shuts them down.
     */
    FileDownLoadService() {
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();

        okHttpClient = new OkHttpClient();
    }

    /**
     * Used only by doTask, to create the spreadsheet file and write the bytes into it.
     */
    private DownloadFileUtils downloadFileUtils = new DownloadFileUtils();
    private final OkHttpClient okHttpClient;

    /**
     * @apiNote 本方法只能用于下载excel文件 如果需要下载其他文件 可以传递参数
     * @params applyId 申请id  salaryGroup 工资组 ，month 下载月份，downLoadHttpCallBack 下载回调
     */
    public void downloadSalaryExcel(final long applyId, final long salaryGroup, final String month, final DownLoadHttpCallBack downLoadHttpCallBack) {

        // Type 2 is a value other than 1, so this takes the salary export path.
        download(2, applyId, salaryGroup, month, downLoadHttpCallBack, "xlsx");
    }

    public void downloadBonusExcel(final long applyId, final long salaryGroup, final String year, final DownLoadHttpCallBack downLoadHttpCallBack) {
        // Type 1 selects bonusExport, which is not sent applyId; applyId still becomes part of the
        // saved file name.
        download(1, applyId, salaryGroup, year, downLoadHttpCallBack, "xlsx");//bonusExport
    }
    public void downloadBonusExcel1(final long applyId, final long salaryGroup, final String year, final DownLoadHttpCallBack downLoadHttpCallBack) {
        // Same arguments as downloadBonusExcel but type 2, so it calls salaryExport with the year
        // string as the date.
        download(2, applyId, salaryGroup, year, downLoadHttpCallBack, "xlsx");
    }


    /**
     * typeDownload 为 1 时导出奖金，其他值导出工资
     */
    public void download(int typeDownload, final long applyId, final long salaryGroup, final String date, final DownLoadHttpCallBack downLoadHttpCallBack, final String type) {
        // typeDownload picks the endpoint; type is only the file extension handed on to
        // createFile.
        Call<ResponseBody> body;

        if (typeDownload == 1) {
            body = ServiceFactory.getInstance().getIehrService().bonusExport(salaryGroup,
                    date);
        } else {
            body = ServiceFactory.getInstance().getIehrService().salaryExport(applyId,
                    salaryGroup,
                    date);
        }
        body.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null for a non-2xx
                // reply, so such replies end here as no data.
                if (response == null || response.body() == null) {
                    if (downLoadHttpCallBack != null) {
                        downLoadHttpCallBack.onLoadingFailure("暂无数据");
                    }
                    return;
                }
//                在子线程中操作文件的读写操作
                mSingleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // File work runs on the single executor thread, so responses arriving
                        // together are processed one after another.
                        doTask(response, applyId, salaryGroup, date, type, downLoadHttpCallBack);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout land here with a fixed
                // message; the Throwable is only printed.
                t.printStackTrace();
                if (downLoadHttpCallBack != null) {
                    downLoadHttpCallBack.onLoadingFailure("下载发生异常");
                }
            }
        });
    }

    public void download(final String name, final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp calls these callbacks on its own worker threads, so every listener call
                // in this method arrives off the main thread.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                byte[] buff = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // isExistDir runs outside the try, so its IOException leaves onResponse instead of
                // reaching onDownloadFailed.
                String folder = isExistDir(saveDir);
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(folder, name);
                    // Opening the stream replaces any existing file of that name.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        sum += len;
                        // Float math avoids integer division: total 10000 and sum 2048 give 20.48,
                        // cast to 20. An unknown length, where contentLength is -1, makes the
                        // value negative.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Success is reported before the streams are closed in finally.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    Log.e(TAG, "download failed: " + e);
                    listener.onDownloadFailed();
                } finally {
                    // Close errors are swallowed, so a failed close of one stream does not skip
                    // closing the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });
    }

    public void download1(final String name, final String url, final String saveDir, final OnDownloadListener listener) {

        // If a file with this name is already in the folder, it is returned at once and no request
        // is made; the name alone decides, not the URL or the size.
        try {
            String folder = isExistDir(saveDir);
            File pdfFile = new File(folder, name);
            if (pdfFile.exists()) {
                listener.onDownloadSuccess(pdfFile);

                return;
            }
        } catch (IOException e) {
            // After this failure report the method still goes on to the request below, so the
            // listener may also hear its result.
            listener.onDownloadFailed();
        }

        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // From here on the body matches download: it is streamed to disk in 2 KB chunks,
                // reporting progress after each chunk.
                byte[] buff = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String folder = isExistDir(saveDir);
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(folder, name);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    Log.e(TAG, "download failed: " + e);
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });
    }


    private String isExistDir(String saveDir) throws IOException {

        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the folder already exists as well as when creation fails;
        // createNewFile then returns false for an existing path, and otherwise may create a plain
        // file there or throw IOException.
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    private String getNameFromUrl(String url) {

        // Returns the text after the last slash, so "a/b/c.pdf" gives "c.pdf"; with no slash
        // lastIndexOf is -1 and the whole URL comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 客户端相应信息数据的处理
     *
     * @param response
     */
    private void doTask(Response<ResponseBody> response, final long applyId, final long salaryGroup, final String date,
                        final String type, final DownLoadHttpCallBack downLoadHttpCallBack) {
        // The whole body is buffered in memory first, so it can be checked for an error JSON
        // before anything is written.
        InputStream is = response.body().byteStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        try {
            while ((len = is.read(buff)) > -1) {
                baos.write(buff, 0, len);
            }
            baos.flush();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            if (downLoadHttpCallBack != null) {
                downLoadHttpCallBack.onLoadingFailure("下载发生异常");
            }
            return;
        }

        // "\\A" 作为分隔符，一次读出全部内容
        Scanner scanner = new Scanner(new ByteArrayInputStream(baos.toByteArray())).useDelimiter("\\A");
        String baosStr;
        // hasNext is false only for an empty body, which leaves baosStr empty.
        if (scanner.hasNext()) {
            baosStr = scanner.next();
        } else {
            baosStr = "";
        }
        // 内容很短时按错误信息的 JSON 处理，而不是文件
        if (baosStr.length() < 70) {
            // A 69-char body is parsed here as a BaseResponse, while a 70-char body is written out
            // as the file. An empty body yields "", for which Gson returns null, which is reported
            // as a failure.
            final BaseResponse baseResponse = new GsonBuilder().create().fromJson(baosStr, BaseResponse.class);
            if (baseResponse==null){
                if (downLoadHttpCallBack != null) {
                    downLoadHttpCallBack.onLoadingFailure("下载发生异常");
                }
                return;
            }
            // Only these codes are passed to InterceptorReponseUtils. Every other short response
            // is reported to downLoadHttpCallBack as a failure.
            if (baseResponse.code == 1000000403
                    || baseResponse.code == 1000000405
                || baseResponse.code == 1000000406
                || baseResponse.code == 1000000408) {
                // Looper.prepare gives the new thread a message queue, so code that needs one,
                // such as a Handler or Toast, can run there; loop then blocks and keeps the thread
                // alive. downLoadHttpCallBack gets no callback on this path.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        InterceptorReponseUtils.interceptorOtherDevice(baseResponse);
                        Looper.loop();
                    }
                }.start();
            } else if (downLoadHttpCallBack != null) {
                downLoadHttpCallBack.onLoadingFailure("下载发生异常");
            }
            return;
        }
        // The buffered bytes, not baosStr, are written, so the binary spreadsheet is not altered
        // by text decoding.
        InputStream downloadStream = new ByteArrayInputStream(baos.toByteArray());
        String applyStr = String.valueOf(applyId);
        String salaryGroupStr = String.valueOf(salaryGroup);
        String dateStr = String.valueOf(date);
        // The name joins the three values with no separator: applyId 12, salaryGroup 34 and date
        // "q1" give "1234q1". A null date becomes "null".
        File file = downloadFileUtils.createFile(HTOAApplication.getContext(), applyStr + salaryGroupStr + dateStr, type);
        // The callback is handed on, so any report after this point comes from DownloadFileUtils.
        downloadFileUtils.writeFile2Disk(downloadStream, file, downLoadHttpCallBack);
    }

    /**
     * Result callback for the spreadsheet downloads; within this class only onLoadingFailure is
     * called, always with a fixed message.
     */
    public interface DownLoadHttpCallBack {

        void onLoadingFinish();

        void onLoadingFailure(String error);
    }

    /**
     * Progress and result callback for the URL downloads. Calls come from OkHttp's worker threads,
     * except the early success and failure in download1, which run on the caller's thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File path);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
