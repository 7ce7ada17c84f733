/*
 * Screen that scans QQ or WeChat storage folders for images, emoji or videos, sorts the files
 * found into a within-seven-days group and an older group with summed sizes, and lets the user
 * select, delete or export them to the album. init reads the two extras built by getLaunchIntent,
 * starts one loader, then sets up the RecyclerView adapter. Each loader subscribes to a path scan
 * from QQAndWeiXinFileUtils and rebuilds qqOrWeiXinBeanList before handing it to the adapter. That
 * field is the shared state: clearing and exporting walk it, while the select-all toggle and the
 * size total on the clear button walk the adapter's data. Deleting runs on a worker thread and
 * closes the screen when it finishes.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.QQOrWeixinPhotoReyclerViewAdapter;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinBean;
import com.lorvonix.cleanmaster.bean.QQOrWeiXinListBean;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.Constants;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.QQAndWeiXinFileUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.TimeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QQ 照片或 微信照片 清理
 */

public class QQOrWeiXinPhotoActivity  extends BaseActivity implements ShowSelectCheckListener{
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_clear)
    AppCompatButton btnClear;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Header select-all state; only the iv_check click assigns it, so deselecting single items
     * does not reset it.
     */
    private boolean isSelectAll;//全选状态
    private QQOrWeixinPhotoReyclerViewAdapter qqOrWeixinPhotoAdapter;
    /**
     * Groups shown in the list; each loader replaces it with a new list, and the clear, export and
     * result handlers read or change it.
     */
    private List<QQOrWeiXinListBean> qqOrWeiXinBeanList = new ArrayList<>();
    /**
     * Set to true only by the two video searches in init.
     */
    private boolean isVideo;
    private static final String STARTTYPE = "STARTTYPE";//微信、还是qq文件
    private static final String SEARCHTYPE = "SEARCHTYPE";//查询类型
    /**
     * Builds the intent that init reads: startType 0 selects the QQ folders and any other value
     * the WeChat ones; searchType 0 is images, 1 emoji and 2 video. Both extras default to 0 when
     * absent, so an intent without them opens the QQ image search.
     */
    public static Intent getLaunchIntent(Context context, int startType,int searchType) {
        Intent intent=new Intent();
        intent.putExtra(STARTTYPE,startType);
        intent.putExtra(SEARCHTYPE,searchType);
        intent.setClass(context,QQOrWeiXinPhotoActivity.class);
        return intent;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qqor_wei_xin_photo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        int startType=getIntent().getIntExtra(STARTTYPE,0);
        int searchType=getIntent().getIntExtra(SEARCHTYPE,0);
        // Any startType other than 0 takes the WeChat branch, which has no searchType 1 case;
        // there, and for any unknown searchType, no loader runs and the title is left unset.
        if (startType==0){//qq文件
            if (searchType==0){//图片搜索
                titlebar.setTitle("图片清理");
                // This is the only search that shows the loading indicator; the others load with
                // no indicator.
                showLoading();
                getImageListPc(new ArrayList<>());
            }else if (searchType==1){//表情搜索
                titlebar.setTitle("表情清理");
                getImageList(new ArrayList<>(),new File(Constants.qqemoPath));
            }else if (searchType==2){//视频搜索
                titlebar.setTitle("视频清理");
                isVideo=true;
                getVideoList(new ArrayList<>(),new File(Constants.qqvideoPath));
            }
        }else {//微信文件
            if (searchType==0){//图片搜索
                titlebar.setTitle("图片清理");
                getWeixinImageList(new ArrayList<>(),new File(Constants.weixiniamgePath));
            }else if (searchType==2){//视频搜索
                titlebar.setTitle("视频清理");
                isVideo=true;
                getWeixinVideoList(new ArrayList<>(),new File(Constants.weixinvideoPath));
            }
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(QQOrWeiXinPhotoActivity.this));
        // The adapter takes isVideo at construction, so the branches above must set it first; it
        // also gets this activity as its ShowSelectCheckListener.
        qqOrWeixinPhotoAdapter = new QQOrWeixinPhotoReyclerViewAdapter(QQOrWeiXinPhotoActivity.this,R.layout.item_show_image_item,this,isVideo);
        recyclerview.setAdapter(qqOrWeixinPhotoAdapter);

    }

    /**
     * qq图片和保存地址
     * @param pathList 数据源
     */
    private void getImageListPc(ArrayList<String> pathList){
        // Scans the QQ image folder into pathList, then, in the success callback, scans the QQ
        // saved-files folder into a fresh list, so files from both folders land in one grouped
        // list.
        QQAndWeiXinFileUtils.getPathList(pathList, new File(Constants.qqiamgePath))
                .subscribe(qqImagePathList -> {
                    QQAndWeiXinFileUtils.getPathList(new ArrayList<>(), new File(Constants.qqsavejunkFilePath))
                            .subscribe(qqsaveImagePathList -> {
                                Map<String,List<QQOrWeiXinBean>> listMap=new HashMap<>();//创建集合
                                List<QQOrWeiXinBean> mapToDayList=new ArrayList<>();//创建集合
                                List<QQOrWeiXinBean> mapToAllList=new ArrayList<>();//创建集合
                                // Image-folder paths come first, then saved-folder paths; no
                                // duplicate check is made, so a path returned by both scans
                                // appears twice.
                                ArrayList<String> allImagelist=new ArrayList<String>();
                                allImagelist.addAll(qqImagePathList);
                                allImagelist.addAll(qqsaveImagePathList);
                                for (String path : allImagelist) {
                                    File file = new File(path);
                                    // TimeUtil.isWithinSevenDays(now, lastModified) decides the
                                    // bucket. A true result puts the file under "一周内" and a false
                                    // result under "更早". This split is shared with the other
                                    // loaders.
                                    if (TimeUtil.isWithinSevenDays(System.currentTimeMillis(),file.lastModified())){
                                        // Both branches build the same unselected bean from the
                                        // file's modification time, byte length and name; only the
                                        // target group differs.
                                        QQOrWeiXinBean bean= new QQOrWeiXinBean();
                                        bean.setPath(path);
                                        bean.setSelect(false);
                                        bean.setDate(file.lastModified());
                                        bean.setSize(file.length());
                                        bean.setTitle(file.getName());
                                        mapToDayList.add(bean);
                                    }else {
                                        QQOrWeiXinBean bean= new QQOrWeiXinBean();
                                        bean.setPath(path);
                                        bean.setSelect(false);
                                        bean.setDate(file.lastModified());
                                        bean.setSize(file.length());
                                        bean.setTitle(file.getName());
                                        mapToAllList.add(bean);
                                    }
                                }
                                // The fixed keys become the group titles; an empty group is still
                                // added, with a total size of 0.
                                listMap.put("一周内",mapToDayList);
                                listMap.put("更早",mapToAllList);
                                // A new list is assigned rather than the old one cleared, so these
                                // groups replace whatever an earlier load left in the field.
                                qqOrWeiXinBeanList=new ArrayList<>();
                                // Groups come out in HashMap iteration order, which does not
                                // follow the put order above.
                                for(Map.Entry<String,List<QQOrWeiXinBean>> entry: listMap.entrySet()){
                                    QQOrWeiXinListBean qqOrWeiXinListBean=new QQOrWeiXinListBean();
                                    qqOrWeiXinListBean.setCreateTime(entry.getKey());
                                    qqOrWeiXinListBean.setImageFolderList(entry.getValue());
                                    // Summed in a long: for example, files of 2,048 and 1,024
                                    // bytes give an allSize of 3,072.
                                    long totalSize=0;
                                    for (QQOrWeiXinBean qqOrWeiXinBean : entry.getValue()) {
                                        totalSize+=qqOrWeiXinBean.getSize();
                                    }
                                    qqOrWeiXinListBean.setAllSize(totalSize);
                                    qqOrWeiXinBeanList.add(qqOrWeiXinListBean);
                                }
                                qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                                // This is the only loader that ends the loading indicator, which
                                // matches the showLoading call made before it in init; a failed
                                // scan ends it too.
                                hideLoading();
                            }, throwable -> {
                                throwable.printStackTrace();
                                hideLoading();
                            });
                }, throwable ->{
                    // If the first scan fails, the second scan is never started.
                    throwable.printStackTrace();
                    hideLoading();
                });
    }
    /**
     * qq图片和表情
     * @param pathList 数据源
     * @param file 文件目录
     */
    private void getImageList(ArrayList<String> pathList,File file){
        // Used only by the QQ emoji search; it scans one folder and builds the same two groups as
        // getImageListPc, without touching the loading indicator.
        QQAndWeiXinFileUtils.getPathList(pathList, file)
                .subscribe(paths -> {
                    Map<String,List<QQOrWeiXinBean>> listMap=new HashMap<>();//创建集合
                    List<QQOrWeiXinBean> mapToDayList=new ArrayList<>();//创建集合
                    List<QQOrWeiXinBean> mapToAllList=new ArrayList<>();//创建集合
                    for (String path : paths) {
                        File file1 = new File(path);
                        // file1 keeps the folder parameter named file visible inside the lambda.
                        if (TimeUtil.isWithinSevenDays(System.currentTimeMillis(),file1.lastModified())){
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToDayList.add(bean);
                        }else {
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToAllList.add(bean);
                        }
                    }
                    listMap.put("一周内",mapToDayList);
                    listMap.put("更早",mapToAllList);
                    qqOrWeiXinBeanList=new ArrayList<>();
                    for(Map.Entry<String,List<QQOrWeiXinBean>> entry: listMap.entrySet()){
                        QQOrWeiXinListBean qqOrWeiXinListBean=new QQOrWeiXinListBean();
                        qqOrWeiXinListBean.setCreateTime(entry.getKey());
                        qqOrWeiXinListBean.setImageFolderList(entry.getValue());
                        long totalSize=0;
                        for (QQOrWeiXinBean qqOrWeiXinBean : entry.getValue()) {
                            totalSize+=qqOrWeiXinBean.getSize();
                        }
                        qqOrWeiXinListBean.setAllSize(totalSize);
                        qqOrWeiXinBeanList.add(qqOrWeiXinListBean);
                    }
                    // The adapter receives new groups only on success; on an error the stack trace
                    // is printed and the list keeps its previous content.
                    qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                }, Throwable::printStackTrace);
    }
    /**
     * 微信图片
     * @param pathList 数据源
     * @param file 文件目录
     */
    private void getWeixinImageList(ArrayList<String> pathList,File file){
        // Same grouping as getImageList, but the paths come from the WeChat image scan,
        // getWeixinImagePathList.
        QQAndWeiXinFileUtils.getWeixinImagePathList(pathList, file)
                .subscribe(paths -> {
                    Map<String,List<QQOrWeiXinBean>> listMap=new HashMap<>();//创建集合
                    List<QQOrWeiXinBean> mapToDayList=new ArrayList<>();//创建集合
                    List<QQOrWeiXinBean> mapToAllList=new ArrayList<>();//创建集合
                    for (String path : paths) {
                        File file1 = new File(path);
                        if (TimeUtil.isWithinSevenDays(System.currentTimeMillis(),file1.lastModified())){
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToDayList.add(bean);
                        }else {
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToAllList.add(bean);
                        }
                    }
                    listMap.put("一周内",mapToDayList);
                    listMap.put("更早",mapToAllList);
                    qqOrWeiXinBeanList=new ArrayList<>();
                    for(Map.Entry<String,List<QQOrWeiXinBean>> entry: listMap.entrySet()){
                        QQOrWeiXinListBean qqOrWeiXinListBean=new QQOrWeiXinListBean();
                        qqOrWeiXinListBean.setCreateTime(entry.getKey());
                        qqOrWeiXinListBean.setImageFolderList(entry.getValue());
                        // Only this loader sets the group select-all flag explicitly; the other
                        // loaders keep whatever a new QQOrWeiXinListBean starts with.
                        qqOrWeiXinListBean.setSelectAll(false);
                        long totalSize=0;
                        for (QQOrWeiXinBean qqOrWeiXinBean : entry.getValue()) {
                            totalSize+=qqOrWeiXinBean.getSize();
                        }
                        qqOrWeiXinListBean.setAllSize(totalSize);
                        qqOrWeiXinBeanList.add(qqOrWeiXinListBean);
                    }
                    qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                }, Throwable::printStackTrace);
    }
    /**
     * qq视频
     * @param pathList 数据源
     * @param file 文件目录
     */
    private void getVideoList(ArrayList<String> pathList, File file){
        // Used for the QQ video search; grouping matches the image loaders, and the only
        // difference is that init has set isVideo for this search.
        QQAndWeiXinFileUtils.getPathList(pathList, file)
                .subscribe(paths -> {
                    Map<String,List<QQOrWeiXinBean>> listMap=new HashMap<>();//创建集合
                    List<QQOrWeiXinBean> mapToDayList=new ArrayList<>();//创建集合
                    List<QQOrWeiXinBean> mapToAllList=new ArrayList<>();//创建集合
                    for (String path : paths) {
                        File file1 = new File(path);
                        if (TimeUtil.isWithinSevenDays(System.currentTimeMillis(),file1.lastModified())){
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToDayList.add(bean);
                        }else {
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToAllList.add(bean);
                        }
                    }
                    listMap.put("一周内",mapToDayList);
                    listMap.put("更早",mapToAllList);
                    qqOrWeiXinBeanList=new ArrayList<>();
                    for(Map.Entry<String,List<QQOrWeiXinBean>> entry: listMap.entrySet()){
                        QQOrWeiXinListBean qqOrWeiXinListBean=new QQOrWeiXinListBean();
                        qqOrWeiXinListBean.setCreateTime(entry.getKey());
                        qqOrWeiXinListBean.setImageFolderList(entry.getValue());
                        long totalSize=0;
                        for (QQOrWeiXinBean qqOrWeiXinBean : entry.getValue()) {
                            totalSize+=qqOrWeiXinBean.getSize();
                        }
                        qqOrWeiXinListBean.setAllSize(totalSize);
                        qqOrWeiXinBeanList.add(qqOrWeiXinListBean);
                    }
                    qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                }, Throwable::printStackTrace);
    }
    /**
     * 微信视频
     * @param pathList 数据源
     * @param file 文件目录
     */
    private void getWeixinVideoList(ArrayList<String> pathList,File file){
        // Used for the WeChat video search, with paths from getWeixinVideoPathList; the groups are
        // built the same way as in the other loaders.
        QQAndWeiXinFileUtils.getWeixinVideoPathList(pathList, file)
                .subscribe(paths -> {
                    Map<String,List<QQOrWeiXinBean>> listMap=new HashMap<>();//创建集合
                    List<QQOrWeiXinBean> mapToDayList=new ArrayList<>();//创建集合
                    List<QQOrWeiXinBean> mapToAllList=new ArrayList<>();//创建集合
                    for (String path : paths) {
                        File file1 = new File(path);
                        if (TimeUtil.isWithinSevenDays(System.currentTimeMillis(),file1.lastModified())){
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToDayList.add(bean);
                        }else {
                            QQOrWeiXinBean bean= new QQOrWeiXinBean();
                            bean.setPath(path);
                            bean.setSelect(false);
                            bean.setDate(file1.lastModified());
                            bean.setSize(file1.length());
                            bean.setTitle(file1.getName());
                            mapToAllList.add(bean);
                        }
                    }
                    listMap.put("一周内",mapToDayList);
                    listMap.put("更早",mapToAllList);
                    qqOrWeiXinBeanList=new ArrayList<>();
                    for(Map.Entry<String,List<QQOrWeiXinBean>> entry: listMap.entrySet()){
                        QQOrWeiXinListBean qqOrWeiXinListBean=new QQOrWeiXinListBean();
                        qqOrWeiXinListBean.setCreateTime(entry.getKey());
                        qqOrWeiXinListBean.setImageFolderList(entry.getValue());
                        long totalSize=0;
                        for (QQOrWeiXinBean qqOrWeiXinBean : entry.getValue()) {
                            totalSize+=qqOrWeiXinBean.getSize();
                        }
                        qqOrWeiXinListBean.setAllSize(totalSize);
                        qqOrWeiXinBeanList.add(qqOrWeiXinListBean);
                    }
                    qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                }, Throwable::printStackTrace);
    }
    /**
     * One handler for the three bound views, dispatched on the view id.
     */
    @OnClick({R.id.btn_clear, R.id.btn_into_photo,R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear://清理
                // The indicator stays up until the worker thread below posts back to the UI
                // thread.
                showLoading();
              new Thread(new Runnable() {
                  @Override
                  public void run() {
                      // Groups are visited from last to first; within a group, b advances only
                      // past items that are kept.
                      for (int a=qqOrWeiXinBeanList.size()-1;a>=0;a--){
                          // For a group [A selected, B, C selected]: A is deleted and B moves to
                          // index 0; B is kept, so b becomes 1; C is deleted, and the group ends
                          // as [B].
                          for (int b=0;b<qqOrWeiXinBeanList.get(a).getImageFolderList().size();){
                              QQOrWeiXinBean qqOrWeiXinBean=  qqOrWeiXinBeanList.get(a).getImageFolderList().get(b);
                              if (qqOrWeiXinBean.isSelect()){
                                  // Every selected entry goes through FileUtil.deleteSingleFile
                                  // with the type "image"; when the call returns false, the entry
                                  // stays in its group and remains selected.
                                  boolean isDeleted = FileUtil.deleteSingleFile(QQOrWeiXinPhotoActivity.this,"image",qqOrWeiXinBean.getPath());
                                  if (isDeleted){
                                      // 删除后后续元素前移，下标不变
                                      qqOrWeiXinBeanList.get(a).getImageFolderList().remove(b);
                                      continue;
                                  }
                              }
                              b++;
                          }
                      }
                      // The adapter, the button text and finish must be touched on the main
                      // thread; the button loses its size suffix and the screen closes after the
                      // refresh.
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              hideLoading();
                              qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
                              btnClear.setText(getResString(R.string.clear));
                              finish();
                          }
                      });
                  }
              }).start();

                break;
            case R.id.btn_into_photo://导出到相册
                // Export reads the field list, not the adapter data; one thread starts for each
                // selected file that still exists, so several exports can run at once, and
                // selections are left unchanged.
                for (QQOrWeiXinListBean qqOrWeiXinListBean : qqOrWeiXinBeanList) {
                    for (QQOrWeiXinBean qqOrWeiXinBean:qqOrWeiXinListBean.getImageFolderList()){
                        if (qqOrWeiXinBean.isSelect()){
                            File file=new File(qqOrWeiXinBean.getPath());
                            if (file.exists()){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A video is first copied under its own name to the root
                                        // of external storage, then that copy is passed to
                                        // FileUtil.videoSaveAlbum; the toast appears only when
                                        // both steps report success.
                                        if (FileUtil.isVideo(qqOrWeiXinBean.getPath())){
                                            boolean isSuccess=FileUtils.copy(qqOrWeiXinBean.getPath(),
                                                    Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+file.getName());
                                            if (isSuccess){
                                                WeakReference<Context> contextWeakReference=new WeakReference<Context>(QQOrWeiXinPhotoActivity.this);
                                                boolean isSavedToAlbum=FileUtil.videoSaveAlbum(contextWeakReference, new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+file.getName()));
                                                if (isSavedToAlbum){
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showToast("已经导出到相册");
                                                        }
                                                    });
                                                }
                                            }
                                        }else {
                                            // Any other file is decoded to a Bitmap and written to
                                            // the album as PNG; a null result from save2Album
                                            // means no toast and no other message.
                                            Bitmap bitmap= ImageUtils.getBitmap(file);
                                            File albumFile = ImageUtils.save2Album(bitmap,Bitmap.CompressFormat.PNG);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (albumFile !=null){
                                                        showToast("已经导出到相册");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                    
                }
                break;
            case R.id.iv_check:
                // The toggle proceeds only when ClickUtils.isFastClick() returns true; otherwise
                // the click is ignored.
                if (!ClickUtils.isFastClick())return;
                isSelectAll=!isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll?R.drawable.file_select_1:R.drawable.file_select_2);
                // Every item in the adapter's data takes the new state, then the list redraws and
                // the clear button total is recomputed.
                for (QQOrWeiXinListBean qqOrWeiXinListBean:qqOrWeixinPhotoAdapter.getData()){
                    for (QQOrWeiXinBean qqOrWeiXinBean:qqOrWeiXinListBean.getImageFolderList()){
                        qqOrWeiXinBean.setSelect(isSelectAll);
                    }
                }
                qqOrWeixinPhotoAdapter.notifyDataSetChanged();
                setCountAll();
                break;
        }
    }
    /**
     * 设置所有的数量
     */
    private void setCountAll(){
        // Adds the byte sizes of selected items across all groups: for example, selected files of
        // 1,000 and 500 bytes give 1,500, which SizeUtil formats and appends to the clear label.
        // With nothing selected, a total of 0 is still formatted and appended.
        double countAll=0;
        for (QQOrWeiXinListBean qqOrWeiXinListBean:qqOrWeixinPhotoAdapter.getData()){
            for (QQOrWeiXinBean qqOrWeiXinBean:qqOrWeiXinListBean.getImageFolderList()){
                if (qqOrWeiXinBean.isSelect()){
                    countAll+=qqOrWeiXinBean.getSize();
                }
            }
        }
        btnClear.setText(getResString(R.string.clear)+ SizeUtil.getFormatSize(countAll));
    }

    @Override
    public void selectCheck() {
        setCountAll();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 123 with data removes the group at the returned imagePosition
        // from the field list and refreshes the adapter; the files themselves are not touched
        // here.
        if (requestCode == 123 && data != null) {
            int imagePosition = data.getIntExtra("imagePosition",-1);
            qqOrWeiXinBeanList.remove(imagePosition);
            qqOrWeixinPhotoAdapter.replaceAll(qqOrWeiXinBeanList);
        }
    }
}
