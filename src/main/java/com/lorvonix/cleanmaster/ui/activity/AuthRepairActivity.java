/*
 * Lists the three permissions the cleaner relies on (storage, usage access and notification
 * access), marking each row success when it is already granted. onResume rebuilds every row from
 * live checks each time the screen shows, so a grant made in a prompt or in system settings
 * appears once the user returns. Tapping a row that is not yet granted opens that permission's
 * prompt or settings page.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.AuthRepairAdapter;
import com.lorvonix.cleanmaster.bean.AuthPepairBean;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission repair: one row per permission the cleaner needs, marked success once granted. A tap
 * on a row not yet granted asks for that permission, and the rows are read again when the screen
 * comes back.
 */
public class AuthRepairActivity extends BaseActivity {
    /**
     * Row types that both isGranted and request switch on; any value other than storage or usage
     * falls to the notification-access branch.
     */
    private static final int TYPE_STORAGE = 0;
    private static final int TYPE_USAGE = 1;
    private static final int TYPE_NOTICE = 2;
    /**
     * Request code for the runtime storage prompt; the rows refresh in onResume once the prompt
     * closes.
     */
    private static final int REQUEST_STORAGE = 1;

    private AuthRepairAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_repair;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleBar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle("权限修复");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthRepairAdapter(this, R.layout.item_auth_repair);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AuthPepairBean>() {
            @Override
            public void onItemClick(View view, AuthPepairBean data, int position) {
                if (!data.success) {
                    request(data.type);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on start and on coming back from a permission prompt or a settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<AuthPepairBean> list = new ArrayList<>();
        list.add(bean(TYPE_STORAGE, "存储权限", "扫描和清理手机中的垃圾文件、照片和视频"));
        list.add(bean(TYPE_USAGE, "使用情况访问权限", "查看正在运行的应用，用于手机加速和降温"));
        list.add(bean(TYPE_NOTICE, "通知使用权", "读取通知栏中的通知，用于通知栏清理"));
        // replaceAll swaps in the whole new list, so success flags from the previous visit are
        // dropped.
        adapter.replaceAll(list);
    }

    private AuthPepairBean bean(int type, String title, String desc) {
        AuthPepairBean bean = new AuthPepairBean();
        bean.type = type;
        bean.title = title;
        bean.desc = desc;
        // success is read when the row is built, so it reflects the grants at this resume only.
        bean.success = isGranted(type);
        return bean;
    }

    private boolean isGranted(int type) {
        switch (type) {
            case TYPE_STORAGE:
                // The storage row is judged by write access alone, while MainActivity's hint
                // checks read and write.
                return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            case TYPE_USAGE:
                // Usage access is switched on in system settings rather than by a runtime prompt,
                // and this inherited check reads it.
                return hasPermissionToReadNetworkStats();
            default:
                // Counts as granted when this package is among the enabled notification listeners.
                return NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        }
    }

    private void request(int type) {
        switch (type) {
            case TYPE_STORAGE:
                // Read and write are asked for in one prompt, so the user answers once.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                break;
            case TYPE_USAGE:
                // Usage and notification access can only be turned on in system settings, so these
                // branches open the matching settings screen.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                break;
            default:
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
        }
    }
}
