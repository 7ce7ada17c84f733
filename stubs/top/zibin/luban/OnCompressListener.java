// Stand-in for the Luban image compression library (top.zibin.luban), which no registry serves.
// Written from this app's callers (MultiCompressListActivity, SingleCompressActivity); not the
// library's code.
package top.zibin.luban;

import java.io.File;

/**
 * Receives the progress of Luban.Builder.launch() on the main thread, once per loaded image.
 */
public interface OnCompressListener {

    /** Called before the image is worked on. */
    void onStart();

    /** Called with the compressed file, or with the source file when it was left as it is. */
    void onSuccess(File file);

    /** Called when the image could not be read or written. */
    void onError(Throwable e);
}
