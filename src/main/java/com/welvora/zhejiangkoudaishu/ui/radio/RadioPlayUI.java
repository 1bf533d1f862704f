/*
 * Runs the radio playback screen: it shows the track passed in the intent and keeps the
 * MusicPlayer singleton in step with it. It reflects player callbacks on the seek bar, play button
 * and spinning cover, and stores the playback position in preferences. initViews must read the
 * "music" and "flag" extras before syncPlayback, which decides whether to resume, restart or
 * switch tracks. Preferences link three steps: saveProgress writes "play_music" on every progress
 * tick, syncPlayback copies it to "play_music_old", and onPrepared seeks back to that copy. The
 * trackingTouch flag stops player updates from moving the bar while the user drags it.
 */
package com.welvora.zhejiangkoudaishu.ui.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.config.ConfigStore;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.radio.RadioPopViewBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.event.Flag;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.smart.music.model.Music;
import com.smart.music.model.Song;
import com.smart.music.storage.preference.PreferenceUtils;
import com.smart.music.utils.ImageProcessor;
import com.smart.music.utils.StatusBarUtils;
import com.smart.music.utils.TimeUtils;
import com.smart.music.utils.ToastUtils;
import com.smart.music.service.MusicPlayer;
import com.smart.music.service.PlayEventListener;
import com.smart.music.widget.RadioCoverView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.wcy.lrcview.LrcView;

/**
 *  电台播放页面
 */
