/*
 * Wraps one content view in a FrameLayout with four inflated placeholder views for loading, error,
 * empty and search-empty, and shows one of them at a time. The constructor reads the placeholder
 * layouts from attributes, inflates them and adds them as the first four children, then shows
 * loading. The next child added becomes the content view. Each public show method goes through
 * toggleStatus, which sets visibilities and records mStatus. SavedState writes that status out and
 * reads it back when instance state is saved and restored.
 */
package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.cleanmaster.R;

/**
 * 自定义加载框
 */
public class MyStateLayout extends FrameLayout {
    private static final String TAG = "RefreshLayout";
    /**
     * Status codes 0 to 4; toggleStatus switches on them, mStatus holds the current one and
     * SavedState persists it as an int.
     */
    protected static final int STATUS_LOADING = 0;
    protected static final int STATUS_FINISH = 1;
    protected static final int STATUS_ERROR = 2;
    protected static final int STATUS_EMPTY = 3;
    protected static final int STATUS_SEARCH_EMPTY = 4;

    private Context mContext;
    /**
     * Set by onViewAdded once a fifth child arrives and null until then, so toggleStatus checks it
     * before each use.
     */
    private View mContentView;
    private View mLoadingView;
    private TextView mEmptyTv;
    private View mErrorView;
    private View mEmptyView;
    private View mSearchEmptyView;

    private TextView mNetErrorRetry;

    private int mLoadingViewId;
    private int mErrorViewId;
    private int mEmptyViewId;
    private int mSearchEmptyViewId;
    /**
     * Starts as loading, matching the toggleStatus call the constructor makes.
     */
    private int mStatus = STATUS_LOADING;
    private OnReloadingListener mListener;

    public MyStateLayout(Context context) {
        this(context, null);
    }

