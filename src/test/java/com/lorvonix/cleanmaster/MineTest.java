/*
 * Checks the mine tab hosted in a plain FragmentActivity. Its cache row empties a stored
 * preference and shows a toast, and its feedback row opens BrowserActivity only once per quick
 * double tap. The browser screen, built from that intent, shows the feedback title and loads its
 * page into the WebView.
 */
package com.lorvonix.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calmeto.utils.PreferencesHelper;
import com.lorvonix.cleanmaster.ui.activity.BrowserActivity;
import com.lorvonix.cleanmaster.ui.fragment.MineFragment;
import com.lorvonix.cleanmaster.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 25 (mine tab).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabClearsPreferencesAndOpensFeedbackPageOnce() {
        // A value is stored first so the clear has something to remove.
        PreferencesHelper.saveData("clean_size", "1048576");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();

        root.findViewById(R.id.clean_hc).performClick();
        // Runs anything the click posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferencesHelper.getData("clean_size"));
        // The toast text is read from the message TextView inside the toast's view.
        assertEquals("清除缓存成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // Moves the clock forward a second before the first feedback tap; the second tap then
        // comes at the same clock time as the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        root.findViewById(R.id.yjfk_rl).performClick();
        // A second tap at once counts as fast and opens nothing more.
        root.findViewById(R.id.yjfk_rl).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // A null here shows the second tap started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        // The browser screen is built from the started intent, so it gets whatever title and
        // address the fragment put there.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        TitleBar titlebar = page.findViewById(R.id.titlebar);
        assertEquals("意见反馈", titlebar.getTitle().getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        // The shadow reports the last address passed to the WebView's loadUrl.
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", shadowOf(webView).getLastLoadedUrl());
    }
}
