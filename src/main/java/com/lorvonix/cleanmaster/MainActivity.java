package com.lorvonix.cleanmaster;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.ui.fragment.ClearFragment;
import com.lorvonix.cleanmaster.ui.fragment.FileManagerFragment;
import com.lorvonix.cleanmaster.ui.fragment.MineFragment;

/**
 * The launcher screen: three bottom tabs, home (ClearFragment), files (FileManagerFragment) and
 * mine (MineFragment). A tab's fragment is created the first time it is chosen and then only
 * shown or hidden, so each keeps its state while another tab is on screen.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TAGS = {"clear", "file", "mine"};

    /**
     * Told on each resume once the hint is dealt with, so the home tab can hide its tips.
     */
    public interface ResumeClickListener {
        void resumeClickLis();
    }

    private ResumeClickListener resumeClickListener;
    /**
     * True once every permission the home tips lead to (AuthRepairActivity: storage, usage access
     * and notification access) is granted; worked out again on each resume, as the user may grant
     * them in settings meanwhile.
     */
    private boolean hint;
    private RadioGroup rgTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rgTab = findViewById(R.id.rg_main_tab);
        rgTab.setOnCheckedChangeListener((group, checkedId) -> showTab(indexOf(checkedId)));
        showTab(indexOf(rgTab.getCheckedRadioButtonId()));
    }

    private int indexOf(int checkedId) {
        if (checkedId == R.id.rb_main_file) {
            return 1;
        } else if (checkedId == R.id.rb_main_mine) {
            return 2;
        }
        return 0;
    }

    /**
     * Shows the fragment of tab index, adding it on first use, and hides the other tabs'.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new FileManagerFragment();
            case 2:
                return new MineFragment();
            default:
                return new ClearFragment();
        }
    }

    @Override
    protected void onResume() {
        // Worked out before the fragments resume, as ClearFragment.onResume reads isHint().
        hint = granted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermissionToReadNetworkStats()
                && NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        super.onResume();
        if (hint && resumeClickListener != null) {
            resumeClickListener.resumeClickLis();
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void setResumeClickListener(ResumeClickListener resumeClickListener) {
        this.resumeClickListener = resumeClickListener;
    }

    /**
     * Whether the hint on the home tab is dealt with: nothing is left for permission repair.
     */
    public boolean isHint() {
        return hint;
    }
}
