/*
 * Shows one folder's images in a three-column grid and deletes the ones the user selects. start
 * stores the list in DataUtil and passes only the title in the Intent. init reads the list back
 * and shows it whole when it holds up to 90 items; otherwise it pages the list 90 at a time
 * through the refresh layout's load-more callback. The adapter reports selection changes through
 * selectCheck, which totals the selected sizes into the clear button's label. Tapping that button
 * runs onViewClicked, which deletes the files and drops them from the grid and from
 * imageFolderList.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.SHowImageItemChildAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.DataUtil;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.ToastUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.Iterator;
import java.util.List;

/**
 * @Describe 图片子类列表
 */
public class ShowImageItemActivity extends BaseActivity implements ShowSelectCheckListener {


    /**
     * Butter Knife fields, assigned by ShowImageItemActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Intent extra key for the title, which start writes and init reads back into the title bar.
     */
    private static final String IMAGE_PARENT_TITLE = "IMAGE_PARENT_TITLE";
    public static final String IMAGE_PARENT_PATH = "PARENT_PATH";


    private SHowImageItemChildAdapter mChildAdapter;
    private List<ImageFolder> imageFolderList;
    private List<BaseShowMedia> baseShowMediaList;


    /**
     * The folder list travels through DataUtil's static setter rather than the Intent, so init
     * sees whatever list DataUtil holds when it runs. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context, such as an application context, start the screen.
     */
    public static void start(Context context, String title, List<ImageFolder> list) {
        DataUtil.setImageFolderList(list);
        Intent intent = new Intent(context, ShowImageItemActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IMAGE_PARENT_TITLE, title);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image_item;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * mPageSize is 90 items. mTotalPage is size / 90 rounded up, so 200 items give 3
     * pages of 90, 90 and 20. mCurrentPage is zero-based.
     */
    private int mMax = 0;
    private int mPageSize = 90;
    private int mTotalPage = 0;
    private int mCurrentPage = 0;

    private boolean isDivision;


    @Override
    protected void init(Bundle savedInstanceState) {
        String parentTitle = getIntent().getStringExtra(IMAGE_PARENT_TITLE);
        titlebar.setTitle(parentTitle);

        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mChildAdapter = new SHowImageItemChildAdapter(this, R.layout.item_show_image_child, this);
        recyclerview.setAdapter(mChildAdapter);
        imageFolderList = DataUtil.getImageFolderList();

        // Pull-to-refresh is off; only the footer's load-more is used, for paging.
        mRefresh.setEnableRefresh(false);
        mRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Exactly 90 items stay on one page with load-more off. 91 items give mTotalPage 2: the
        // first page holds indices 0 to 90, and one more load brings in the last item.
        if (imageFolderList.size() > mPageSize) {
            if (imageFolderList.size() % mPageSize == 0) {
                mTotalPage = imageFolderList.size() / mPageSize;
            } else {
                mTotalPage = imageFolderList.size() / mPageSize + 1;
            }
            mMax = (mCurrentPage + 1) * mPageSize;
            if (mMax > imageFolderList.size()) {
                mMax = imageFolderList.size();
            }
            isDivision = true;
            mChildAdapter.replaceAll(imageFolderList.subList(mCurrentPage * mPageSize, mMax));
            mRefresh.setEnableLoadMore(true);
            mRefresh.setEnableAutoLoadMore(true);
            Log.e("11111", "mChildAdapter=" + mChildAdapter.getData().size());
        } else {
            mChildAdapter.replaceAll(imageFolderList);
            mRefresh.setEnableLoadMore(false);
        }

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the check. With mTotalPage 3, the second and
                // third pages load, and the next call, reaching 3, shows a toast and disables
                // load-more instead.
                mCurrentPage++;
                if (mCurrentPage < mTotalPage) {
                    // The page starts after the items shown, which stay the head of imageFolderList
                    // when some are deleted. For example, page 2 of 200 items computes 270, which is
                    // clamped to 200, so it reads indices 180 to 200.
                    int max = mChildAdapter.getData().size() + mPageSize;
                    if (max > imageFolderList.size()) {
                        max = imageFolderList.size();
                    }
                    mChildAdapter.addAll(imageFolderList.subList(mChildAdapter.getData().size(), max));
                    Log.e("11111", "11111");
                } else {
                    ToastUtil.showLong("已经到底了");
                    mRefresh.setEnableLoadMore(false);
                }
                // Called on both branches so the footer leaves its loading state.
                mRefresh.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        // Proceeds only when ClickUtils.isFastClick() returns true; otherwise the tap does
        // nothing.
        if (!ClickUtils.isFastClick()) return;
        // First pass: each selected file whose deletion succeeds is flagged and taken out of the
        // adapter. A failed deletion leaves the entry selected, shown and still in
        // imageFolderList.
        for (ImageFolder imageFolder : imageFolderList) {
            if (imageFolder.isSelect()) {
                if (FileUtil.deleteSingleFile(this, "image", imageFolder.getPath())) {
                    imageFolder.setDeleteflag(true);
                    Log.e("111", "1111");
                    mChildAdapter.remove(imageFolder);
                }
            }
        }
        // The second pass drops flagged entries from imageFolderList, which selectCheck sums over.
        // Removes through the iterator: a remove inside a for-each over the same list throws
        // ConcurrentModificationException.
        for (Iterator<ImageFolder> iterator = imageFolderList.iterator(); iterator.hasNext(); ) {
            ImageFolder imageFolder = iterator.next();
            if (imageFolder.isDeleteflag()) {
                if (FileUtil.deleteSingleFile(this, "image", imageFolder.getPath())) {
                    imageFolder.setDeleteflag(true);
                    iterator.remove();
                    Log.e("111", "22222");
                }
            }
        }
        // Resets the label to the plain clear text without a size, then redraws the grid.
        tvClear.setText(getResString(R.string.clear));
        mChildAdapter.notifyDataSetChanged();
        Log.e("111", "3333");
    }

    @Override
    public void selectCheck() {
        // Sums over all of imageFolderList, including pages not yet loaded into the grid. getSize
        // is parsed as a decimal string, so a non-numeric value makes Double.parseDouble throw
        // NumberFormatException. Sizes "1024" and "2048" give 3072.0 before SizeUtil formats it.
        double selectCountAll = 0;
        for (ImageFolder imageFolder : imageFolderList) {
            if (imageFolder.isSelect()) {
                selectCountAll += Double.parseDouble(imageFolder.getSize());
            }
        }
        tvClear.setText(getResString(R.string.clear) + "(" + SizeUtil.getFormatSize(selectCountAll) + ")");
    }
}
