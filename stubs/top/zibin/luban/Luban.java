// Stand-in for the Luban image compression library (top.zibin.luban), which no registry serves.
// Written from this app's callers (MultiCompressListActivity, SingleCompressActivity); not the
// library's code.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images to JPEG files. Use: Luban.with(context).load(path).setTargetDir(dir)
 * .ignoreBy(kb).filter(predicate).setCompressListener(listener).launch().
 */
public class Luban {
    /** Longest side, in pixels, that a compressed image keeps at most (halved until it fits). */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Collects the sources and options, then compresses on a worker thread. The listener is called
     * on the main thread.
     */
    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private String targetDir;
        private int ignoreSizeKb;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Folder the compressed files go to; without it the app's cache folder is used. */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Images of at most this many kilobytes are passed on unchanged. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Compresses every loaded image in turn. For each one the listener gets onStart, then
         * onSuccess or onError.
         */
        public void launch() {
            final List<String> sources = new ArrayList<>(paths);
            final OnCompressListener callback = listener;
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (final String path : sources) {
                    mainHandler.post(callback::onStart);
                    try {
                        final File result = compress(path);
                        mainHandler.post(() -> callback.onSuccess(result));
                    } catch (final IOException | RuntimeException e) {
                        mainHandler.post(() -> callback.onError(e));
                    }
                }
            }, "Luban").start();
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            if (!source.isFile()) {
                throw new IOException("No such image: " + path);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not a readable image: " + path);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Not a readable image: " + path);
            }

            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                bitmap.recycle();
                throw new IOException("Cannot create folder: " + dir);
            }
            File target = new File(dir, outputName(source));
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("JPEG encoding failed: " + path);
                }
            } catch (IOException e) {
                target.delete();
                throw e;
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        /** Source name without its extension, a time stamp, then .jpg, e.g. IMG_1_1700000000000.jpg. */
        private static String outputName(File source) {
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            return base + "_" + System.currentTimeMillis() + ".jpg";
        }
    }
}
