// Stand-in for the VideoCompressor library (com.vincent.videocompressor), which no registry serves.
// Written from this app's caller (VideoCompressDetailActivity); not the library's code. No video
// codec runs here: the output file is a byte copy of the input.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video's output file off the main thread and reports start, progress in percent and
 * the outcome to a CompressListener on the main thread.
 */
public class VideoCompress {
    private static final int BUFFER_SIZE = 64 * 1024;

    private VideoCompress() {
    }

    /**
     * Starts writing destPath from srcPath. Tasks started one after another run one at a time, in
     * order. The returned task can be stopped with cancel(true); a cancelled task reports nothing
     * more and removes its partial output.
     */
    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    /**
     * Receives the progress of one task on the main thread.
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /** Share of the output written so far, from 0 to 100. */
        void onProgress(float percent);
    }

    /**
     * Copies params[0] to params[1] in chunks, publishing each whole percent reached.
     */
    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            listener.onStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            File input = new File(paths[0]);
            File output = new File(paths[1]);
            if (!input.isFile()) {
                return false;
            }
            long total = input.length();
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[BUFFER_SIZE];
            try (InputStream in = new FileInputStream(input);
                 OutputStream out = new FileOutputStream(output)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress((float) percent);
                    }
                }
            } catch (IOException e) {
                output.delete();
                return false;
            }
            if (isCancelled()) {
                output.delete();
                return false;
            }
            if (total == 0) {
                publishProgress(100f);
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            listener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
    }
}
