/*
 * Shows a grid of the image list passed in the launch intent. The user can select all and delete
 * the selected files, or tap an item to open a single-image screen. The list extra is read once in
 * init, and the adapter is refreshed from that same list after deletions. When deletion leaves the
 * list empty, the screen returns to AlbumClearActivity. A result from the single-image screen
 * carries the position of an image to drop from the list.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.SHowImageItemChildAdapter;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.Serializable;
import java.util.List;

public class AlbumClearItemActivity extends BaseActivity implements ShowSelectCheckListener {


    /**
     * Extra keys shared by getLaunchIntent and init.
     */
    private static final String IMAGE_PARENT_TITLE = "IMAGE_PARENT_TITLE";
    private static final String IMAGEFOLDERLIST = "IMAGEFOLDERLIST";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.btn_clear)
    AppCompatButton btn_clear;
    @BindView(R.id.have_data_ll)
    LinearLayout have_data_ll;
    @BindView(R.id.no_have_data_ll)
    LinearLayout no_have_data_ll;
    private SHowImageItemChildAdapter showImageItemAdapter;
    private List<ImageFolder> imageFolderList;
    /**
     * Select-all state, flipped on each iv_check tap and applied to every item in the adapter.
     */
    private boolean isSelectAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_clear_item;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires the list extra, which getLaunchIntent always supplies.
        imageFolderList = (List<ImageFolder>) getIntent().getSerializableExtra(IMAGEFOLDERLIST);
        String imageParentTitle = getIntent().getStringExtra(IMAGE_PARENT_TITLE);
        titlebar.setTitle(imageParentTitle);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        showImageItemAdapter = new SHowImageItemChildAdapter(this, R.layout.item_show_image_child,this);
        recyclerview.setAdapter(showImageItemAdapter);
        // An empty list hides the data container and shows the empty one instead.
        if (imageFolderList.size() == 0) {
            have_data_ll.setVisibility(View.GONE);
            no_have_data_ll.setVisibility(View.VISIBLE);
        } else {
            have_data_ll.setVisibility(View.VISIBLE);
            no_have_data_ll.setVisibility(View.GONE);
        }
        showImageItemAdapter.replaceAll(imageFolderList);
        showImageItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageFolder>() {
            @Override
            public void onItemClick(View view, ImageFolder item, int pos) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Request code 123 ties this launch to onActivityResult below; pos is passed so
                // the result can name which item to remove.
                startActivityForResult(AlbumClearItemSingleActivity.getLaunchIntent(AlbumClearItemActivity.this, item.getPath(), pos), 123);
            }
        });

    }

    public static Intent getLaunchIntent(Context context, String imageParentTitle, List<ImageFolder> imageFolders) {
        Intent intent = new Intent();
        intent.setClass(context, AlbumClearItemActivity.class);
        intent.putExtra(IMAGE_PARENT_TITLE, imageParentTitle);
        // The cast picks putExtra's Serializable overload, which needs the list and its
        // ImageFolder items to be serializable.
        intent.putExtra(IMAGEFOLDERLIST, (Serializable) imageFolders);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_check, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // A second tap clears all selections: the flag flips and the icon switches between
                // file_select_1 for selected and file_select_2.
                isSelectAll = !isSelectAll;
                iv_check.setSelected(isSelectAll);
                iv_check.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                for (ImageFolder image : showImageItemAdapter.getData()) {
                    image.setSelect(isSelectAll);
                }
                showImageItemAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_clear:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Count taken before deleting and used in the toast; when the list ends up empty
                // it equals the number removed, e.g. 7 selected and deleted toasts 7.
                int beforeDelete = imageFolderList.size();
                // Walks backwards so that remove(j) does not shift the indices still to visit;
                // e.g. removing index 4 of 6 leaves indices 0 to 3 unchanged.
                for (int j = imageFolderList.size() - 1; j >= 0; j--) {
                    ImageFolder image = imageFolderList.get(j);
                    if (image.isSelect()) {
                        // An item stays in the list when deleting its file reports failure.
                        if (FileUtil.deleteSingleFile(this, "image", image.getPath())) {
                            imageFolderList.remove(j);
                        }
                    }
                }
                //全部删除完以后跳转到清理相册界面
                if (imageFolderList.size() == 0) {
                    // A list that was already empty when clear is tapped also lands here, toasting
                    // zero.
                    Toast.makeText(AlbumClearItemActivity.this, "已删除" + beforeDelete + "张", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(AlbumClearItemActivity.this, AlbumClearActivity.class));
                    finish();
                } else {
                    // Otherwise the grid is refreshed from the same list, which drops deleted
                    // items and keeps the selection flags on the rest.
                    showImageItemAdapter.replaceAll(imageFolderList);
                }
                break;
        }
    }

    @Override
    public void selectCheck() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the single-image screen finishes without a result intent; in that case
        // nothing changes.
        if (requestCode == 123) {
            if(data!=null){
                // The result must carry imagePosition, the pos passed at launch; it indexes into
                // imageFolderList, so the list must not have been reordered since then.
                int imagePosition = data.getIntExtra("imagePosition", -1);
                imageFolderList.remove(imagePosition);
                showImageItemAdapter.replaceAll(imageFolderList);
                // The empty state is evaluated again, since removing the last item must switch to
                // the no-data layout.
                if (imageFolderList.size() == 0) {
                    have_data_ll.setVisibility(View.GONE);
                    no_have_data_ll.setVisibility(View.VISIBLE);
                } else {
                    have_data_ll.setVisibility(View.VISIBLE);
                    no_have_data_ll.setVisibility(View.GONE);
                }
            }

        }
    }
}
