/*
 * Exercises the installed-app screen under Robolectric: files under Android/data and installed
 * packages feed FileAppActivity, whose tab fragments each hold a RecyclerView that page reads
 * back. The first test checks the personal tab's default order by clearable size, the header
 * totals, the switch to sorting by occupied space, the system tab, and the path from a row to
 * FileAppItemActivity and on to the system's app details page. The second test checks that sorting
 * apps that tie leaves their shown order alone.
 */
package com.lorvonix.cleanmaster;

import static com.lorvonix.cleanmaster.TestSupport.file;
import static com.lorvonix.cleanmaster.TestSupport.installApp;
import static com.lorvonix.cleanmaster.TestSupport.names;
import static com.lorvonix.cleanmaster.TestSupport.row;
import static com.lorvonix.cleanmaster.TestSupport.tap;
import static com.lorvonix.cleanmaster.TestSupport.tapInTopWindow;
import static com.lorvonix.cleanmaster.TestSupport.tapText;
import static com.lorvonix.cleanmaster.TestSupport.text;
import static com.lorvonix.cleanmaster.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.cleanmaster.ui.activity.FileAppActivity;
import com.lorvonix.cleanmaster.ui.activity.FileAppItemActivity;
import com.lorvonix.cleanmaster.util.SizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Job 24: the personal and system app tabs, sorting, and an app's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAppTest {

    /**
     * Finds a tab's list by its fragment's index in the fragment manager, so index 1 exists only
     * after the system tab has been opened.
     */
    private static RecyclerView page(FileAppActivity activity, int position) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(position);
        return fragment.requireView().findViewById(R.id.recyclerview);
    }

    @Test
    public void personalAndSystemTabsSortAndOpenAnAppsDetail() throws Exception {
        long now = System.currentTimeMillis();
        // Maps has 10 KB of data and 300 KB of cache, 310 KB to clear; notes has 100 KB and 20 KB,
        // 120 KB to clear.
        file("Android/data/com.example.notes/files/n.db", 100 * 1024, now);
        file("Android/data/com.example.notes/cache/n.tmp", 20 * 1024, now);
        file("Android/data/com.example.maps/files/m.db", 10 * 1024, now);
        file("Android/data/com.example.maps/cache/tiles", 300 * 1024, now);
        // The last argument acts as the apk size, 4 MB for notes and 3 MB for maps; the system
        // flag keeps settings off the personal tab.
        installApp("com.example.notes", "便签", 0, 0, 4 * 1024 * 1024);
        installApp("com.example.maps", "地图", 0, 0, 3 * 1024 * 1024);
        installApp("com.example.settings", "设置", ApplicationInfo.FLAG_SYSTEM, 0, 0);
        // The app under test is installed too, so it is the third personal row and its apk length
        // joins the totals.
        String own = RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(
                RuntimeEnvironment.getApplication().getPackageManager()).toString();
        long ownApk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir).length();

        FileAppActivity screen = Robolectric.buildActivity(FileAppActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> page(screen, 0).getAdapter().getItemCount() == 3);
        // Personal apps, most to clear (cache + data) first.
        RecyclerView personal = page(screen, 0);
        assertEquals(Arrays.asList("地图", "便签", own), names(personal));
        // Occupied space for maps is 3 MB of apk plus 310 KB, 3072 + 310 = 3382 KB, shown as
        // 3.3MB.
        assertEquals("310KB可清理", text(row(personal, 0).findViewById(R.id.tv_clear_size)));
        assertEquals("占用空间3.3MB", text(row(personal, 0).findViewById(R.id.tv_app_size)));
        // The count total adds clearable bytes to the apks: 4 MB + 3 MB of apk and 120 + 310 KB of
        // files give (7 × 1024 + 430) KB beside the own apk, while the next line counts apk sizes
        // only.
        assertEquals("已安装应用3个/共" + SizeUtil.getFormatSize(ownApk + (7 * 1024 + 430) * 1024), text(root.findViewById(R.id.tv_count)));
        assertEquals("应用占" + SizeUtil.getFormatSize(ownApk + 7 * 1024 * 1024), text(root.findViewById(R.id.tv_app_size)));

        // All the space an app takes: notes' bigger apk puts it first.
        tap(root.findViewById(R.id.tv_sort));
        tapInTopWindow(screen, "按占用空间");
        // Notes takes 4096 + 120 = 4216 KB against maps' 3382 KB.
        assertEquals(Arrays.asList("便签", "地图", own), names(personal));
        assertEquals("按占用空间", text(root.findViewById(R.id.tv_sort)));

        tapText(root, "系统安装");
        // The system tab's fragment appears only once the tab is tapped, so the wait is for a
        // second fragment with rows.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2
                && page(screen, 1).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("设置"), names(page(screen, 1)));

        // An app's row opens its detail, which opens the system page of that app.
        tapText(root, "个人安装");
        // The space sort still holds, so row 1 is maps, and its detail shows 310 KB split into
        // number and unit.
        tap(row(personal, 1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        FileAppItemActivity item = Robolectric.buildActivity(FileAppItemActivity.class, detail).setup().get();
        View itemRoot = item.getWindow().getDecorView();
        assertEquals("地图", text(itemRoot.findViewById(R.id.tv_title)));
        assertEquals("310KB", text(itemRoot.findViewById(R.id.tv_data_size)));
        assertEquals("310", text(itemRoot.findViewById(R.id.tv_big_data_size)));
        assertEquals("KB", text(itemRoot.findViewById(R.id.tv_mb)));
        tap(itemRoot.findViewById(R.id.rl_data));
        Intent settings = shadowOf(item).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.maps", settings.getDataString());
    }

    @Test
    public void appsOfEqualSizeKeepTheirOrderWhenSortedAgain() throws Exception {
        // All three apps have no files and zero sizes, so they tie under the clearable-size sort;
        // sorting again must keep the order already shown.
        installApp("com.example.a", "甲", 0, 0, 0);
        installApp("com.example.b", "乙", 0, 0, 0);
        installApp("com.example.c", "丙", 0, 0, 0);
        FileAppActivity screen = Robolectric.buildActivity(FileAppActivity.class).setup().get();
        waitFor(() -> page(screen, 0).getAdapter().getItemCount() == 4);
        List<String> shown = names(page(screen, 0));

        tap(screen.findViewById(R.id.tv_sort));
        tapInTopWindow(screen, "按可清理大小");
        assertEquals(shown, names(page(screen, 0)));
    }
}
