/*
 * Fetches, off the main thread, the recordings that one camera channel of a device holds for a
 * single calendar day, and turns them into segments grouped by start hour. Set the date and the
 * only-local flag before execute(). doInBackground runs the device search and records any failure
 * in a flag. onPostExecute then fires exactly one callback: exception, no data or success.
 * setAbort lets the owner drop a result it no longer wants.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import android.os.AsyncTask;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 后台查询摄像头存储里某一天的录像，按小时分组后交给回调
 */
public class QueryPlayBackLocalListAsyncTask extends AsyncTask<String, Void, List<CloudPartInfoFile>> {

    private final String deviceSerial;
    private final int cameraNo;
    private final QueryPlayBackListTaskCallback callback;
    /**
     * Defaults to now, so without setQueryDate today's recordings are queried.
     */
    private Date queryDate = new Date();
    /**
     * Only decides which empty-result callback fires.
     */
    private boolean onlyHasLocal;
    /**
     * Volatile because it may be written while the task runs and is read when the result is
     * delivered.
     */
    private volatile boolean abort;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread.
     */
    private boolean failed;

    public QueryPlayBackLocalListAsyncTask(String deviceSerial, int cameraNo, QueryPlayBackListTaskCallback callback) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.callback = callback;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public void setOnlyHasLocal(boolean onlyHasLocal) {
        this.onlyHasLocal = onlyHasLocal;
    }

    /**
     * 置为 true 后结果不再回调
     */
    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    @Override
    protected List<CloudPartInfoFile> doInBackground(String... params) {
        Calendar start = Calendar.getInstance();
        start.setTime(queryDate);
        // The window runs from 00:00:00.000 to 23:59:59 of the query date, in the default time
        // zone.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Cloned so that end keeps the same day and the zeroed milliseconds.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        try {
            List<EZDeviceRecordFile> records = EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo, start, end);
            List<CloudPartInfoFile> files = new ArrayList<>();
            if (records != null) {
                // The 14-digit format that the hour grouping and StandardArrayAdapter cut at fixed
                // offsets.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                for (EZDeviceRecordFile record : records) {
                    CloudPartInfoFile file = new CloudPartInfoFile();
                    file.setStartTime(format.format(record.getStartTime().getTime()));
                    file.setEndTime(format.format(record.getStopTime().getTime()));
                    // Position equals list index, starting at 0; selection highlighting compares
                    // against this number.
                    file.setPosition(files.size());
                    files.add(file);
                }
            }
            return files;
        } catch (BaseException e) {
            failed = true;
            // Returning null with the failed flag set separates an error from an empty day.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<CloudPartInfoFile> files) {
        // Abandoned or cancelled results trigger no callback at all.
        if (abort || isCancelled()) {
            return;
        }
        if (failed) {
            callback.queryLocalException();
        } else if (files == null || files.isEmpty()) {
            if (onlyHasLocal) {
                callback.queryOnlyLocalNoData();
            } else {
                callback.queryLocalNoData();
            }
        } else {
            List<CloudPartInfoFileEx> rows = new ArrayList<>();
            // Characters 8–9 of the start time are the hour, so a start time ending in 103015 gets
            // the label "10:00".
            for (CloudPartInfoFile file : files) {
                // 开始时间 yyyyMMddHHmmss 中的小时
                rows.add(new CloudPartInfoFileEx(file.getStartTime().substring(8, 10) + ":00", file));
            }
            // Position 0 marks the first segment as the default to play.
            callback.queryLocalSucess(rows, 0, files);
        }
    }
}
