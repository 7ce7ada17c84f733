/*
 * Shows how internal storage is split between apps, images, video, audio, files and other, and
 * lists large files below. init starts one asynchronous query per category. Each result fills its
 * own slot of sizeArray and its own label, then redraws the multi-segment bar from the whole
 * array. The query subscriptions are kept in disposables and cleared in onDestroyView. Tapping a
 * category row asks for the two storage permissions first. If both are granted, it opens that
 * category's screen; if not, it sends the user to this app's system settings page.
 */
package com.lorvonix.cleanmaster.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.CompositeDisposable;

import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.BigFileAppItemAdaptr;
import com.lorvonix.cleanmaster.bean.AppInfo;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.bean.FileInfo;
import com.lorvonix.cleanmaster.bean.ImageFolder;
import com.lorvonix.cleanmaster.bean.VideoFolder;
import com.lorvonix.cleanmaster.ui.activity.FileAppActivity;
import com.lorvonix.cleanmaster.ui.activity.ShowAudioActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowFileActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowIamgeActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowOtherActivtiy;
import com.lorvonix.cleanmaster.ui.activity.ShowVideoActivtiy;
import com.lorvonix.cleanmaster.util.AppUtil;
import com.lorvonix.cleanmaster.util.ClickUtils;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.util.SystemUtil;
import com.lorvonix.cleanmaster.util.ToastUtil;
import com.lorvonix.cleanmaster.widget.MultistageProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileManagerFragment extends BaseFragment {
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Built in init from this fragment, then reused by every row click to request permissions.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.multiplyProgress)
    MultistageProgress multiplyProgress;
    @BindView(R.id.tv_iamge)
    TextView tvIamge;
    @BindView(R.id.tv_storage_text)
    TextView tvStorageText;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;




    /**
     * The screen has no presenter, so the base class gets null here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_file_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // disposables is a field initializer, so it already exists when init runs, even though it
        // is declared further down.
        rxPermissions = new RxPermissions(this);

        // Used size first, then total, both as SystemUtil formats them; this text is set once and
        // is not refreshed by the queries below.
        tvStorageText.setText("已使用："+ SystemUtil.getUsedInternalMemorySize(getActivity())+"/"+SystemUtil.getInternalMemorySizeToGB(getActivity()));


        // Each query below is subscribed on its own and writes only its own sizeArray slot and its
        // own label, then redraws the bar, so they may finish in any order.
        disposables.add(FileManagerUtils.getImageList(getActivity())
                .subscribe(folderMap -> {
                    // Folder sizes arrive as strings and are summed across every folder of every
                    // map entry, skipping nulls. For example "2048", null and "1024" give 3072.
                    long sizeImage = 0;
                    for (Map.Entry<String, List<ImageFolder>> stringListEntry : folderMap.entrySet()) {
                        for (ImageFolder folder : stringListEntry.getValue()) {
                            if (folder.getSize()!=null){
                                // Long.parseLong throws on text that is not a whole number. RxJava
                                // passes an exception thrown in this consumer to the error
                                // consumer, so the stack trace is printed and the label and slot 1
                                // stay as they were.
                                sizeImage += Long.parseLong(folder.getSize());
                            }
                        }
                    }
                    // Slot layout of sizeArray: 0 apps, 1 images, 2 video, 3 audio, 4 files, 5
                    // other.
                    sizeArray[1]=sizeImage;
                    tvIamge.setText(SizeUtil.getFormatSize(sizeImage));
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );
                }, Throwable::printStackTrace));

        disposables.add(FileManagerUtils.getVideoList(getActivity())
                .subscribe(folderMap -> {
                    long sizeVideo = 0;
                    for (Map.Entry<String, List<VideoFolder>> stringListEntry : folderMap.entrySet()) {
                        for (VideoFolder folder : stringListEntry.getValue()) {
                            sizeVideo += folder.getSize();
                        }
                    }
                    sizeArray[2]=sizeVideo;
                    tvVideo.setText(SizeUtil.getFormatSize(sizeVideo));
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );
                }, Throwable::printStackTrace));

        disposables.add(FileManagerUtils.getAudioList(getActivity())
                .subscribe(folderMap -> {
                    long sizeAudio = 0;
                    for (Map.Entry<String, List<AudioFolder>> stringListEntry : folderMap.entrySet()) {
                        for (AudioFolder folder : stringListEntry.getValue()) {
                            sizeAudio += folder.getSize();
                        }
                    }
                    sizeArray[3]=sizeAudio;
                    tvAudio.setText(SizeUtil.getFormatSize(sizeAudio));
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );
                }, Throwable::printStackTrace));
        // An app's footprint is its code storage plus its data plus its cache, summed over every
        // app returned.
        disposables.add(AppUtil.getInstalledAppInfoUsingObservableForSize(getActivity(), 0)
                .subscribe(apps -> {
                    long sizeApps = 0;
                    for (AppInfo app : apps) {
                        // For example, 40 MB of storage, 12 MB of data and 3 MB of cache add 55 MB
                        // to the total.
                        sizeApps += (app.getStorageBytes() + app.getDataBytes() + app.getCacheBytes());
                    }
                    sizeArray[0]=sizeApps;
                    tvApp.setText(SizeUtil.getFormatSize(sizeApps));
                    // The bar uses sizeArray as it stands at this moment, scaled by the total and
                    // used internal storage.
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );

                }, Throwable::printStackTrace));

        // Mode 0 of getFileList feeds slot 4 and the file label; the mode-1 query below feeds slot
        // 5 and the other label.
        disposables.add(FileManagerUtils.getFileList(getActivity(),0)
                .subscribe(files -> {
                    long sizeFiles = 0;
                    for (FileInfo fileInfo : files) {
                        sizeFiles += fileInfo.fileSize;
                    }
                    sizeArray[4]=sizeFiles;
                    tvFile.setText(SizeUtil.getFormatSize(sizeFiles));
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );
                }, Throwable::printStackTrace));

        disposables.add(FileManagerUtils.getFileList(getActivity(),1)
                .subscribe(files -> {
                    long sizeOther = 0;
                    for (FileInfo fileInfo : files) {
                        sizeOther += fileInfo.fileSize;
                    }
                    sizeArray[5]=sizeOther;
                    tvOther.setText(SizeUtil.getFormatSize(sizeOther));
                    multiplyProgress.setWeight(sizeArray,SystemUtil.getInternalMemorySize(getActivity()),SystemUtil.getUsedInternalMemoryBytes(getActivity()) );
                }, Throwable::printStackTrace));


        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created before the big-file query so the callback can capture it and fill
        // it when results arrive.
        BigFileAppItemAdaptr adaptr = new BigFileAppItemAdaptr(getActivity(), R.layout.item_big_search_file);
        recyclerview.setAdapter(adaptr);


        disposables.add(FileManagerUtils.getBigFileList(getActivity())
                .subscribe(files -> {
                    // The results are copied into a new ArrayList before replaceAll swaps in the
                    // adapter's contents, so later changes to the emitted list do not reach the
                    // adapter.
                    adaptr.replaceAll(new ArrayList<FileInfo>(files));
                }, Throwable::printStackTrace));
    }

    /**
     * The storage queries still running; they are disposed with the views, which they write to.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * clear(), rather than dispose(), stops the running queries but leaves the composite usable. A
     * view created again later can add new queries in init without them being disposed at once.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Seven slots, all starting at 0. init writes indices 0 to 5, and the bar is always handed the
     * whole array.
     */
    private long[] sizeArray=new long[7];

    private List<String> listItem = new ArrayList<>();

    private void searchFile(File[] fs){
        for(File f:fs){
            if(f.isDirectory()){
                //调用自己对这个文件夹进行搜索
                searchFile(f.listFiles());
            }else if(f.isFile()){
                //把找到的文件添加到list中
                String path = f.getPath();
                //文件的路径
                listItem.add(path);
            }
        }
        Log.i("resp",listItem.size()+"");
    }



    /**
     * One handler serves all six category rows. The permission request is made anew on every tap.
     */
    @SuppressLint({"WrongConstant", "CheckResult"})
    @OnClick({R.id.ll_image, R.id.ll_video, R.id.ll_app, R.id.ll_file, R.id.ll_other, R.id.ll_audio})
    public void onViewClicked(final View view) {
        // RxPermissions emits a single boolean for the pair. It is true only when both read and
        // write storage are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isOk -> {
                    if (isOk) {
                        switch (view.getId()) {
                            case R.id.ll_app:
                                // Each branch starts its screen only when ClickUtils.isFastClick()
                                // returns true; otherwise the tap does nothing.
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), FileAppActivity.class));
                                break;
                            case R.id.ll_audio:
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), ShowAudioActivtiy.class));
                                break;
                            case R.id.ll_file:
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), ShowFileActivtiy.class));
                                break;
                            case R.id.ll_image:
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), ShowIamgeActivtiy.class));
                                break;
                            case R.id.ll_other:
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), ShowOtherActivtiy.class));
                                break;
                            case R.id.ll_video:
                                if (ClickUtils.isFastClick())
                                    startActivity(new Intent(getActivity(), ShowVideoActivtiy.class));
                                break;
                        }
                    } else {
                        // On refusal, a toast explains that storage permission is missing. Then
                        // the system page for this app's details opens, so the user can grant it
                        // there.
                        ToastUtil.showLong("未获得存储权限，请去设置页开启");
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI built from this app's own package name selects this app's
                        // page in system settings.
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                });

    }

    public native String stringFromJNI();
}
