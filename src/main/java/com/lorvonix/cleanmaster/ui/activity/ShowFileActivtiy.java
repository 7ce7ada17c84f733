/*
 * Lists document files in a sortable, selectable list and deletes the selected ones. init loads
 * the files once, fills the adapter, sorts newest first and shows the count and total size. After
 * that, a sort pop-up, a select-all icon and a delete button act on the same data through
 * onViewClicked. The field list mirrors the adapter's data in display order and is what the delete
 * loop walks, so sortAdapterData refreshes it after every sort. The adapter receives this activity
 * as its ShowSelectCheckListener, and selectCheck recomputes the selected size shown on the
 * button.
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

public class ShowFileActivtiy extends BaseActivity implements ShowSelectCheckListener{
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_save_power)
    AppCompatButton btnSavePower;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_sort)
    TextView tvSort;

    private ShowFileListAdapter adapter;
    private FileSortPopwindow mWindow;
    /**
     * Toggle state of the select-all icon; it starts false, so the first tap selects every row.
     */
    private boolean isSelectAll;

    List<FileInfo> list = new ArrayList<>();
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
        titlebar.setTitle("文档");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowFileListAdapter(this,R.layout.item_show_file_list,this);
        recyclerview.setAdapter(adapter);
        // The adapter must be filled before sorting and before the size is summed, because
        // sortAdapterData and getTotalSize both read adapter.getData() rather than list.
        FileManagerUtils.getFileList(this,0).subscribe(fileInfoList -> {
            list.addAll(fileInfoList);
            adapter.replaceAll(list);
            sortAdapterData(0);
            // The count line is the number of files followed by their formatted total size, and it
            // is rebuilt the same way after each deletion.
            tvCount.setText(list.size()+"个"+"/"+"共"+SizeUtil.getFormatSize(getTotalSize()));
        },Throwable::printStackTrace);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileInfo>() {
            @Override
            public void onItemClick(View view, FileInfo fileInfo, int position) {
                FileUtil.openFile(ShowFileActivtiy.this,fileInfo.filePath);
            }
        });
    }

    @OnClick({R.id.tv_sort, R.id.btn_save_power, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                // Each action runs only when ClickUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                // The pop-up is built on first use and reused afterwards. Picking an entry shows
                // its label, dismisses the window and re-sorts, using the entry's position as the
                // sort mode.
                if(mWindow==null){
                    mWindow = new FileSortPopwindow(this, new FileSortPopwindow.FilePopwindowListener() {
                        @Override
                        public void filePopClick(int position,String text) {
                            tvSort.setText(text);
                            mWindow.dismiss();
                            sortAdapterData(position);
                        }
                    });
                    mWindow.showAsDropDown(view);
                }else {
                    mWindow.showAsDropDown(view);
                }

                break;

            case R.id.btn_save_power:
                if (!ClickUtils.isFastClick()){
                    return;
                }
                // Walks backwards so that removing index i does not shift the indexes still to be
                // visited. A file leaves the list only when deleteSingleFile reports success; one
                // that fails stays selected and listed.
                for (int i = list.size()-1; i >=0; i--) {
                    if (list.get(i).Selected){
                        if(FileUtil.deleteSingleFile(this,"file",list.get(i).filePath)){
                            list.get(i).Selected=false;
                            list.remove(i);
                        }
                    }
                }
                // The button label goes back to the plain clear text without a size, and the count
                // line is recomputed from the adapter after replaceAll.
                adapter.replaceAll(list);
                btnSavePower.setText(getResString(R.string.clear));
                tvCount.setText(list.size()+"个"+"/"+"共"+SizeUtil.getFormatSize(getTotalSize()));
                break;

            case R.id.iv_check:
                if (!ClickUtils.isFastClick()){
                    return;
                }
                // Every row in the adapter takes the new state, whatever it was before. The button
                // label then shows the summed size of the selection, which is either the whole
                // total or zero.
                isSelectAll =!isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 :   R.drawable.file_select_2);
                for (FileInfo f:adapter.getData()){
                    f.Selected=isSelectAll;
                }
                adapter.notifyDataSetChanged();
                setSelectCountAll();
                break;
        }
    }



    /**
     * Sorts the adapter data in place, then copies it into list so deletion indexes match the
     * displayed order. Mode 0 puts the newest first and 1 the largest first. Mode 2 sorts names
     * ascending with a Chinese collator, and 3 sorts types ascending. Equal keys compare as 0 and
     * keep their order. Any other mode returns 1 for every pair.
     */
    private void sortAdapterData(int sortMode){
        //使用sort方法给list排序，要实现comparator接口来重写compare方法。
        Collections.sort(adapter.getData(), new Comparator<FileInfo>() {
            public int compare(FileInfo r1, FileInfo r2) {
                if(sortMode==0){
                    //按时间排序
                    if((r1.fileTime - r2.fileTime)<0){
                        return 1;
                    }else if((r1.fileTime - r2.fileTime)>0){
                        return -1;
                    }
                    return 0;
                }else if(sortMode==1){
                    //按大小排序
                    if((r1.fileSize - r2.fileSize)<0){
                        return 1;
                    }else if((r1.fileSize - r2.fileSize)>0){
                        return -1;
                    }
                    return 0;
                }else if(sortMode==2){
                    //按名字排序
                    Comparator cmp = Collator.getInstance(Locale.CHINA);
                    // The collator compares the names up to twice, once per branch, and names it
                    // treats as equal return 0.
                    if (cmp.compare(r1.fileName, r2.fileName) > 0) {
                        return 1;
                    }else if (cmp.compare(r1.fileName, r2.fileName) < 0) {
                        return -1;
                    }
                    return 0;
                }else if(sortMode==3){
                    //按类型排序
                    int comparison = r1.fileType.compareTo(r2.fileType);

                   if(comparison == 0){
                       return 0;
                   }else if(comparison < 0){
                       return -1;
                   }
                }
                return 1;
            }

        });
        list.clear();
        list.addAll(adapter.getData());
        adapter.notifyDataSetChanged();
    }

    private void setSelectCountAll(){
        // Sums fileSize over the selected rows as a double; with nothing selected, the label shows
        // the clear text followed by a formatted zero.
        double countAll=0;
        for (FileInfo f:adapter.getData()){
            if (f.Selected)
            countAll+=f.fileSize;
        }
        btnSavePower.setText(getResString(R.string.clear)+SizeUtil.getFormatSize(countAll));
    }

    private double getTotalSize(){
        double countAll=0;
        // Totals every row in the adapter, whether selected or not.
        for (FileInfo f:adapter.getData()){
            countAll+=f.fileSize;
        }
        return countAll;
    }

    @Override
    public void selectCheck() {
        setSelectCountAll();
    }
}
