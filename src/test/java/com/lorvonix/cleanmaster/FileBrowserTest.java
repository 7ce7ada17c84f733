/*
 * Drives the document list (ShowFileActivtiy) and the other-file list (ShowOtherActivtiy) over
 * files written into storage, choosing orders by tapping tv_sort and then a menu entry in the top
 * window. Each test waits for the rows to load, then checks names, the count-and-size header and
 * the type column. It then selects rows, taps the clean button, and checks both the files on disk
 * and the rows left. One test fills both lists with ties in name and size so that each sort must
 * cope with equal keys.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.names;
import static com.lorvonix.cleanmaster.TestSupport.outsideList;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.tapInTopWindow;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.ShowFileActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowOtherActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * Jobs 22 and 23: the document list and the other-file list, sorted through the sort menu,
 * selected and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    @Test
    public void documentsSortedThenAllDeleted() throws Exception {
        long now = System.currentTimeMillis();
        // Only the txt, pdf and docx count as documents, 5 + 50 + 20 = 75 KB; the jpg stays out of
        // the list and must survive the clean.
        File txt = file("Documents/old.txt", 5 * 1024, now - 120_000);
        File pdf = file("Download/big.pdf", 50 * 1024, now - 60_000);
        File docx = file("Documents/报告.docx", 20 * 1024, now);
        File photo = file("DCIM/photo.jpg", 1024, now);
        // The registered media provider records each delete it receives, which the check on the
        // pdf's file: path reads back.
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();

        ShowFileActivtiy screen = Robolectric.buildActivity(ShowFileActivtiy.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Newest first by default: the docx is from now, the pdf a minute old and the txt two
        // minutes old.
        assertEquals(Arrays.asList("报告.docx", "big.pdf", "old.txt"), names(rows));
        assertEquals("3个/共75KB", text(screen.findViewById(R.id.tv_count)));

        tap(screen.findViewById(R.id.tv_sort));
        tapInTopWindow(screen, "按大小");
        assertEquals(Arrays.asList("big.pdf", "报告.docx", "old.txt"), names(rows));
        assertEquals("按大小", text(screen.findViewById(R.id.tv_sort)));
        tap(screen.findViewById(R.id.tv_sort));
        // By type the order follows the extensions docx, pdf, txt.
        tapInTopWindow(screen, "按类型");
        assertEquals(Arrays.asList("报告.docx", "big.pdf", "old.txt"), names(rows));
        assertEquals("docx", text(row(rows, 0).findViewById(R.id.tv_type)));

        // The iv_check outside the list selects every row, so the clean button shows all 75 KB.
        tap(outsideList(screen.getWindow().getDecorView(), R.id.iv_check));
        assertEquals("清理75KB", text(screen.findViewById(R.id.btn_save_power)));
        tap(screen.findViewById(R.id.btn_save_power));
        assertFalse(txt.exists() || pdf.exists() || docx.exists());
        assertTrue(photo.exists());
        assertTrue(media.deletedPaths.contains("file:" + pdf.getAbsolutePath()));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("0个/共0KB", text(screen.findViewById(R.id.tv_count)));
    }

    /**
     * 32 files with two names and three sizes: a sort that calls equal names or sizes unequal
     * breaks Java's sort here ("Comparison method violates its general contract").
     */
    @Test
    public void manyEqualNamesAndSizesSortOnBothLists() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 32; i++) {
            // i % 3 binds before * 1024, so sizes cycle through 0, 1 and 2 KB; names alternate a
            // and b, giving 16 of each per list, a .txt for the document list and a .dat for the
            // other list.
            file("Files/" + i + "/" + (i % 2 == 0 ? "a.txt" : "b.txt"), i % 3 * 1024, now - i * 1000L);
            file("Files/" + i + "/" + (i % 2 == 0 ? "a.dat" : "b.dat"), i % 3 * 1024, now - i * 1000L);
        }
        for (Class<? extends Activity> type : Arrays.asList(ShowFileActivtiy.class, ShowOtherActivtiy.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            RecyclerView rows = screen.findViewById(R.id.recyclerview);
            waitFor(() -> rows.getAdapter().getItemCount() == 32);
            tap(screen.findViewById(R.id.tv_sort));
            tapInTopWindow(screen, "按名称");
            // Sixteen a-names fill rows 0 to 15, so the change to b-names must fall between rows
            // 15 and 16.
            assertTrue(names(rows).get(15).startsWith("a.") && names(rows).get(16).startsWith("b."));
            tap(screen.findViewById(R.id.tv_sort));
            tapInTopWindow(screen, "按大小");
            // Largest first: 2 KB at the top and 0 KB at row 31.
            assertEquals("2KB", text(row(rows, 0).findViewById(R.id.tv_size)));
            assertEquals("0KB", text(row(rows, 31).findViewById(R.id.tv_size)));
        }
    }

    @Test
    public void otherFilesSortedByNameAndOneDeleted() throws Exception {
        long now = System.currentTimeMillis();
        // The zip, the apk and the extension-less notes file count as other files, 30 + 10 + 1 =
        // 41 KB; the txt and the mp3 belong to other lists.
        File zip = file("Download/data.zip", 30 * 1024, now);
        File apk = file("Download/app.apk", 10 * 1024, now - 60_000);
        file("notes", 1024, now - 120_000);
        file("Documents/plan.txt", 1024, now);
        file("Music/a.mp3", 1024, now);
        TestSupport.MediaProvider.register();

        ShowOtherActivtiy screen = Robolectric.buildActivity(ShowOtherActivtiy.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("3个/共41KB", text(screen.findViewById(R.id.tv_count)));

        tap(screen.findViewById(R.id.tv_sort));
        tapInTopWindow(screen, "按名称");
        assertEquals(Arrays.asList("app.apk", "data.zip", "notes"), names(rows));
        // A name with no extension shows the unknown type.
        assertEquals("未知", text(row(rows, 2).findViewById(R.id.tv_type)));

        // Under the name sort row 1 is data.zip, so only its 30 KB is selected, which leaves 10 +
        // 1 = 11 KB in two rows.
        tap(row(rows, 1).findViewById(R.id.iv_check));
        assertEquals("清理30KB", text(screen.findViewById(R.id.btn_save_power)));
        tap(screen.findViewById(R.id.btn_save_power));
        assertFalse(zip.exists());
        assertTrue(apk.exists());
        assertEquals(Arrays.asList("app.apk", "notes"), names(rows));
        assertEquals("2个/共11KB", text(screen.findViewById(R.id.tv_count)));
    }
}
