package com.calmeto.base;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.calmeto.utils.ToastMgr;
import com.calmeto.views.loading.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from getLayoutId, binds its views through ButterKnife,
 * then calls init. createPresenter returns null on every screen here.
 * bindToLifecycle (RxLifecycle) ends a subscription when the screen ends.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Dark status bar icons, for screens whose top is light.
     */
    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes this screen.
     */
    public void finishView() {
        finish();
    }

    public void showToast(String msg) {
        ToastMgr.show(msg);
    }

    protected String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Whether the user has given this app usage access, which reading other apps' usage needs.
     */
    protected boolean hasPermissionToReadNetworkStats() {
        return hasUsageAccess(this);
    }

    static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