    public MyStateLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Attributes must be read before initView, which inflates the resource ids they set.
        initAttrs(attrs);
        initView();
        // Runs before any content child exists, so only the placeholders change here.
        toggleStatus(STATUS_LOADING);
    }

    /**
     * A missing attribute falls back to the bundled default layout.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.RefreshLayout);
        mSearchEmptyViewId = array.getResourceId(R.styleable.RefreshLayout_stateSearchEmpty, R.layout.view_search_empty);
        mEmptyViewId = array.getResourceId(R.styleable.RefreshLayout_stateEmpty, R.layout.view_empty);
        mErrorViewId = array.getResourceId(R.styleable.RefreshLayout_stateError, R.layout.view_net_error);
        mLoadingViewId = array.getResourceId(R.styleable.RefreshLayout_stateLoading, R.layout.view_loading);
        array.recycle();
    }

    private void initView() {
        // Each placeholder is inflated with this as parent for its layout params but not attached;
        // the addView calls below attach them in a fixed order, making them children 1 to 4.
        mSearchEmptyView = inflateView(mSearchEmptyViewId);
        mEmptyView = inflateView(mEmptyViewId);
        mErrorView = inflateView(mErrorViewId);
        mLoadingView = inflateView(mLoadingViewId);
        addView(mSearchEmptyView);
        addView(mEmptyView);
        addView(mErrorView);
        addView(mLoadingView);

        // Both lookups assume the empty and error layouts contain these ids, including custom
        // layouts passed by attribute.
        mEmptyTv = mEmptyView.findViewById(R.id.empty_tv);
        mNetErrorRetry = mErrorView.findViewById(R.id.net_error_retry);
        mNetErrorRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing while no listener is set; otherwise the layout switches to
                // loading before the callback, so the callback can later call showFinish,
                // showError or showEmpty.
                if (mListener != null) {
                    toggleStatus(STATUS_LOADING);
                    mListener.onReload();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Repeated after inflation because children declared in XML are added after the
        // constructor ran, so the content view now exists and stays hidden until showFinish.
        toggleStatus(STATUS_LOADING);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The four placeholders take counts 1 to 4, so the child that makes the count 5 is the
        // content view.
        if (getChildCount() == 5) {
            mContentView = child;
        }
    }

    public void addView(View child) {
        // At count 5 a content view is already present, so any further child is refused; every
        // addView overload applies the same check.
        if (getChildCount() >= 5)
            throw new IllegalStateException("RefreshLayout can host only one direct child");

        super.addView(child);
    }

    public void addView(View child, int index) {
        if (getChildCount() >= 5)
            throw new IllegalStateException("RefreshLayout can host only one direct child");

        super.addView(child, index);
    }

    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() >= 5)
            throw new IllegalStateException("RefreshLayout can host only one direct child");

        super.addView(child, params);
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() >= 5)
            throw new IllegalStateException("RefreshLayout can host only one direct child");

        super.addView(child, index, params);
    }

    /**
     * 加载中
     */
    public void showLoading() {
        // Each show method skips toggleStatus when the layout is already in that state.
        if (mStatus != STATUS_LOADING) {
            toggleStatus(STATUS_LOADING);
        }
    }

    /**
     * 加载结束
     */
    public void showFinish() {
        if (mStatus != STATUS_FINISH) {
            toggleStatus(STATUS_FINISH);
        }
    }

    /**
     * 加载错误
     */
    public void showError() {
        if (mStatus != STATUS_ERROR) {
            toggleStatus(STATUS_ERROR);
        }
    }

    /**
     * 加载数据为空
     *
     * @param info 空数据提示文字
     */
    public void showEmpty(String info) {
        // The text is set even when the empty state is already showing, so a new message replaces
        // the old one without a toggle.
        mEmptyTv.setText(info);
        if (mStatus != STATUS_EMPTY) {
            toggleStatus(STATUS_EMPTY);
        }
    }

    /**
     * 搜索结果为空
     */
    public void showSearchEmpty() {
        if (mStatus != STATUS_SEARCH_EMPTY) {
            toggleStatus(STATUS_SEARCH_EMPTY);
        }
    }

    /**
     * 切换页面
     *
     * @param status 目标状态
     */
    private void toggleStatus(int status) {
        // Each case makes one view VISIBLE and sets the rest GONE, so only the chosen view takes
        // layout space. A value outside 0 to 4 matches no case and leaves visibilities unchanged,
        // but it is still stored in mStatus.
        switch (status) {
            case STATUS_ERROR:
                mErrorView.setVisibility(VISIBLE);
                mLoadingView.setVisibility(GONE);
                mEmptyView.setVisibility(GONE);
                mSearchEmptyView.setVisibility(GONE);
                if (mContentView != null)
                    mContentView.setVisibility(GONE);
                break;
            case STATUS_EMPTY:
                mEmptyView.setVisibility(VISIBLE);
                mErrorView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mSearchEmptyView.setVisibility(GONE);
                if (mContentView != null)
                    mContentView.setVisibility(GONE);
                break;
            case STATUS_SEARCH_EMPTY:
                mSearchEmptyView.setVisibility(VISIBLE);
                mEmptyView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                if (mContentView != null)
                    mContentView.setVisibility(GONE);
                break;
            case STATUS_FINISH:
                if (mContentView != null)
                    mContentView.setVisibility(VISIBLE);
                mLoadingView.setVisibility(GONE);
                mEmptyView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mSearchEmptyView.setVisibility(GONE);
                break;
            case STATUS_LOADING:
                if (mContentView != null)
                    mContentView.setVisibility(GONE);
                mLoadingView.setVisibility(VISIBLE);
                mEmptyView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mSearchEmptyView.setVisibility(GONE);
                break;

        }
        mStatus = status;
    }

    /**
     * 获取当前状态
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 点击重新加载
     *
     * @param listener 重新加载回调
     */
    public void setOnReloadingListener(OnReloadingListener listener) {
        this.mListener = listener;
    }

    /**
     * 加载布局视图
     *
     * @param resId 布局资源id
     */
    private View inflateView(int resId) {
        // Passing this as root with attachToRoot false gives the view FrameLayout layout params
        // from its XML attributes without adding it.
        return LayoutInflater.from(mContext).inflate(resId, this, false);
    }


    /**
     * Carries mStatus through instance-state saving alongside the FrameLayout's own state.
     */
    static class SavedState extends BaseSavedState {
        int status;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the int in the same order writeToParcel writes it, right after the superclass
            // state.
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(status);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.status = mStatus;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState; the superclass gets its own
        // inner state, then the saved status is applied to the views again.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        toggleStatus(ss.status);
    }


    public interface OnReloadingListener {
        void onReload();
    }
}
