package com.lorvonix.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.ui.fragment.FileManagerFragment;
import com.lorvonix.cleanmaster.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the manifest's LAUNCHER
 * activity as Android would, prints the texts on screen and writes a picture of it to
 * target/start.png. Also checks the start (job 1): the home tab is on screen once its scan is done,
 * and the file and mine tabs show when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Before
    public void setUp() {
        ClearFragment.clearSuccess = false;
    }

    @Test
    public void startsTheLauncherActivity() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("the manifest names no LAUNCHER activity", launch);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        TextView clearButton = activity.findViewById(R.id.tv_clear_rubbish);
        // The home scan runs on an AsyncTask; its total counts up over 300 ms once it is done.
        TestSupport.waitFor(() -> !"正在扫描".equals(clearButton.getText().toString()));
        TestSupport.idleFor(500);

        View decor = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(decor);
        System.out.println("Started " + type.getName() + "; texts on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());

        assertEquals(MainActivity.class, type);
        assertTrue(texts.containsAll(List.of("清理", "文件", "我的", "清理垃圾", "查看详情", "手机加速", "一键省电")));
        FragmentActivity host = (FragmentActivity) activity;
        assertShown(host, ClearFragment.class);

        TestSupport.tap(activity.findViewById(R.id.rb_main_file));
        assertShown(host, FileManagerFragment.class);
        assertFalse(host.getSupportFragmentManager().findFragmentByTag("clear").isVisible());

        TestSupport.tap(activity.findViewById(R.id.rb_main_mine));
        assertShown(host, MineFragment.class);

        TestSupport.tap(activity.findViewById(R.id.rb_main_clear));
        assertShown(host, ClearFragment.class);
        assertFalse(host.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
    }

    /**
     * The one fragment of that type is added, visible and its view is on screen.
     */
    private static void assertShown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertTrue(fragment.isVisible());
                assertTrue(fragment.requireView().isShown());
                return;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not on screen");
    }

    /**
     * Every text on screen under view, in layout order.
     */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(TestSupport.text(view));
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
