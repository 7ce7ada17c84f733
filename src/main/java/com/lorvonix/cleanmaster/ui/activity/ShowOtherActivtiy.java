/*
 * Lists files from FileManagerUtils.getFileList(this, 1) and lets the user select, sort and delete
 * them, showing their count and total size. The field list and the adapter's data hold the same
 * entries. Loading and deleting rebuild the adapter from list, while sortAdapterData sorts the
 * adapter's data and then copies it back into list. Selection changes, whether from the select-all
 * icon or from the adapter through selectCheck, recompute the selected size on the clear button.
 * The sort popup is built on first use and reused.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowFileListAdapter;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.FileSortPopwindow;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ShowOtherActivtiy extends BaseActivity implements ShowSelectCheckListener {


    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.btn_save_power)
    AppCompatButton btnSavePower;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Flipped only by the select-all icon; single-item changes reported through selectCheck leave
     * it as it is.
     */
    private boolean isSelectAll;
    private ShowFileListAdapter adapter;
    /**
     * Created on the first sort tap and reused for later taps.
     */
    private FileSortPopwindow mWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_file_activtiy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("其他");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowFileListAdapter(this, R.layout.item_show_file_list, this);
        recyclerview.setAdapter(adapter);


        // Results are appended to list, pushed to the adapter and sorted newest first (type 0)
        // before the count label is set. An error is only printed.
        FileManagerUtils.getFileList(this, 1).subscribe(fileInfoList -> {

                    list.addAll(fileInfoList);

                    adapter.replaceAll(list);
                    sortAdapterData(0);
                    // getTotalSize reads the adapter's data, which replaceAll has just filled.
                    tvCount.setText(list.size() + "个/共" + SizeUtil.getFormatSize(getTotalSize()));
                }
                , Throwable::printStackTrace);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileInfo>() {
            @Override
            public void onItemClick(View itemView, FileInfo data, int position) {
                FileUtil.openFile(ShowOtherActivtiy.this, data.filePath);
            }
        });


    }


    /**
     * Kept in display order by sortAdapterData, so the delete loop's indices match the list on
     * screen.
     */
    List<FileInfo> list = new ArrayList<>();


    @OnClick({R.id.iv_check, R.id.tv_sort, R.id.btn_save_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Each case proceeds only when ClickUtils.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (!ClickUtils.isFastClick()) return;
                isSelectAll = !isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                // Sets every loaded item to the new state, so toggling twice clears all
                // selections, including ones made by hand.
                for (FileInfo fileInfo : adapter.getData()) {
                    fileInfo.Selected = isSelectAll;
                }
                adapter.notifyDataSetChanged();
                setSelectCountAll();
                break;
            case R.id.tv_sort:
                if (!ClickUtils.isFastClick()) return;
                if (mWindow == null) {
                    // The listener sets the chosen title on the sort label, dismisses the popup
                    // and sorts by the chosen type.
                    mWindow = new FileSortPopwindow(this, new FileSortPopwindow.FilePopwindowListener() {
                        @Override
                        public void filePopClick(int type, String title) {
                            tvSort.setText(title);
                            mWindow.dismiss();
                            sortAdapterData(type);
                        }
                    });
                    mWindow.showAsDropDown(view);
                } else {
                    mWindow.showAsDropDown(view);
                }
                break;
            case R.id.btn_save_power:
                if (!ClickUtils.isFastClick()) return;
                // Walks from the end so that removing index i leaves the indices still to visit
                // unchanged. With five items, removing index 3 does not shift indices 0 to 2.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).Selected) {
                        // A file whose deletion fails stays in the list and stays selected.
                        if (FileUtil.deleteSingleFile(this, "file", list.get(i).filePath)) {
                            list.get(i).Selected = false;
                            list.remove(i);
                        }
                    }
                }
                // The adapter must get the trimmed list before the count label is set, because
                // getTotalSize sums the adapter's data.
                adapter.replaceAll(list);
                btnSavePower.setText(getResString(R.string.clear));
                tvCount.setText(list.size() + "个/共" + SizeUtil.getFormatSize(getTotalSize()));
                break;
        }
    }


    /**
     * Sort types: 0 is newest first, 1 is largest first, 2 is by name, 3 is by file type. Equal
     * keys compare as 0 and keep their order. Any other value returns 1 for every pair.
     */
    private void sortAdapterData(int sortType) {
        Collections.sort(adapter.getData(), new Comparator<FileInfo>() {
            public int compare(FileInfo o1, FileInfo o2) {
                if (sortType == 0) {//sort by time
                    // Only the sign of the difference is used, so a larger fileTime sorts earlier.
                    long timeDiff = o1.fileTime - o2.fileTime;
                    if (timeDiff < 0) {
                        return 1;
                    } else if (timeDiff > 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else if (sortType == 1) {//sort by size
                    long sizeDiff = o1.fileSize - o2.fileSize;
                    if (sizeDiff < 0) {
                        return 1;
                    } else if (sizeDiff > 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else if (sortType == 2) {//sort by name
                    // Uses a Collator for the Chinese locale, so names compare by that locale's
                    // rules rather than by char codes. A new instance is fetched on each
                    // comparison.
                    Collator collator = Collator.getInstance(Locale.CHINA);
                    if (collator.compare(o1.fileName, o2.fileName) > 0) {
                        return 1;
                    } else if (collator.compare(o1.fileName, o2.fileName) < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else if (sortType == 3) {//sort by type
                    int comparison = (o1.fileType.compareTo(o2.fileType));
                    if (comparison == 0) {
                        return 0;
                    } else if (comparison < 0) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });

        // Copies the sorted order back into list so later deletes and reloads keep it.
        list.clear();
        list.addAll(adapter.getData());
        adapter.notifyDataSetChanged();
    }


    /**
     * Sums fileSize over the selected items in the adapter and appends the formatted total
     * directly to the clear text, with no separator. Selected sizes 1000 and 500 give 1500.
     */
    private void setSelectCountAll() {
        double selectCountAll = 0;
        for (FileInfo fileInfo : adapter.getData()) {
            if (fileInfo.Selected) {
                selectCountAll += fileInfo.fileSize;
            }
        }
        btnSavePower.setText(getResString(R.string.clear) + SizeUtil.getFormatSize(selectCountAll));

    }

    /**
     * Total of every loaded file's size; 0 when the adapter is empty.
     */
    private double getTotalSize() {
        double totalSize = 0;
        for (FileInfo fileInfo : adapter.getData()) {
            totalSize += fileInfo.fileSize;
        }
        return totalSize;
    }

    /**
     * The adapter is given this activity as its ShowSelectCheckListener in init. This callback
     * recomputes the clear button's selected size.
     */
    @Override
    public void selectCheck() {
        setSelectCountAll();
    }
}
