/*
 * Lists audio files gathered by FileManagerUtils.getAudioList, lets the user tick them one by one
 * or all at once, shows their summed size on the clear button, and deletes the ticked files after
 * a confirm dialog. Each file's ticked state is the select flag of its AudioFolder. The total and
 * the deletion read that flag from audioFolderList, while the confirm count reads it from the
 * adapter's data. Tapping a row opens a details dialog whose action button opens the file instead
 * of deleting it.
 */
package com.lorvonix.cleanmaster.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.adapter.recycler.BaseRecyclerAdapter;
import com.lorvonix.cleanmaster.R;
import com.lorvonix.cleanmaster.adapter.ShowAudioAdapter;
import com.lorvonix.cleanmaster.bean.AudioFolder;
import com.lorvonix.cleanmaster.listener.ShowSelectCheckListener;
import com.lorvonix.cleanmaster.util.FileManagerUtils;
import com.lorvonix.cleanmaster.util.FileUtil;
import com.lorvonix.cleanmaster.util.SizeUtil;
import com.lorvonix.cleanmaster.view.TitleBar;
import com.lorvonix.cleanmaster.widget.AudioClearDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShowAudioActivtiy extends BaseActivity implements AudioClearDialog.DialogDeleteListener, ShowSelectCheckListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_save_power)
    AppCompatButton btnSavePower;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.have_data_ll)
    LinearLayout have_data_ll;
    @BindView(R.id.no_have_data_ll)
    LinearLayout no_have_data_ll;

    /**
     * The adapter gets this activity as its ShowSelectCheckListener, whose selectCheck recomputes
     * the button total.
     */
    private ShowAudioAdapter audioAdapter;
    /**
     * The confirm-delete dialog is rebuilt with the current count on every clear tap.
     */
    private AudioClearDialog audioClearDialog;
    /**
     * Only one details dialog is held at a time; a new row tap dismisses the previous one before
     * building the next.
     */
    private AudioClearDialog detailsDialog;
    /**
     * The select-all state is reset when the list reloads or items are deleted.
     */
    private boolean isSelectAll = false;
    /**
     * Rebuilt in every onResume from the loaded map; deleteItem removes entries from it in place.
     */
    List<AudioFolder> audioFolderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_audio_activtiy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titlebar.setTitle("音频清理");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new ShowAudioAdapter(this, R.layout.item_show_audio, this);
        recyclerview.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AudioFolder>() {
            @Override
            public void onItemClick(View view, AudioFolder audioFolder, int position) {
                if (detailsDialog != null) {
                    detailsDialog.dismiss();
                }
                // A count of 0 is passed, and this listener's deleteItem opens the row's file, so
                // the dialog's confirm button acts as play once it is relabelled below.
                detailsDialog = new AudioClearDialog(ShowAudioActivtiy.this, 0, new AudioClearDialog.DialogDeleteListener() {
                    @Override
                    public void deleteItem() {
                        FileUtil.openFile(ShowAudioActivtiy.this, audioFolder.getPath());
                    }
                });
                detailsDialog.show();
                detailsDialog.getTvCancel().setTextColor(ContextCompat.getColor(ShowAudioActivtiy.this, R.color.gray_a8a7ac));
                detailsDialog.getTvDelete().setText("播放");
                detailsDialog.getTitleTv().setText(audioFolder.getName());
                // The size comes from SizeUtil, and the author and path each follow on a new line.
                detailsDialog.getTvContent().setText("大小:" + SizeUtil.getFormatSize(audioFolder.getSize()) + "\n歌手:" + audioFolder.getAuthor() + "\n来自:" + audioFolder.getPath());
                detailsDialog.getTvDelete().setTextColor(ContextCompat.getColor(ShowAudioActivtiy.this, R.color.blue_73c5fa));
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed only if they were ever created; either may still be showing
        // when the activity goes away.
        if (detailsDialog != null) {
            detailsDialog.dismiss();
        }
        if (audioClearDialog != null) {
            audioClearDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each load keeps rows from being added twice when the screen is
        // revisited, and the select-all check restarts unticked.
        audioFolderList.clear();
        isSelectAll = false;
        ivCheck.setSelected(false);
        ivCheck.setImageResource(R.drawable.file_select_2);
        FileManagerUtils.getAudioList(ShowAudioActivtiy.this)
                .subscribe(stringListHashMap -> {
                    // Every list in the map is flattened into audioFolderList, in the map's own
                    // iteration order.
                    Iterator<Map.Entry<String, List<AudioFolder>>> iterator = stringListHashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        for (AudioFolder audioFolder : iterator.next().getValue()) {
                            audioFolderList.add(audioFolder);
                        }
                    }
                    audioAdapter.replaceAll(audioFolderList);
                    // Either the list container or the empty page is shown, never both.
                    if (audioFolderList.size() == 0) {
                        have_data_ll.setVisibility(View.GONE);
                        no_have_data_ll.setVisibility(View.VISIBLE);
                    } else {
                        have_data_ll.setVisibility(View.VISIBLE);
                        no_have_data_ll.setVisibility(View.GONE);
                    }
                }, (throwable) -> {
                    // The list was cleared above: the rows and the empty page follow it.
                    throwable.printStackTrace();
                    audioAdapter.replaceAll(audioFolderList);
                    have_data_ll.setVisibility(View.GONE);
                    no_have_data_ll.setVisibility(View.VISIBLE);
                });
    }

    @OnClick({R.id.iv_check, R.id.btn_save_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Select-all flips one flag and copies it onto every item, then refreshes the rows
                // and the size total.
                isSelectAll = !isSelectAll;
                ivCheck.setSelected(isSelectAll);
                ivCheck.setImageResource(isSelectAll ? R.drawable.file_select_1 : R.drawable.file_select_2);
                for (AudioFolder audioFolder : audioFolderList) {
                    audioFolder.setSelect(isSelectAll);
                }
                audioAdapter.notifyDataSetChanged();
                setCountAll();
                break;
            case R.id.btn_save_power:
                // The confirm count comes from the adapter's data; with nothing ticked, no dialog
                // opens.
                int selectedCount = 0;
                for (AudioFolder audioFolder : audioAdapter.getData()) {//获取所有被选中的数据
                    if (audioFolder.isSelect()) {
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    return;
                }
                // This activity is passed as the listener, so confirming runs deleteItem below.
                audioClearDialog = new AudioClearDialog(ShowAudioActivtiy.this, selectedCount, this);
                audioClearDialog.show();
                break;
        }
    }

    @Override
    public void deleteItem() {
        // The loop walks backwards so that a removal does not shift entries it has yet to visit.
        // With [a,b,c] and a and c ticked, i=2 removes c, i=1 skips b and i=0 removes a, which
        // leaves [b]. An item is removed only when FileUtils.delete returns true, so a file that
        // fails to delete stays listed and ticked.
        for (int i = audioFolderList.size() - 1; i >= 0; i--) {
            if (audioFolderList.get(i).isSelect()) {
                if (FileUtils.delete(audioFolderList.get(i).getPath())) {
                    audioFolderList.get(i).setSelect(false);
                    audioFolderList.remove(i);
                }
            }
        }
        audioAdapter.replaceAll(audioFolderList);
        // The button goes back to the plain label, with no size, and select-all starts over.
        btnSavePower.setText(getResString(R.string.clear));
        isSelectAll = false;
        ivCheck.setSelected(false);
        ivCheck.setImageResource(R.drawable.file_select_2);
        if (audioFolderList.size() == 0) {
            have_data_ll.setVisibility(View.GONE);
            no_have_data_ll.setVisibility(View.VISIBLE);
        } else {
            have_data_ll.setVisibility(View.VISIBLE);
            no_have_data_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectCheck() {
        setCountAll();
    }

    /**
     * Sums the sizes of ticked items in audioFolderList. With ticked sizes 1000 and 2000,
     * selectedSize is 3000, which SizeUtil formats and appends to the clear label.
     */
    private void setCountAll() {
        double selectedSize = 0;
        for (AudioFolder audioFolder : audioFolderList) {
            if (audioFolder.isSelect()) {
                selectedSize += audioFolder.getSize();
            }
        }
        btnSavePower.setText(getResString(R.string.clear) + SizeUtil.getFormatSize(selectedSize));
    }
}
