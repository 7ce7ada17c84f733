/*
 * Shows how much QQ or WeChat junk, emoji, image and video data is on storage, and lets the user
 * delete the junk folder's contents. Each onResume clears the running totals and calls searchFile,
 * which starts several size or path-list measurements through QQAndWeiXinFileUtils. Each result
 * adds a row to one of two lists and feeds setTopBigSize, which keeps a running total for the top
 * of the screen. The clear button deletes only the junk directory that searchFile measured, then
 * hands heartClearSize to CleanRubbishOneActivity and finishes.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.QQOrWeixinHeartAdapter;
import com.lorvonix.cleanmaster.adapter.QQOrWeixinMoreAdapter;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.QQAndWeiXinFileUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class QQOrWeiXinClearActivity extends BaseActivity {

    /**
     * Extra key for the app type: 0 selects QQ and any other value selects WeChat, matching the
     * checks in init, searchFile and the clear handler.
     */
    private static final String START_TYPE = "START_TYPE";
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_data_size)
    TextView tvDataSize;
    @BindView(R.id.tv_mb)
    TextView tvMb;
    @BindView(R.id.iv_jietu)
    ImageView ivJietu;
    @BindView(R.id.tv_fangxin)
    TextView tvFangxin;
    @BindView(R.id.tv_heart_size)
    TextView tvHeartSize;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_heart_clear)
    RelativeLayout rlHeartClear;
    @BindView(R.id.recyclerview_heart)
    RecyclerView recyclerviewHeart;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.recyclerview_more)
    RecyclerView recyclerviewMore;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    //是否收起放心清理列表
    private boolean closeHeartClear;

    private QQOrWeixinHeartAdapter qqOrWeixinHeartAdapter;
    private QQOrWeixinMoreAdapter qqOrWeixinMoreAdapter;

    // 0是qq , 1是微信
    private int startType;

    /**
     * Builds the intent callers must use; init reads the type back with a default of 0, so a
     * missing extra opens the QQ screen.
     */
    public static Intent getLaunchIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra(START_TYPE, type);
        intent.setClass(context, QQOrWeiXinClearActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqor_wei_xin_clear;
    }

    /**
     * Runs the whole scan again on every resume, including the return from the photo screen. The
     * heart, more and QQ image lists and the top total are reset first so rows and sizes are not
     * added twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        moreList.clear();
        heartList.clear();
        qqImageList.clear();
        allFileSize = 0;
        searchFile();

    }

    private long allFileSize = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // startType has to be set here before onResume's searchFile runs, because it picks which
        // folders are scanned.
        startType = getIntent().getIntExtra(START_TYPE, 0);
        if (startType == 0) {
            titlebar.setTitle("QQ清理");
            tvTips.setText("定期清理QQ,节省更多空间");
        } else {
            titlebar.setTitle("微信清理");
            tvTips.setText("定期清理微信,节省更多空间");
        }
        //心脏区域
        recyclerviewHeart.setLayoutManager(new LinearLayoutManager(this));
        qqOrWeixinHeartAdapter = new QQOrWeixinHeartAdapter(this, R.layout.item_qq_weixin_heart);
        recyclerviewHeart.setAdapter(qqOrWeixinHeartAdapter);
        //图片，视频区域
        recyclerviewMore.setLayoutManager(new LinearLayoutManager(this));
        qqOrWeixinMoreAdapter = new QQOrWeixinMoreAdapter(this, R.layout.item_qq_weixin_more);
        recyclerviewMore.setAdapter(qqOrWeixinMoreAdapter);
        // Opens the detail screen for a tapped row, matched by its title text: images pass
        // 1-based-free code 0, emoji pass 1, videos pass 2, together with startType. Rows with any
        // other title do nothing.
        qqOrWeixinMoreAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QQOrWeiXinBean>() {
            @Override
            public void onItemClick(View view, QQOrWeiXinBean entity, int position) {

                if (entity.getTitle().equals("图片")) {
                    QQOrWeiXinClearActivity.this.startActivity(QQOrWeiXinPhotoActivity.getLaunchIntent(QQOrWeiXinClearActivity.this, startType, 0));
                } else if (entity.getTitle().equals("视频")) {
                    QQOrWeiXinClearActivity.this.startActivity(QQOrWeiXinPhotoActivity.getLaunchIntent(QQOrWeiXinClearActivity.this, startType, 2));
                } else if (entity.getTitle().equals("表情")) {
                    QQOrWeiXinClearActivity.this.startActivity(QQOrWeiXinPhotoActivity.getLaunchIntent(QQOrWeiXinClearActivity.this, startType, 1));
                }
            }
        });

    }

    /**
     * For QQ, when junkFilePath exists only its size is measured and no emoji, image or video rows
     * are built. Otherwise junkFilePath2 is measured along with the three media folders. For
     * WeChat the junk directory, images and videos are measured.
     */
    private void searchFile() {
        if (startType == 0) {

            if (new File(Constants.junkFilePath).exists()) {

                getHeartClearSize(Constants.junkFilePath);

            } else {

                getHeartClearSize(Constants.junkFilePath2);
                getEmojList(new ArrayList<>(), new File(Constants.qqemoPath));
                getImageList(new ArrayList<>(), new File(Constants.qqiamgePath));
                getVideoList(new ArrayList<>(), new File(Constants.qqvideoPath));

            }

        } else {
            // The shared static counter is zeroed before addDirectorySize measures the WeChat junk
            // directory again.
            QQAndWeiXinFileUtils.weixinCacheSize = 0;

            QQAndWeiXinFileUtils.addDirectorySize(
                    new File(Constants.weixinJunkFilePath)
            ).
                    subscribe(size -> {

                        QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
                        qqOrWeiXinBean.setDrawable(R.drawable.qq_laji);
                        qqOrWeiXinBean.setTitle("垃圾文件");
                        qqOrWeiXinBean.setSize(size);
                        qqOrWeiXinBean.setSelect(true);
                        heartList.add(qqOrWeiXinBean);

                        qqOrWeixinHeartAdapter.replaceAll(heartList);

                        heartClearSize = size;
                        tvHeartSize.setText(SizeUtil.getFormatSize(size));

                        setTopBigSize(size);
                    }, Throwable::printStackTrace);


            getWeixinImageList(new ArrayList<>(), new File(Constants.weixiniamgePath));
            getWeixinVideoList(new ArrayList<>(), new File(Constants.weixinvideoPath));

        }


    }


    /**
     * Measures one junk path and records it as the single, pre-selected junk row. heartClearSize
     * is overwritten rather than added, so it holds the size of the folder the clear button will
     * empty.
     */
    private void getHeartClearSize(String path) {
        QQAndWeiXinFileUtils.getFileSize(
                path
        ).subscribe(size -> {

            QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
            qqOrWeiXinBean.setDrawable(R.drawable.qq_laji);
            qqOrWeiXinBean.setTitle("垃圾文件");
            qqOrWeiXinBean.setSize(size);
            qqOrWeiXinBean.setSelect(true);
            heartList.add(qqOrWeiXinBean);

            qqOrWeixinHeartAdapter.replaceAll(heartList);


            heartClearSize = size;
            tvHeartSize.setText(SizeUtil.getFormatSize(heartClearSize));


            setTopBigSize(size);
        }, Throwable::printStackTrace);
    }


    /**
     * Size of the junk row; the clear button subtracts it from the top total and passes it on as
     * the cleaned amount.
     */
    private long heartClearSize = 0;

    /**
     * Rows for the junk list, which the iv_next toggle can hide.
     */
    private ArrayList<QQOrWeiXinBean> heartList = new ArrayList<>();
    /**
     * Rows for the emoji, image and video list; each finished scan appends one row and reloads the
     * adapter, so the row order follows completion order.
     */
    private ArrayList<QQOrWeiXinBean> moreList = new ArrayList<>();
    /**
     * Full paths collected by each scan; the QQ image list also gets the saved-files folder.
     */
    private ArrayList<String> emoList = new ArrayList<>();
    private ArrayList<String> qqImageList = new ArrayList<>();
    private ArrayList<String> qqVideoList = new ArrayList<>();
    private ArrayList<String> weixinImageList = new ArrayList<>();
    private ArrayList<String> weixinVideoList = new ArrayList<>();


    //qq表情
    private void getEmojList(ArrayList<String> list, File file) {

        QQAndWeiXinFileUtils.getPathList(
                list, file
        ).subscribe(strings -> {

            emoList.addAll(strings);
            QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
            qqOrWeiXinBean.setDrawable(R.drawable.qq_biaoqing);
            qqOrWeiXinBean.setTitle("表情");

            // Summed from File.length of each path; a file that has gone since the scan adds 0.
            long size = 0;
            for (String qqemo : strings) {
                size = size + new File(qqemo).length();
            }

            qqOrWeiXinBean.setSize(size);
            moreList.add(qqOrWeiXinBean);
            qqOrWeixinMoreAdapter.replaceAll(moreList);
            setTopBigSize(size);
        }, Throwable::printStackTrace);

    }

    //qq图片
    private void getImageList(ArrayList<String> list, File file) {

        // Two path lists are read in turn, the QQ image folder and then qqsavejunkFilePath, and
        // merged into one image row. The size loop sums qqImageList, which onResume empties, so it
        // covers both folders; with 3 files of 100 bytes and 2 of 50 the row shows 400.
        QQAndWeiXinFileUtils.getPathList(
                list, file
        ).subscribe(strings -> {
            QQAndWeiXinFileUtils.getPathList(
                    new ArrayList<>(), new File(Constants.qqsavejunkFilePath)
            ).subscribe(savedStrings -> {
                qqImageList.addAll(strings);

                qqImageList.addAll(savedStrings);

                QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
                qqOrWeiXinBean.setDrawable(R.drawable.qq_paishe);
                qqOrWeiXinBean.setTitle("图片");

                long size = 0;
                for (String qqImage : qqImageList) {
                    size = size + new File(qqImage).length();
                }

                qqOrWeiXinBean.setSize(size);
                moreList.add(qqOrWeiXinBean);
                qqOrWeixinMoreAdapter.replaceAll(moreList);
                setTopBigSize(size);
            }, Throwable::printStackTrace);
        }, Throwable::printStackTrace);

    }

    //qq视频
    private void getVideoList(ArrayList<String> list, File file) {
        QQAndWeiXinFileUtils.getPathList(
                list, file
        ).subscribe(strings -> {

            qqVideoList.addAll(strings);
            QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
            qqOrWeiXinBean.setDrawable(R.drawable.qq_shipin);
            qqOrWeiXinBean.setTitle("视频");

            long size = 0;
            for (String qqvideo : strings) {
                size = size + new File(qqvideo).length();
            }

            qqOrWeiXinBean.setSize(size);
            moreList.add(qqOrWeiXinBean);
            qqOrWeixinMoreAdapter.replaceAll(moreList);
            setTopBigSize(size);
        }, Throwable::printStackTrace);

    }

    //微信图片
    private void getWeixinImageList(ArrayList<String> list, File file) {
        QQAndWeiXinFileUtils.getWeixinImagePathList(
                list, file
        ).subscribe(strings -> {

            weixinImageList.addAll(strings);
            QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
            qqOrWeiXinBean.setDrawable(R.drawable.qq_paishe);
            qqOrWeiXinBean.setTitle("图片");

            long size = 0;
            for (String weixinImage : strings) {
                size = size + new File(weixinImage).length();
            }

            qqOrWeiXinBean.setSize(size);
            moreList.add(qqOrWeiXinBean);
            qqOrWeixinMoreAdapter.replaceAll(moreList);
            setTopBigSize(size);
        }, Throwable::printStackTrace);
    }

    //微信视频
    private void getWeixinVideoList(ArrayList<String> list, File file) {

        QQAndWeiXinFileUtils.getWeixinVideoPathList(
                list, file
        ).subscribe(strings -> {

            weixinVideoList.addAll(strings);
            QQOrWeiXinBean qqOrWeiXinBean = new QQOrWeiXinBean();
            qqOrWeiXinBean.setDrawable(R.drawable.qq_shipin);
            qqOrWeiXinBean.setTitle("视频");

            long size = 0;
            for (String weixinVideo : strings) {
                size = size + new File(weixinVideo).length();
            }

            qqOrWeiXinBean.setSize(size);
            moreList.add(qqOrWeiXinBean);
            qqOrWeixinMoreAdapter.replaceAll(moreList);
            setTopBigSize(size);
        }, Throwable::printStackTrace);

    }

    //顶部应该显示的大小
    private void setTopBigSize(long size) {
        // The total grows with every callback, so the top figure climbs as scans finish. For a
        // formatted text like 12.5MB the number view gets 12.5 and the unit view gets MB. If none
        // of KB, MB or GB appears in the text, the unit view keeps its previous value.
        allFileSize = allFileSize + size;
        tvDataSize.setText(SizeUtil.getFormatSize(allFileSize).replace("KB", "").replace("MB", "").replace("GB", ""));
        if (SizeUtil.getFormatSize(allFileSize).contains("KB")) {
            tvMb.setText("KB");
        } else if (SizeUtil.getFormatSize(allFileSize).contains("MB")) {
            tvMb.setText("MB");
        } else if (SizeUtil.getFormatSize(allFileSize).contains("GB")) {
            tvMb.setText("GB");
        }
    }

    @OnClick({R.id.iv_next, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // The toggle runs only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Flips between hiding and showing the junk list and swaps the arrow image to
                // match.
                closeHeartClear = !closeHeartClear;
                recyclerviewHeart.setVisibility(closeHeartClear ? View.GONE : View.VISIBLE);
                ivNext.setImageResource(closeHeartClear ? R.drawable.green_top_next : R.drawable.green_bottom_next);
                break;
            case R.id.btn_clear:

                // The same existence checks as searchFile pick the folder, so what is deleted is
                // what was measured; only the folder contents go, not the directory itself. Emoji,
                // images and videos are not touched here.
                if (startType == 0) {

                    //qq: the folder searchFile measured
                    if (new File(Constants.junkFilePath).exists()) {
                        FileUtils.deleteAllInDir(Constants.junkFilePath);
                    } else if (new File(Constants.junkFilePath2).exists()) {
                        FileUtils.deleteAllInDir(Constants.junkFilePath2);
                    }
                } else {
                    //微信
                    if (new File(Constants.weixinJunkFilePath).exists()) {
                        FileUtils.deleteAllInDir(Constants.weixinJunkFilePath);
                    }
                }
                // Drops the deleted junk from the total, though the screen is finished right
                // after.
                allFileSize = allFileSize - heartClearSize;

                Intent intent = new Intent(QQOrWeiXinClearActivity.this, CleanRubbishOneActivity.class);
                // The cleaned size travels as a long under the target class's simple name.
                intent.putExtra(CleanRubbishOneActivity.class.getSimpleName(), heartClearSize);//垃圾大小
                startActivity(intent);
                finish();
                break;
        }

    }
}
