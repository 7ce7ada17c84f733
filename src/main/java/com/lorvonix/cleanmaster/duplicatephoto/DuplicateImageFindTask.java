package com.lorvonix.cleanmaster.duplicatephoto;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.lorvonix.cleanmaster.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds identical photos under a folder (execute(dirPath)), e.g. DCIM. Photos are identical when
 * they have the same length and the same MD5 of their bytes; each set of two or more becomes one
 * SectionItem. All callbacks run on the task's background thread, in this order: start, then per
 * compared file execute and progress, then one section per set, then finished.
 */
public class DuplicateImageFindTask extends AsyncTask<String, Void, Void> {

    /**
     * The EXIF date pattern, also used for section headers.
     */
    private static final String EXIF_DATE_FORMAT = "yyyy:MM:dd HH:mm:ss";

    private final DuplicateFindCallback mCallback;

    /**
     * The scan stops early, reporting nothing more, once it is cancelled or this activity is
     * finishing, since nobody is left to show it.
     */
    private final WeakReference<Context> mContext;

    public DuplicateImageFindTask(DuplicateFindCallback callback, Context context) {
        mCallback = callback;
        mContext = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(String... dirPaths) {
        String dirPath = dirPaths[0];
        List<File> images = new ArrayList<>();
        FileUtil.collectFiles(new File(dirPath), file -> !file.getName().startsWith(".")
                && (file.isDirectory() || FileUtil.isImage(file.getName())), images);
        mCallback.onDuplicateFindStart(dirPath, images.size());

        // Only files sharing a length can be identical, so just those are hashed.
        Map<Long, List<File>> byLength = new LinkedHashMap<>();
        for (File image : images) {
            List<File> group = byLength.get(image.length());
            if (group == null) {
                group = new ArrayList<>();
                byLength.put(image.length(), group);
            }
            group.add(image);
        }

        Map<String, List<File>> byContent = new LinkedHashMap<>();
        int done = 0;
        for (Map.Entry<Long, List<File>> entry : byLength.entrySet()) {
            if (isStopped()) {
                return null;
            }
            if (entry.getValue().size() > 1) {
                for (File image : entry.getValue()) {
                    String md5 = md5Of(image);
                    mCallback.onDuplicateFindExecute(image.getAbsolutePath(), image.length());
                    if (md5 != null) {
                        String key = entry.getKey() + ":" + md5;
                        List<File> same = byContent.get(key);
                        if (same == null) {
                            same = new ArrayList<>();
                            byContent.put(key, same);
                        }
                        same.add(image);
                    }
                }
            }
            done += entry.getValue().size();
            mCallback.onDuplicateFindProgressUpdate(done * 100D / images.size());
        }

        // Counted are the copies beyond the first of each set: what deleting them would free.
        int duplicateCount = 0;
        long duplicateSize = 0;
        for (List<File> same : byContent.values()) {
            if (same.size() < 2) {
                continue;
            }
            List<ImageHolder> holders = new ArrayList<>();
            for (File image : same) {
                holders.add(new ImageHolder(image.getAbsolutePath(), dateOf(image)));
            }
            duplicateCount += same.size() - 1;
            duplicateSize += (same.size() - 1) * same.get(0).length();
            String header = new SimpleDateFormat(EXIF_DATE_FORMAT, Locale.getDefault()).format(new Date(holders.get(0).getImageTS()));
            if (isStopped()) {
                return null;
            }
            mCallback.onDuplicateSectionFind(new SectionItem(header, holders));
        }
        if (isStopped()) {
            return null;
        }
        mCallback.onDuplicateFindFinished(duplicateCount, duplicateSize);
        return null;
    }

    private boolean isStopped() {
        Context context = mContext.get();
        return isCancelled() || context == null || (context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Hex MD5 of the file's bytes, or null when it cannot be read.
     */
    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When the photo was taken in milliseconds, from its EXIF date, else its last-modified time.
     */
    private static long dateOf(File image) {
        try {
            String date = new ExifInterface(image.getAbsolutePath()).getAttribute(ExifInterface.TAG_DATETIME);
            if (date != null) {
                return new SimpleDateFormat(EXIF_DATE_FORMAT, Locale.getDefault()).parse(date.trim()).getTime();
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
        return image.lastModified();
    }

    /**
     * Scan events. Implementations are called on the background thread.
     */
    public interface DuplicateFindCallback {
        /**
         * The folder about to be scanned and how many images it holds.
         */
        void onDuplicateFindStart(String dirPath, int total);

        /**
         * Percent of the images handled so far, 0 to 100.
         */
        void onDuplicateFindProgressUpdate(double percent);

        /**
         * One image being compared, with its length.
         */
        void onDuplicateFindExecute(String imagePath, long size);

        /**
         * One set of identical images.
         */
        void onDuplicateSectionFind(SectionItem sectionItem);

        /**
         * The scan is over: how many copies beyond the first of each set were found, and their
         * total bytes.
         */
        void onDuplicateFindFinished(int duplicateCount, long duplicateSize);
    }

    /**
     * One image of a set, with a select flag for the list screen.
     */
    public static class ImageHolder {
        private final String imagePath;
        private final long imageTS;
        private boolean isSelect;

        public ImageHolder(String imagePath, long imageTS) {
            this.imagePath = imagePath;
            this.imageTS = imageTS;
        }

        public String getImagePath() {
            return imagePath;
        }

        /**
         * When the photo was taken, in milliseconds.
         */
        public long getImageTS() {
            return imageTS;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One set of identical images under a header holding the first image's date as
     * "yyyy:MM:dd HH:mm:ss". The image list may be changed by the screen, e.g. after deletes.
     */
    public static class SectionItem {
        private final String header;
        private final List<ImageHolder> images;

        public SectionItem(String header, List<ImageHolder> images) {
            this.header = header;
            this.images = images;
        }

        public String getHeader() {
            return header;
        }

        public List<ImageHolder> getImages() {
            return images;
        }
    }
}
