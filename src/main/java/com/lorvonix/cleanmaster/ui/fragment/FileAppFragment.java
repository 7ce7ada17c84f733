/*
 * Shows installed apps in a list with a count and sizes, and lets the user reorder them from a
 * drop-down. init() reads the page index from the arguments, sets up the RecyclerView and adapter,
 * then subscribes to AppUtil's query. When the apps arrive, they are put into both the adapter and
 * list, sorted by the first rule, and summed into the two header texts. Tapping a row opens
 * FileAppItemActivity for that app; tapping the sort label opens a popup whose choice relabels it
 * and re-sorts the rows. The subscription is kept so onDestroyView() can dispose it.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.FileAppItemAdaptr;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.ui.activity.FileAppItemActivity;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.DrawableUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.widget.FileAppSortPopwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FileAppFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance() and init().
     */
    private static final String SELECT_POSITION = "SELECT_POSITION";
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_app_size)
    TextView tv_app_size;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created on the first sort click and reused on later clicks.
     */
    FileAppSortPopwindow mWindow;
    /**
     * Copy of the rows in display order; it is filled when the query returns and rebuilt by each
     * sort.
     */
    List<AppInfo> list = new ArrayList<>();
    private FileAppItemAdaptr itemAdaptr;
    private Disposable appSizes;

    /**
     * Puts the page index into the arguments for init() to read back. A fragment built without
     * this method has no arguments, so getArguments().getInt there would throw a
     * NullPointerException.
     */
    public static FileAppFragment newInstance(int selectPosition) {
        Bundle bundle = new Bundle();
        FileAppFragment fragment = new FileAppFragment();
        bundle.putInt(SELECT_POSITION, selectPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {return R.layout.frag_file_app;}

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: the fragment loads its data itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        int selectPosition = getArguments().getInt(SELECT_POSITION);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAdaptr = new FileAppItemAdaptr(getActivity(), R.layout.item_file_app);
        recyclerview.setAdapter(itemAdaptr);

        // The page index is passed to AppUtil's size query unchanged; the first consumer handles
        // the result list and the second handles errors.
        appSizes = AppUtil.getInstalledAppInfoUsingObservableForSize(getActivity(),selectPosition)
                .subscribe(new Consumer<List<AppInfo>>() {
                    @Override
                    public void accept(List<AppInfo> apps) throws Exception {
                        itemAdaptr.replaceAll(apps);
                        FileAppFragment.this.list.addAll(apps);
                        itemAdaptr.replaceAll(FileAppFragment.this.list);
                        // Rule 0 (cache plus data bytes) sets the starting order before any popup
                        // choice is made.
                        sortAdapterData(0);
                        // appsize sums getAppSize() over this batch only, while getTotalSize()
                        // adds storage, data and cache over every adapter row. For one app with
                        // app size 40, storage 100, data 20 and cache 10, the two header figures
                        // are 40 and 130 before SizeUtil formats them.
                        long appsize = 0;
                        for (AppInfo appInfo :
                                apps) {
                            appsize += appInfo.getAppSize();
                        }
                        // The count is taken from list after the addAll, and the total from the
                        // adapter's rows.
                        tvCount.setText("已安装应用" + FileAppFragment.this.list.size() + "个/共" + SizeUtil.getFormatSize(getTotalSize()));
                        tv_app_size.setText("应用占" + SizeUtil.getFormatSize(appsize));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, and the list and header texts stay as they
                        // were.
                        throwable.printStackTrace();
                    }
                });

        itemAdaptr.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(View v, AppInfo t, int position) {
                // The detail screen receives cache plus data bytes as the size, and the icon
                // converted to a string by DrawableUtils.
                startActivity(FileAppItemActivity.getLaunchIntent(getActivity(), t.getCacheBytes() + t.getDataBytes(), DrawableUtils.DrawableToString(t.getDrawable()), t.getName(), t.getPackageName()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The size query writes to the views, which go now.
        appSizes.dispose();
        super.onDestroyView();
    }

    @OnClick(R.id.tv_sort)
    public void onViewClicked(View view) {
        // Nothing happens when ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick())
            return;
        // The popup and its listener are built once. The listener sets the label, closes the popup
        // and sorts by the chosen position, so positions 0 and 1 select the two size rules.
        if (mWindow == null) {
            mWindow = new FileAppSortPopwindow(getActivity(), new FileAppSortPopwindow.FilePopwindowListener() {
                @Override
                public void filePopClick(int position, String text) {
                    tvSort.setText(text);
                    mWindow.dismiss();
                    sortAdapterData(position);
                }
            });
            mWindow.showAsDropDown(view);
        } else {
            mWindow.showAsDropDown(view);
        }

    }


    /**
     * Sorts the adapter's data in place, largest first. For totals of 30 and 50, 50 comes first;
     * equal totals keep their order.
     * Afterwards list mirrors the new order.
     */
    private void sortAdapterData(final int position) {
        Collections.sort(itemAdaptr.getData(), new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo o1, AppInfo o2) {
                if (position == 0) {
                    // Rule 0 ranks by cache plus data bytes: an app with cache 10 and data 20
                    // counts as 30.
                    return Long.compare(o2.getCacheBytes() + o2.getDataBytes(), o1.getCacheBytes() + o1.getDataBytes());
                } else if (position == 1) {
                    // Rule 1 adds storage bytes as well, so the same app with storage 100 counts
                    // as 130.
                    return Long.compare(o2.getCacheBytes() + o2.getDataBytes() + o2.getStorageBytes(), o1.getCacheBytes() + o1.getDataBytes() + o1.getStorageBytes());
                } else {
                    return 1;
                }
            }
        });
        list.clear();
        list.addAll(itemAdaptr.getData());
        // The sort changed the adapter's data in place, so every row must be redrawn.
        itemAdaptr.notifyDataSetChanged();

    }

    /**
     * Adds storage, data and cache bytes over the adapter's rows and returns 0 when there are
     * none. The sum is kept as a double, the type passed to SizeUtil.getFormatSize.
     */
    private double getTotalSize() {
        double totalSize = 0;
        for (AppInfo appInfo : itemAdaptr.getData()) {
            totalSize += appInfo.getStorageBytes() + appInfo.getDataBytes() + appInfo.getCacheBytes();
        }
        return totalSize;
    }

}