public class RadioPlayUI extends BaseUI implements SeekBar.OnSeekBarChangeListener, RadioPopViewBinder.OnSongSelectedListener, MusicPlayer.PlaybackListener, PlayEventListener, LrcView.OnPlayClickListener{

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private AudioManager audioManager;

    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    @BindView(R.id.ivHead)
    ImageView ivHead;
    /**
     * Built on the first loadCover call and reused for every later cover load. It uses the hint
     * colour as both placeholder and error image and caches all data on disk.
     */
    RequestOptions requestOptions;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvArtist)
    TextView tvArtist;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.ivLrc)
    ImageView ivLrc;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivList)
    ImageView ivList;
    @BindView(R.id.album_cover_view)
    RadioCoverView mAlbumCoverView;   //唱片动画控件
    /**
     * Last position written into tvCurrentTime, used by onProgressChanged to skip text updates
     * smaller than 1000. bindMusicInfo resets it to 0 and the Notifier path sets it to the saved
     * position.
     */
    private int progress;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, onPublish and
     * the paused Notifier path do not move the bar or save progress, so the thumb stays under the
     * finger.
     */
    private boolean trackingTouch;
    /**
     * Track this screen is about. It comes from the "music" intent extra or from a popup
     * selection, and syncPlayback compares its path with the saved and queued tracks.
     */
    private Music currentMusic;
    /**
     * Snapshot of the player's queue, refreshed at the start of every syncPlayback and searched by
     * path.
     */
    private List<Music> musicList;
    private CustomPopup popupWindow;
    /**
     * Rows for the playlist popup. refreshPlaylist replaces this with the player's list each time
     * the popup content is created.
     */
    List<Music> playlist = new ArrayList<>();
    @BindView(R.id.line)
    View line;
    private MultiTypeAdapter adapter;
    /**
     * Backing list of the popup adapter. It is cleared and refilled from playlist every time the
     * popup is built.
     */
    private me.drakeet.multitype.Items items;
    RadioPopViewBinder popViewBinder;
    protected Handler mainHandler;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rlLrc)
    RelativeLayout rlLrc;
    @BindView(R.id.rlList)
    RelativeLayout rlList;
    /**
     * Intent extra. The value "Notifier" picks the resume branch in syncPlayback, which then sets
     * it to "" so later calls, such as from popup selections, take the normal branch.
     */
    private String flag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_play; }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        getBaseActivity().registerReceiver(volumeReceiver,  filter);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initData() {

    }

    /**
     * Extras are read first because bindMusicInfo and syncPlayback depend on currentMusic and
     * flag. With no "music" extra, binding is skipped and syncPlayback does nothing. The play
     * event listener added here is removed again in onDestroy.
     */
    @Override
    protected void initViews() {
        mainHandler = new Handler(Looper.getMainLooper());
        currentMusic = (Music) getIntent().getSerializableExtra("music");
        flag = getIntent().getStringExtra("flag");
        initAudioManager();
        if(currentMusic != null)
            bindMusicInfo(currentMusic);
        syncPlayback();
        MusicPlayer.getInstance().addOnPlayEventListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    private void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight();
            llContent.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void initAudioManager() {
        audioManager = (AudioManager) getBaseActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Chooses among three paths. If the saved track has the same path as currentMusic, it either
     * resumes from a notification tap or restarts at the player's position. If the path differs,
     * it plays the matching queue entry when there is one.
     */
    public void syncPlayback() {
        musicList = MusicPlayer.getInstance().getMusicList();
        if (currentMusic != null) {
            // The saved JSON is copied to "play_music_old" before any play() call. Once playback
            // runs, onPublish overwrites "play_music", so onPrepared needs this copy to seek back
            // to the position saved before this call.
            String musicstr = PreferenceUtils.getString("play_music", "");
            PreferenceUtils.saveString("play_music_old",musicstr);
            Music music = new Gson().fromJson(musicstr,Music.class);
            String path = "";
            // If nothing is saved, Gson yields null for the empty string and path stays "", so any
            // track with a non-empty path takes the different-track branch.
            if(music!=null) path = music.getPath();
            if (currentMusic.getPath().equals(path)) {
                //播放进度条比对
                if ("Notifier".equals(flag)) {
                    if (MusicPlayer.getInstance().isPlaying()) {
                        MusicPlayer.getInstance().setPlaybackListener(RadioPlayUI.this);
                        MusicPlayer.getInstance().play(MusicPlayer.getInstance().getPlayPosition());

                    } else {//单纯点通知音乐暂停状态
                        final Music savedMusic = PreferenceUtils.getSavedMusic();
                        MusicPlayer.getInstance().seekTo(savedMusic.getCurrentProgress());
                        // The bar is left alone while the user drags it. Storing progress as well
                        // keeps the 1000-step throttle in onProgressChanged measuring from the
                        // position shown.
                        if(!trackingTouch)
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sbProgress.setProgress(savedMusic.getCurrentProgress());
                                    tvCurrentTime.setText(formatTime(savedMusic.getCurrentProgress()));
                                    progress = savedMusic.getCurrentProgress();
                                }
                            });
                    }
                    // Clearing the flag makes the notification branch run at most once per screen
                    // instance.
                    flag = "";
                }else {
                    // Same track opened from inside the app: it restarts at the player's current
                    // index with this screen as listener, so onPrepared seeks to the saved
                    // progress.
                    MusicPlayer.getInstance().setPlaybackListener(RadioPlayUI.this);
                    MusicPlayer.getInstance().play(MusicPlayer.getInstance().getPlayPosition());
                }
            } else {//不同重新播放连接
                // Scans the whole queue without breaking, so the last path match wins. For
                // example, queue paths [a, b, a] with current a give index 2. When there is no
                // match, index stays -1 and nothing is played.
                if (musicList != null && musicList.size() > 0) {
                    int index = -1;
                    for (int i = 0; i < musicList.size(); i++) {
                        if (musicList.get(i).getPath().equals(currentMusic.getPath())) {//遍历看看当前播放列表是否包含当前音乐
                            index = i;
                        }
                    }
                    if (index > -1) {//播放列表中存在则播放播放列表里的音乐，不存在什么都不做
                        MusicPlayer.getInstance().play(index);
                    }
                }
            }
        }
    }

    /**
     * Player callback on track change; refreshes every track-dependent view.
     */
    @Override
    public void onChange(Music music) {
        bindMusicInfo(music);
    }

    /**
     * Posts a Flag event, marks the button as playing and spins the cover. It then reports the
     * play, using the preference's current music when present and otherwise currentMusic. With
     * neither, nothing is reported.
     */
    @Override
    public void onPlayerStart() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new Flag());
        ivPlay.setSelected(true);  //开始播放
        mAlbumCoverView.start();
        Music music = PreferenceUtils.getCurrentMusic();
        if(music!=null)
            reportPlayRecord(music.getId());
        else if(currentMusic!=null){
            reportPlayRecord(currentMusic.getId());
        }
    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        mAlbumCoverView.pause();
    }

    /**
     * Writes the position into the player's current Music and stores the whole object as JSON
     * under "play_music", which syncPlayback reads later. It does nothing when the player has no
     * track.
     */
    public void saveProgress(int progress) {
        Music music = MusicPlayer.getInstance().getPlayMusic();
        if (music != null) {
            music.setCurrentProgress(progress);
            PreferenceUtils.saveString("play_music", new Gson().toJson(music));
        }
    }

    /**
     * Periodic position from the player. setProgress triggers onProgressChanged, which updates the
     * time text, and each accepted tick is also persisted through saveProgress.
     */
    @Override
    public void onPublish(int progress) {
        if (!trackingTouch) {
            sbProgress.setProgress(progress);
            saveProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent > 0) {
            sbProgress.setSecondaryProgress(sbProgress.getMax() * 100 / percent);
        }
    }

    /**
     * The lyric button builds a web address from the stored userId and the playing track's id and
     * opens RadioLrcH5UI. With no track playing it shows a toast instead.
     */
    @OnClick({R.id.rlBack, R.id.rlLrc, R.id.ivPlay, R.id.ivNext, R.id.ivPrev, R.id.rlList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlLrc:
                Music player_music = MusicPlayer.getInstance().getPlayMusic();
                if(player_music!=null) {
                    int id = player_music.getId();
                    String url = "https://m.app.example/h5/radio-station/#/" + ConfigStore.getValue("userId") + "/" + id;
                    Log.d("radio",url);
                    RadioLrcH5UI.start(getBaseActivity(), url);
                }else ToastUtils.show("请选择电台");
                break;
            case R.id.ivPlay:
                togglePlayPause();
                break;
            case R.id.ivNext:
                playNext();
                break;
            case R.id.ivPrev:
                playPrevious();
                break;
            case R.id.rlList:
                showPlaylistPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Throttles the time text: it only rewrites it when the value moved at least 1000 from the
     * last one shown. For example, after 5000, a value of 5600 is ignored and 6000 updates the
     * text and this.progress. User drags pass through the same check.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            if (Math.abs(progress - this.progress) >= 1000) {
                tvCurrentTime.setText(formatTime(progress));
                this.progress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            trackingTouch = true;
        }
    }

    /**
     * Seeks only when the player has a track loaded, either playing or paused. Otherwise the thumb
     * snaps back to 0 because there is nothing to seek in.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            trackingTouch = false;
            if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPausing()) {
                int progress = seekBar.getProgress();
                MusicPlayer.getInstance().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    /**
     * Lyric tap: seeks to the tapped time and resumes if paused. It returns true when handled and
     * false when the player is neither playing nor paused.
     */
    @Override
    public boolean onPlayClick(long time) {
        if (MusicPlayer.getInstance().isPlaying() || MusicPlayer.getInstance().isPausing()) {
            MusicPlayer.getInstance().seekTo((int) time);
            if (MusicPlayer.getInstance().isPausing()) {
                MusicPlayer.getInstance().playPause();
            }
            return true;
        }
        return false;
    }

    /**
     * Resets all track views for the new music. The bar starts at the player's current audio
     * position, secondary progress and the text throttle restart from zero, and the time text
     * shows the start string. The play button and cover spin follow isPlaying at this moment,
     * since no start or pause callback may follow.
     */
    private void bindMusicInfo(Music music) {
        if (music == null) {
            return;
        }
        tvTitle.setText(music.getTitle());
        GlideImageLoader.display(getBaseActivity(),music.getHeadPic(),ivHead);
        tvArtist.setText(music.getArtist());
        sbProgress.setProgress((int) MusicPlayer.getInstance().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        sbProgress.setMax((int) music.getDuration());
        progress = 0;
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(formatTime(music.getDuration()));
        loadCover(music);
        if (MusicPlayer.getInstance().isPlaying()) {
            ivPlay.setSelected(true);
            mAlbumCoverView.start();
        } else {
            ivPlay.setSelected(false);
            mAlbumCoverView.pause();
        }
    }

    private void togglePlayPause() {
        MusicPlayer.getInstance().playPause();
    }

    private void playNext() {
        MusicPlayer.getInstance().next();
    }

    private void playPrevious() {
        MusicPlayer.getInstance().prev();
    }

    /**
     * Loads the cover as a Bitmap, passes it through ImageProcessor, and gives the result to the
     * cover view. The null check skips an empty resource.
     */
    private void loadCover(Music music) {
        if (requestOptions == null )
            requestOptions = new RequestOptions().placeholder(R.color.hint).error(R.color.hint).diskCacheStrategy(DiskCacheStrategy.ALL );
        com.bumptech.glide.Glide.
                with(getBaseActivity())
                .asBitmap()
                .load(music.getCoverPath())//音乐封面图片的路径
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            mAlbumCoverView.setCoverBitmap(ImageProcessor.getInstance().process(resource));
                        }
                    }
                });
    }

    private String formatTime(long time) {
        return TimeUtils.formatTime("mm:ss", time);
    }

    /**
     * Unregisters from the player singleton before super, so it stops calling back into this
     * screen after destruction.
     */
    @Override
    public void onDestroy() {
        getBaseActivity().unregisterReceiver(volumeReceiver);
        MusicPlayer.getInstance().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    /**
     * Runs after a play() started while this screen was the playback listener. It seeks to the
     * progress saved in "play_music_old", then drops the listener so later prepares do not seek.
     * It also refreshes the popup adapter when it exists.
     */
    @Override
    public void onPrepared() {
        String musicstr = PreferenceUtils.getString("play_music_old", "");
        PreferenceUtils.getString("play_music_old","");
        Music music = new Gson().fromJson(musicstr,Music.class);
        MusicPlayer.getInstance().seekTo(music.getCurrentProgress());
        MusicPlayer.getInstance().setPlaybackListener(null);
        if(adapter!=null) adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new popup on every tap, 426dp tall with a 0.8 dim, anchored to the line view.
     * onViewCreated sets up the adapter and reloads the list from the player each time, so the
     * rows match the current queue.
     */
    public void showPlaylistPopup() {
        popupWindow = new CustomPopup.Builder(getBaseActivity())
                .setView(R.layout.pop_radio_list)
                .setBackgroundDrawable(new BitmapDrawable())
                .setOutsideTouchable(true)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getBaseActivity(), 426))
                .setBackgroundDimEnabled(true)
                .setDimValue(0.8f)
                .setAnimationStyle(R.style.PopupWindow_style)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        Button btnClose = view.findViewById(R.id.btnClose);
                        RecyclerView rvContainer = view.findViewById(R.id.rvContainer);
                        initPopupAdapter();
                        rvContainer.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
                        rvContainer.setAdapter(adapter);
                        //每次填数据要重刷数据
                        refreshPlaylist();
                        items.clear();
                        items.addAll(playlist);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .create();
        popupWindow.showAsDropDown(line, 0,0, Gravity.TOP);
    }

    /**
     * Creates the binder, adapter and item list only once and reuses them across popups. The
     * listener is reset on every call, and onPrepared can refresh the same adapter.
     */
    public void initPopupAdapter() {
        if(popViewBinder==null)
            popViewBinder = new RadioPopViewBinder();
        popViewBinder.setListener(this);
        if(adapter==null) {
            adapter = new MultiTypeAdapter();
            adapter.register(Music.class, popViewBinder);
        }
        if(items==null)
            items = new me.drakeet.multitype.Items();
    }

    /**
     * The cast works because only Music is registered with the adapter and the rows come from the
     * player's Music list. The selection goes through syncPlayback before the popup closes and its
     * reference is dropped.
     */
    @Override
    public void onSongSelected(Song song) {
        currentMusic = (Music) song;
        syncPlayback();
        if(popupWindow!=null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /*** 刷新播放列表*/
    public void refreshPlaylist() {
        // Replaces playlist with the list returned by the player rather than filling the old one.
        if(playlist==null) playlist = new ArrayList<>();
        playlist = MusicPlayer.getInstance().getMusicList();
    }

    /***
     * 电台播放上传后台
     */
    public void reportPlayRecord(int id){
        //更改url跳转不同域名
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.app.example/");
        // Before the call, the "apinew" domain is mapped in RetrofitUrlManager so this request
        // goes to that host. It sends the stored userId and the track id through schedulers bound
        // to this screen, and the result is not used.
        ApiClient.getInstance().reportRadioPlay(ConfigStore.getValue("userId"), id)
                .compose(RxTransformers.applySchedulers(this, false))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                    }
                });
    }
}
