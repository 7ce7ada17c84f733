/*
 * Lists photos that can be compressed, grouped by source folder. init subscribes to
 * CompressSuccess events for the activity's lifecycle. It loads images from
 * FileManagerUtils.getImageList and keeps only the Camera, Screenshots and WeiXin folders as
 * groups for CompressImageAdapter. Both the select-all icon and the adapter's selectCheck callback
 * recompute the space figure on the button from the selected images. The button hands those images
 * to MultiCompressListActivity, and compress events mark matching images as optimized.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.RxBusSubscriber;
import com.calmeto.utils.rxbus.RxBus;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.CompressImageAdapter;
import com.lorvonix.cleanmaster.bean.BaseShowMedia;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.event.CompressSuccess;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 照片压缩
 */
public class PhoneCompressListActivity extends BaseActivity implements ShowSelectCheckListener {


    @BindView(R.id.btn_spare_space)
    AppCompatButton btnSpareSpace;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.notitlebar)
    TitleBar notitlebar;
    @BindView(R.id.have_data_ll)
    LinearLayout have_data_ll;
    @BindView(R.id.no_have_data_ll)
    LinearLayout no_have_data_ll;
    @BindView(R.id.tv_big_data_size)
    TextView tvBigDataSize;

    /**
     * Groups kept from the image map, in the map's iteration order. The adapter gets this list
     * through replaceAll, and both the event handler and the image count read it.
     */
    private List<BaseShowMedia> baseShowMediaList = new ArrayList<>();
    private boolean isSelectAll;
    /**
     * Assigned only inside the getImageList callback. onViewClicked, selectCheck and the event
     * handler read it, so they rely on that load having emitted.
     */
    private CompressImageAdapter compressImageAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_compress_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        notitlebar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCompressListActivity.this.finish();
            }
        });
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle, so events
        // stop arriving once the activity is torn down.
        RxBus.getDefault().toObservable(CompressSuccess.class).compose(bindToLifecycle()).subscribe(new RxBusSubscriber<CompressSuccess>() {
            @Override
            public void receive(CompressSuccess compressSuccess) {
                // A single compress marks every currently selected image. Otherwise, only images
                // whose path equals a path in the event's list are marked, comparing each image
                // with each event entry.
                if (compressSuccess.getCompress() == CompressSuccess.SINGLE_COMPRESS) {
                    for (BaseShowMedia baseShowMedia : baseShowMediaList) {
                        for (ImageFolder image : baseShowMedia.getImageFolderList()) {
                            if (image.isSelect()) {
                                image.setIsOptimize(true);
                            }
                        }
                    }
                } else {
                    for (BaseShowMedia baseShowMedia : baseShowMediaList) {
                        for (ImageFolder image : baseShowMedia.getImageFolderList()) {
                            for (ImageFolder compressImage : compressSuccess.getImageFolderList()) {
                                if (image.getPath().equals(compressImage.getPath())) {
                                    image.setIsOptimize(true);
                                }
                            }
                        }
                    }
                }

                compressImageAdapter.notifyDataSetChanged();
            }
        });
        FileManagerUtils.getImageList(this).subscribe(stringListMap -> {
            for (Map.Entry<String, List<ImageFolder>> entry : stringListMap.entrySet()) {
                BaseShowMedia baseShowMedia = new BaseShowMedia();
                // Folder names match case-insensitively, so a "camera" key becomes the 照片 group.
                // Any other folder name is skipped entirely.
                if (entry.getKey().equalsIgnoreCase("Camera") || entry.getKey().equalsIgnoreCase("Screenshots") || entry.getKey().equalsIgnoreCase("WeiXin")) {
                    if (entry.getKey().equalsIgnoreCase("Camera")) {
                        baseShowMedia.setSubName("照片");
                    } else if (entry.getKey().equalsIgnoreCase("Screenshots")) {
                        baseShowMedia.setSubName("截图");
                    } else if (entry.getKey().equalsIgnoreCase("WeiXin")) {
                        baseShowMedia.setSubName("微信");
                    }
                    baseShowMedia.setImageFolderList(entry.getValue());
                    baseShowMediaList.add(baseShowMedia);
                }
            }

            // An empty map, or one where no folder matched, shows the empty layout instead of the
            // data layout.
            if (baseShowMediaList.size() > 0) {
                have_data_ll.setVisibility(View.VISIBLE);
                no_have_data_ll.setVisibility(View.GONE);
            } else {
                have_data_ll.setVisibility(View.GONE);
                no_have_data_ll.setVisibility(View.VISIBLE);
            }
            recyclerview.setLayoutManager(new LinearLayoutManager(PhoneCompressListActivity.this));
            compressImageAdapter = new CompressImageAdapter(PhoneCompressListActivity.this, R.layout.item_compress_list, PhoneCompressListActivity.this);
            recyclerview.setAdapter(compressImageAdapter);
            compressImageAdapter.replaceAll(baseShowMediaList);
            // Total images across the kept groups; for example, 3 in Camera and 2 in Screenshots
            // shows "5".
            int imageCount = 0;
            for (BaseShowMedia baseShowMedia : baseShowMediaList) {
                for (ImageFolder imageFolder : baseShowMedia.getImageFolderList()) {
                    imageCount++;
                }
            }
            tvBigDataSize.setText(imageCount + "");
        }, throwable -> throwable.printStackTrace());
    }

    @OnClick({R.id.iv_check, R.id.btn_spare_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Each tap flips select-all and applies it to every group and image. Sizes are
                // parsed from each image's size string and summed only when selecting, so
                // deselecting leaves the total at 0.
                isSelectAll = !isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                double spareSpace = 0;
                for (BaseShowMedia baseShowMedia : compressImageAdapter.getData()) {
                    baseShowMedia.setSelectAll(isSelectAll);
                    for (ImageFolder image : baseShowMedia.getImageFolderList()) {
                        image.setSelect(isSelectAll);
                        if (isSelectAll) {
                            spareSpace += Double.parseDouble(image.getSize());
                        }
                    }
                }
                compressImageAdapter.notifyDataSetChanged();
                // The label shows the total minus one fiftieth, which is 98% of it. Sizes 1000 and
                // 1500 sum to 2500, and minus 50 gives 2450 for SizeUtil.getFormatSize.
                // Double.parseDouble throws on a size string that is not numeric.
                btnSpareSpace.setText(getResString(R.string.spare_space) + SizeUtil.getFormatSize(spareSpace - (spareSpace / 50)));
                break;
            case R.id.btn_spare_space:
                if (!ClickUtils.isFastClick())
                    return;
                // Collects the selected images across all groups in adapter order. With none
                // selected, an empty list is still passed.
                List<ImageFolder> selectedImages = new ArrayList<>();
                for (BaseShowMedia baseShowMedia : compressImageAdapter.getData()) {
                    for (ImageFolder imageFolder : baseShowMedia.getImageFolderList()) {
                        if (imageFolder.isSelect()) {
                            selectedImages.add(imageFolder);
                        }
                    }
                }
                this.startActivity(MultiCompressListActivity.getLaunchIntent(this, selectedImages));
                break;
        }
    }

    @Override
    public void selectCheck() {
        double spareSpace = 0;
        for (BaseShowMedia baseShowMedia : compressImageAdapter.getData()) {
            baseShowMedia.setSelectAll(true);
            for (ImageFolder image : baseShowMedia.getImageFolderList()) {
                if (!image.isSelect()) {
                    baseShowMedia.setSelectAll(false);
                } else {
                    spareSpace += Double.parseDouble(image.getSize());
                }
            }
        }
        compressImageAdapter.notifyDataSetChanged();
        // Uses the same 98% figure as the select-all path, so both show equal values for the same
        // selection.
        btnSpareSpace.setText(getResString(R.string.spare_space) + SizeUtil.getFormatSize(spareSpace - (spareSpace / 50)));
    }
}
