/*
 * Runs ffmpeg as a child process. loadBinary copies it from assets into the app's files directory
 * once and makes it executable, and startCompress only builds an argument string. execCommand runs
 * that string on a new thread, posting each output line and the final result to the main thread.
 * loadBinary must have succeeded first, because execCommand fails when the file is not executable.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频压缩：调用随应用发布的 ffmpeg 可执行文件（assets/ffmpeg，首次使用时复制到应用私有目录）。
 * 没有该文件时 loadBinary 报加载失败，execCommand 报执行失败，调用方按失败处理
 */
public class Compressor {

    private static final String BINARY_NAME = "ffmpeg";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Compressor(Context context) {
        // Keeping the application context means this object never holds an Activity.
        this.context = context.getApplicationContext();
    }

    private File binary() {
        return new File(context.getFilesDir(), BINARY_NAME);
    }

    /**
     * 准备 ffmpeg 可执行文件
     */
    public void loadBinary(InitListener listener) {
        // Runs on the caller's thread and calls the listener before returning.
        File file = binary();
        // Copies only when missing, so later calls just check the executable bit.
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(BINARY_NAME);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A partly written file is deleted so the next call copies again instead of
                // keeping a truncated binary.
                file.delete();
                listener.onLoadFail("ffmpeg 加载失败：" + e.getMessage());
                return;
            }
        }
        if (!file.canExecute() && !file.setExecutable(true)) {
            listener.onLoadFail("ffmpeg 无法执行");
            return;
        }
        listener.onLoadSuccess();
    }

    /**
     * 压缩命令：H.264 重新编码（crf 28），AAC 音频，输出 outputDir/fileName.mp4
     */
    public String startCompress(String inputPath, String outputDir, String fileName) {
        // Only creates the output directory; nothing is run here. Example: ("/a/in.mp4", "/b",
        // "x") returns "-y -i /a/in.mp4 -c:v libx264 -preset veryfast -crf 28 -c:a aac -b:a 96k
        // /b/x.mp4", where -y lets ffmpeg overwrite an existing output.
        new File(outputDir).mkdirs();
        String output = outputDir + File.separator + fileName + ".mp4";
        return "-y -i " + inputPath + " -c:v libx264 -preset veryfast -crf 28"
                + " -c:a aac -b:a 96k " + output;
    }

    /**
     * 在后台线程执行命令，进度和结果回到主线程
     */
    public void execCommand(final String command, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = binary();
                if (!file.canExecute()) {
                    postFail(listener, "ffmpeg 未加载");
                    return;
                }
                List<String> args = new ArrayList<>();
                args.add(file.getAbsolutePath());
                // Arguments are split on runs of whitespace, and the binary path goes first as the
                // program to run.
                args.addAll(Arrays.asList(command.trim().split("\\s+")));
                try {
                    // Merging stderr into stdout puts ffmpeg's progress lines, which it writes to
                    // stderr, on the one stream read below. Reading to the end before waitFor also
                    // keeps the process from blocking on a full pipe.
                    Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder output = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onExecProgress(progress);
                            }
                        });
                    }
                    final String message = output.toString();
                    // Exit code 0 means success. Any other code makes the collected output the
                    // failure reason.
                    if (process.waitFor() == 0) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onExecSuccess(message);
                            }
                        });
                    } else {
                        postFail(listener, message);
                    }
                } catch (IOException e) {
                    postFail(listener, e.getMessage());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before reporting the failure.
                    Thread.currentThread().interrupt();
                    postFail(listener, e.getMessage());
                }
            }
        }).start();
    }

    private void postFail(final CompressListener listener, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExecFail(reason);
            }
        });
    }
}
