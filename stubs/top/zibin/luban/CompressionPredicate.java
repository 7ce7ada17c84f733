// Stand-in for the Luban image compression library (top.zibin.luban), which no registry serves.
// Written from this app's callers (MultiCompressListActivity, SingleCompressActivity); not the
// library's code.
package top.zibin.luban;

/**
 * Decides per image path whether Luban compresses it; an image it rejects is passed on unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
