/*
 * Shows a list of QQOrWeiXinListBean groups, each with a header holding its creation time, total
 * size, a fold arrow and a select-all check. Under the header sits a three-column grid of the
 * group's files, driven by a QQOrWeixinPhotoAdapter. The group and child adapters share the bean
 * objects, so select-all writes straight into the child beans, and both levels report changes
 * through the same ShowSelectCheckListener. Tapping a child opens video files directly, or
 * otherwise starts AlbumClearItemSingleActivity for a result, which needs the context to be an
 * Activity.
 */
package com.lorvonix.cleanmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinListBean;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.ui.activity.AlbumClearItemSingleActivity;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;

public class QQOrWeixinPhotoReyclerViewAdapter extends RecyclerAdapter<QQOrWeiXinListBean> {

    /**
     * A second copy of the context, used for child clicks. It is cast to Activity when launching
     * the single-image screen.
     */
    private Context mContext;
    private final ShowSelectCheckListener showListener;
    private boolean isVideo = false;

    public QQOrWeixinPhotoReyclerViewAdapter(Context context, int layoutId, ShowSelectCheckListener showListener, boolean isVideo) {
        super(context, layoutId);
        this.mContext = context;
        this.isVideo = isVideo;
        this.showListener = showListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, QQOrWeiXinListBean qqOrWeiXinListBean, int position) {
        helper.setText(R.id.tv_time, qqOrWeiXinListBean.getCreateTime());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new layout manager and child adapter are created on every bind, so the grid never
        // keeps a previous group's state.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The child layout is the same for photos and videos. The isVideo flag only toggles the
        // player overlay inside each cell.
        QQOrWeixinPhotoAdapter childAdapter = new QQOrWeixinPhotoAdapter(context, R.layout.item_show_video_child, showListener, isVideo);
        recyclerView.setAdapter(childAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        childAdapter.replaceAll(qqOrWeiXinListBean.getImageFolderList());
        // The grid is visible only while isFold() is true. A true fold flag therefore means the
        // group is expanded.
        helper.setVisible(R.id.recyclerview, qqOrWeiXinListBean.isFold());
        helper.setVisible(R.id.text_size, true);
        helper.setText(R.id.text_size, SizeUtil.getFormatSize(qqOrWeiXinListBean.getAllSize()));
        helper.setImageResource(R.id.iv_arrow,qqOrWeiXinListBean.isFold()?R.drawable.green_bottom_next:R.drawable.home_right_next);
        helper.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqOrWeiXinListBean.setFold(!qqOrWeiXinListBean.isFold());
                // The whole group row is rebound, which rebuilds its child grid and updates the
                // arrow icon.
                notifyItemChanged(position);
            }
        });
        helper.setImageResource(R.id.ib_check,qqOrWeiXinListBean.isSelectAll()?R.drawable.icon_select_item1:R.drawable.icon_select_item2);
        // Toggling select-all forces every child in the group to the new state. For example, if
        // two of five children are selected and select-all turns on, all five become selected and
        // the listener is told once.
        helper.setOnClickListener(R.id.ib_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqOrWeiXinListBean.setSelectAll(!qqOrWeiXinListBean.isSelectAll());
                helper.setImageResource(R.id.ib_check,qqOrWeiXinListBean.isSelectAll()?R.drawable.icon_select_item1:R.drawable.icon_select_item2);
                for (QQOrWeiXinBean qqOrWeiXinBean : qqOrWeiXinListBean.getImageFolderList()) {
                    if(qqOrWeiXinListBean.isSelectAll()){
                        qqOrWeiXinBean.setSelect(true);
                    }else{
                        qqOrWeiXinBean.setSelect(false);
                    }
                }
                if(showListener!=null){
                    showListener.selectCheck();
                }
                // A full refresh is needed because every child cell may have changed.
                childAdapter.notifyDataSetChanged();
            }
        });
        // The callback's position parameter is the child's index within this group's grid, and it
        // shadows the group position.
        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QQOrWeiXinBean>() {
            @Override
            public void onItemClick(View view, QQOrWeiXinBean bean, int position) {
                if (isVideo) {
                    FileUtil.openFile(mContext,bean.getPath());
                }else {
                    // The file path and child index go to the launched screen, and the result
                    // returns to the hosting Activity.
                    if (mContext != null) {
                        ((Activity) mContext).startActivityForResult(AlbumClearItemSingleActivity.getLaunchIntent(mContext, bean.getPath(), position), 123);
                    }
                }
            }
        });
    }
}
