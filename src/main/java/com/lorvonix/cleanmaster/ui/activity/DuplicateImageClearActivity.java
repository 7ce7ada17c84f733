/*
 * Shows groups of duplicate images found under the public DCIM directory and lets the user delete
 * the selected ones. init starts a DuplicateImageFindTask on that directory. Its callback posts
 * each found section, then a finish signal, to mHandler. The handler collects the sections in
 * sectionItemArrayList and, on finish, hands the list to the adapter and chooses between the data
 * and empty layouts. Tapping an image opens AlbumClearItemSingleActivity for a result, and a
 * returned image path is taken out of the sections. The clear button deletes the selected files
 * and hands the pruned list to the adapter again.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.ToastMgr;
import com.tonicartos.superslim.LayoutManager;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.DuplicateImageItemAdapter;
import com.lorvonix.cleanmaster.duplicatephoto.DuplicateImageFindTask;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class DuplicateImageClearActivity extends BaseActivity implements DuplicateImageItemAdapter.DuplicateSelectCheckListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.duplicate_images)
    RecyclerView duplicateImages;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.have_data_ll)
    LinearLayout have_data_ll;
    @BindView(R.id.no_have_data_ll)
    LinearLayout no_have_data_ll;

    /**
     * Message codes for mHandler: FIND carries one SectionItem in obj, and OK carries no payload
     * and marks the end of the scan.
     */
    private static final int SCAN_DUPLICATE_SECTION_FIND = 3;
    private static final int SCAN_DUPLICATE_SECTION_OK = 4;
    private LayoutManager mLayoutManager;
    private DuplicateImageItemAdapter mDuplicateImageAdapter;
    /**
     * Owned here and handed to the adapter through replaceAll. Deletions change the image lists
     * inside these sections in place, then notify the adapter; the clear button also drops emptied
     * sections and hands the list over again.
     */
    private ArrayList<DuplicateImageFindTask.SectionItem> sectionItemArrayList = new ArrayList<DuplicateImageFindTask.SectionItem>();
    private File mCameraDir;
    private DuplicateImageFindTask imageFindTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duplicate_image_clear;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("重复的图片");
        // When this is null no scan starts, so no message ever reaches mHandler and both layouts
        // keep the visibility the layout file gives them.
        mCameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        duplicateImages.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the DuplicateSelectCheckListener, so taps on images come back
        // through duplicateSelect.
        mDuplicateImageAdapter = new DuplicateImageItemAdapter(this, R.layout.item_deplicate_image_item, this);
        duplicateImages.setAdapter(mDuplicateImageAdapter);
        // The task reports through mDuplicateFindCallback, which does not touch views itself but
        // forwards each event to mHandler.
        imageFindTask = new DuplicateImageFindTask(mDuplicateFindCallback, this);
        if (null != mCameraDir) {
            imageFindTask.execute(mCameraDir.getAbsolutePath());
        }

    }

    /**
     * The scan stops and its pending results are dropped, so nothing touches the views after
     * destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageFindTask.cancel(true);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Built during field initialisation with no Looper argument, so it runs on the thread that
     * constructs the activity, the main thread, and handles messages in the order they were sent.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_DUPLICATE_SECTION_FIND:
                    DuplicateImageFindTask.SectionItem item = (DuplicateImageFindTask.SectionItem) msg.obj;
                    // Sections only accumulate here; the adapter sees none of them until the OK
                    // message, so the whole list appears at once.
                    sectionItemArrayList.add(item);
                    break;
                case SCAN_DUPLICATE_SECTION_OK:
                    mDuplicateImageAdapter.replaceAll(sectionItemArrayList);
                    // An empty result, when the scan found no duplicate group, switches to the
                    // no-data layout.
                    if (sectionItemArrayList.size() == 0) {
                        have_data_ll.setVisibility(View.GONE);
                        no_have_data_ll.setVisibility(View.VISIBLE);
                    } else {
                        have_data_ll.setVisibility(View.VISIBLE);
                        no_have_data_ll.setVisibility(View.GONE);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Only onDuplicateSectionFind and onDuplicateFindFinished forward anything; the start,
     * progress and per-image callbacks do nothing.
     */
    private DuplicateImageFindTask.DuplicateFindCallback mDuplicateFindCallback = new DuplicateImageFindTask.DuplicateFindCallback() {
        @Override
        public void onDuplicateFindStart(String dirPath, int total) {

        }


        @Override
        public void onDuplicateFindProgressUpdate(double percent) {

        }


        @Override
        public void onDuplicateFindExecute(String imagePath, long size) {

        }

        @Override
        public void onDuplicateFindFinished(int duplicateCount, long duplicateSize) {
            // The duplicate count and size are not passed on; the handler works only from the
            // sections it has collected.
            Message message = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_OK);
            mHandler.sendMessage(message);
        }

        @Override
        public void onDuplicateSectionFind(DuplicateImageFindTask.SectionItem sectionItem) {
            Message message = mHandler.obtainMessage(SCAN_DUPLICATE_SECTION_FIND);
            message.obj = sectionItem;
            mHandler.sendMessage(message);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code that duplicateSelect uses. A null data intent leaves the list as
        // it is.
        if (requestCode == 123) {
            if (data != null) {
                // Entries whose path equals the returned path are removed from their sections, and
                // the sections themselves are kept.
                String imagePath = data.getStringExtra("imagePath");
                for (int i = 0; i < sectionItemArrayList.size(); i++) {
                    for (int j = 0; j < sectionItemArrayList.get(i).getImages().size(); j++) {
                        if (sectionItemArrayList.get(i).getImages().get(j).getImagePath().equals(imagePath)) {
                            sectionItemArrayList.get(i).getImages().remove(j);
                        }
                    }
                }
                mDuplicateImageAdapter.notifyDataSetChanged();
                if (sectionItemArrayList.size() == 0) {
                    have_data_ll.setVisibility(View.GONE);
                    no_have_data_ll.setVisibility(View.VISIBLE);
                } else {
                    have_data_ll.setVisibility(View.VISIBLE);
                    no_have_data_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // The clear goes on only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick())
                    return;
                // Both lists are walked from the end, so removing the item at j does not shift
                // the indexes still to be visited.
                for (int i = sectionItemArrayList.size() - 1; i >= 0; i--) {
                    for (int j = sectionItemArrayList.get(i).getImages().size() - 1; j >= 0; j--) {
                        if (sectionItemArrayList.get(i).getImages().get(j).isSelect()) {
                            // A file whose delete fails stays in its section with its selection,
                            // so it is still listed afterwards. For example, in a section of 3
                            // images with 2 selected, two successful deletes leave 1 image and the
                            // section stays; if all 3 are selected and deleted, the section is
                            // removed below.
                            if (FileUtil.deleteSingleFile(this, "image", sectionItemArrayList.get(i).getImages().get(j).getImagePath())) {
                                sectionItemArrayList.get(i).getImages().remove(sectionItemArrayList.get(i).getImages().get(j));
                            }
                        }
                    }
                    // A group left with no image goes too.
                    if (sectionItemArrayList.get(i).getImages().isEmpty()) {
                        sectionItemArrayList.remove(i);
                    }
                }
                // The toast appears whether or not anything was selected or deleted.
                ToastMgr.show("清理成功");
                mDuplicateImageAdapter.replaceAll(sectionItemArrayList);
                if (sectionItemArrayList.size() == 0) {
                    have_data_ll.setVisibility(View.GONE);
                    no_have_data_ll.setVisibility(View.VISIBLE);
                } else {
                    have_data_ll.setVisibility(View.VISIBLE);
                    no_have_data_ll.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void duplicateSelect(int position, DuplicateImageFindTask.ImageHolder holder) {
        // The image path and adapter position go to the single-image screen; its result comes back
        // to onActivityResult under request code 123.
        startActivityForResult(AlbumClearItemSingleActivity.getLaunchIntent(this, holder.getImagePath(), position), 123);
    }
}
