/*
 * Lists videos in one of two modes chosen by the int argument: mode 1 loads saved records from the
 * greenDAO database on every resume, and mode 0 scans device storage asynchronously through
 * FileManagerUtils and leaves out names with this app's output prefix. Tapping a row opens a
 * bottom popup with the video's details and four actions: play, open location, delete, or mark as
 * selected. The tv_clear button gathers the marked rows and starts VideoCompressDetailActivity
 * with them. The fragment must be built through newInstance, because init reads the argument
 * unconditionally. The scan subscription and the window attributes are kept in fields shared
 * between callbacks.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.TimeUtils;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.greendao.manager.DbManager;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.VideoCompressAdapter;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.VideoCompressDetailActivity;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.GlideUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

/**
 * 视频压缩Fragment
 */
public class VideoCompressFragment extends BaseFragment {
    /**
     * Bundle key for the mode that newInstance stores and init reads back.
     */
    private static final String SELECT_POSITION = "SELECT_POSITION";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.no_have_data_ll)
    LinearLayout no_have_data_ll;
    @BindView(R.id.have_data_ll)
    LinearLayout have_data_ll;
    private VideoCompressAdapter videoCompressAdapter;
    /**
     * Mode copied from the arguments: 1 reads the database, 0 scans storage, and any other value
     * leaves the list untouched on resume.
     */
    private int positionType;
    /**
     * Backing list, rebuilt on each resume and pushed to the adapter with replaceAll.
     */
    List<VideoFolder> videoFolderList = new ArrayList<>();
    /**
     * Reused buffer of marked rows, cleared and refilled on each press of the clear button.
     */
    List<VideoFolder> videoFolderCompressList = new ArrayList<>();
    List<VideoFolder> videoFolderCompressSuccessList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Live storage-scan subscription, kept so the next resume or onDestroyView can dispose it.
     */
    private Disposable videoScan;
    /**
     * Activity window attributes, shared with the dismiss listener so it can put back the alpha it
     * dimmed.
     */
    private WindowManager.LayoutParams params;


    /**
     * Stores the mode in the arguments, where init expects to find it.
     */
    public static VideoCompressFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        VideoCompressFragment fragment = new VideoCompressFragment();
        bundle.putInt(SELECT_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_video_compress;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Unboxes the stored value, so a fragment created without newInstance fails here.
        positionType = (int) getArguments().get(SELECT_POSITION);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoCompressAdapter = new VideoCompressAdapter(getActivity(), R.layout.item_video_compress, positionType);
        recyclerview.setAdapter(videoCompressAdapter);
        // The adapter position is passed on to the popup, whose delete and select actions index
        // the adapter data with it.
        videoCompressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VideoFolder>() {
            @Override
            public void onItemClick(View v, VideoFolder item, int position) {
                showBottomWindow(item, position);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every record synchronously on each resume, so records added since the last visit
        // appear.
        if (positionType == 1) {
            videoFolderList.clear();
            videoFolderList.addAll(DbManager.getDaoSession(getActivity()).getVideoFolderDao().loadAll());
            videoCompressAdapter.replaceAll(videoFolderList);
            if (videoFolderList.size() == 0) {
                have_data_ll.setVisibility(View.GONE);
                no_have_data_ll.setVisibility(View.VISIBLE);
            } else {
                have_data_ll.setVisibility(View.VISIBLE);
                no_have_data_ll.setVisibility(View.GONE);
            }
        } else if (positionType == 0) {
            // Cleared before the asynchronous scan, and the last resume's scan dropped, so a
            // repeated resume does not append duplicates.
            if (videoScan != null) {
                videoScan.dispose();
            }
            videoFolderList.clear();
            // The scan emits a map of video lists, and each list is flattened into
            // videoFolderList.
            videoScan = FileManagerUtils.getVideoList(getActivity()).subscribe(listMap -> {
                for (Map.Entry<String, List<VideoFolder>> listEntry : listMap.entrySet()) {
                    for (VideoFolder videoFolder : listEntry.getValue()) {
                        // 跳过本应用压缩生成的视频
                        if (!videoFolder.getName().startsWith("ymqlds")) {
                            videoFolderList.add(videoFolder);
                        }
                    }
                    // The adapter is refreshed after each map entry, so a map with three entries
                    // redraws the list three times as it fills.
                    videoCompressAdapter.replaceAll(videoFolderList);
                }
                // The empty or filled layout is chosen once, after all entries are merged.
                if (videoFolderList.size() == 0) {
                    have_data_ll.setVisibility(View.GONE);
                    no_have_data_ll.setVisibility(View.VISIBLE);
                } else {
                    have_data_ll.setVisibility(View.VISIBLE);
                    no_have_data_ll.setVisibility(View.GONE);
                }
            }, Throwable::printStackTrace);
            // Only scan mode shows the compress button; in mode 1 it keeps its layout default.
            tvClear.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // The scan writes to the views, which go now.
        if (videoScan != null) {
            videoScan.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 显示弹出框
     */
    private void showBottomWindow(VideoFolder videoFolder, int position) {
        // Inflated with no parent, since the popup gives the view its own window.
        View view = getLayoutInflater().inflate(R.layout.pop_video_bottom_window, null);
        //实例 PopupWindow 实例
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置焦点
        popupWindow.setFocusable(true);
        //获取WindowManager属性
        params = getActivity().getWindow().getAttributes();
        //设置透明度
        params.alpha = 0.5f;
        //更改窗口背景
        getActivity().getWindow().setAttributes(params);
        //弹出方式
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //隐藏监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复透明度
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

        RelativeLayout rlVideo = view.findViewById(R.id.rl_video);
        RoundImageView ivVideo = view.findViewById(R.id.iv_video);
        TextView tvVideoName = view.findViewById(R.id.tv_video_name);
        TextView tvVideoTime = view.findViewById(R.id.tv_video_time);
        TextView tvVideoSize = view.findViewById(R.id.tv_video_size);
        TextView tvPlayer = view.findViewById(R.id.tv_player);
        TextView tvVideoStatus = view.findViewById(R.id.tv_video_status);
        TextView tvVideoDuration = view.findViewById(R.id.tv_video_duration);
        TextView tvVideoForm = view.findViewById(R.id.tv_video_form);
        TextView tvClickGo = view.findViewById(R.id.tv_click_go);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvSelect = view.findViewById(R.id.tv_select);

        GlideUtil.loadLocalImage(getActivity(), new File(videoFolder.getPath()), ivVideo);
        tvVideoName.setText(videoFolder.getName());
        // The stored date is scaled by 1000 and turned into a decimal string before dateConvert
        // formats it.
        tvVideoTime.setText(TimeUtil.dateConvert("" + videoFolder.getDate() * 1000L));
        tvVideoSize.setText(SizeUtil.getFormatSize(videoFolder.getSize()));
        tvVideoStatus.setText(positionType == 1 ? "已压缩" : "未压缩");
        tvVideoDuration.setText(TimeUtils.timeParse(videoFolder.getDuration()));
        // Takes the text after the last dot, so "clip.mp4" shows "mp4"; a name with no dot shows
        // in full, since lastIndexOf gives -1 and substring starts at 0.
        tvVideoForm.setText(videoFolder.getName().substring(videoFolder.getName().lastIndexOf(".") + 1));

        //1 播放视频
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler goes on only when ClickUtils.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (!ClickUtils.isFastClick()) return;

                FileUtil.openFile(getActivity(), videoFolder.getPath());
                popupWindow.dismiss();
            }
        });
        //2 打开视频所在位置
        tvClickGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;

                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //兼容7.0 读取video 目录下的文件，防止出现异常
                    contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            "com.lorvonix.cleanmaster.fileprovider", new File(videoFolder.getPath()));
                } else {
                    contentUri = Uri.fromFile(new File(videoFolder.getParentPath()));
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(contentUri, "video/*");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        //3 删除视频
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;


                // The list and the database change only when the file deletion reports success;
                // the popup closes either way.
                if (FileUtil.deleteSingleFile(getActivity(), "video", videoFolder.getPath())) {
                    // A compressed video's record goes too, or the next resume lists it again.
                    if (positionType == 1) {
                        DbManager.getDaoSession(getActivity()).getVideoFolderDao().delete(videoFolder);
                    }
                    // Removes the row at the position captured when the popup opened, then redraws
                    // the whole list.
                    videoCompressAdapter.getData().remove(position);
                    videoCompressAdapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });
        //4 选择视频
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;


                // Sets the flag on the adapter's own item; onViewClicked later collects items by
                // this flag, and no code in this class ever clears it.
                videoCompressAdapter.getData().get(position).setSelect(true);
                videoCompressAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Wired by the generated binding through a debouncing listener.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked() {
        // Collects the flagged rows: with 2 of 5 marked, a list of 2 goes to the detail activity;
        // with none marked, a toast is shown and nothing starts.
        videoFolderCompressList.clear();
        for (VideoFolder videoFolder : videoCompressAdapter.getData()) {
            if (videoFolder.isSelect()) {
                videoFolderCompressList.add(videoFolder);
            }
        }
        if (videoFolderCompressList.size() == 0) {
            ToastMgr.show("请勾选需要压缩的视频");
            return;
        }
        startActivity(VideoCompressDetailActivity.getLaunchIntent(getActivity(), videoFolderCompressList));
    }


}
