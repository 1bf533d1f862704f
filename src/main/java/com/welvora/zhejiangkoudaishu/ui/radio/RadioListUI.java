/*
 * Lists the member's radio stations from the server. When one is picked, it merges them into
 * MusicPlayer's playlist and opens RadioPlayUI on the picked entry. initData fetches the list;
 * pull-to-refresh calls it again, and onComplete ends the refresh animation. radios keeps the last
 * answer so onSongSelected can add every station, not just the tapped one, and indexOf matches
 * entries by path so the merge adds no duplicates.
 */
package com.welvora.zhejiangkoudaishu.ui.radio;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.CollectionUtil;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.radio.RadioViewBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.radio.RadioBean;
import com.welvora.zhejiangkoudaishu.beans.radio.RadioListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.music.model.Music;
import com.smart.music.model.Song;
import com.smart.music.service.MusicPlayer;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * 电台列表（会员）：点击电台，电台列表成为播放列表，进入RadioPlayUI播放
 */
public class RadioListUI extends BaseUI implements RadioViewBinder.OnSongSelectedListener {

    private SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    /**
     * One Items instance is reused: each answer clears and refills it before it is handed to the
     * adapter again.
     */
    private Items items = new Items();
    /**
     * Last station list from the server; null until the first answer arrives, and it may be null
     * or empty after one.
     */
    private List<RadioBean> radios;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RadioListUI.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_list;
    }

    @Override
    protected void initViews() {
        setTitleText("电台");
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RadioViewBinder binder = new RadioViewBinder();
        binder.setListener(this);
        adapter = new MultiTypeAdapter();
        adapter.register(RadioBean.class, binder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only refresh is offered: the whole list comes in one request, with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        //更改url跳转不同域名
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.app.example/");
        ApiClient.getInstance().getRadioList(PrefsUtils.getString("userId"))
                .compose(RxTransformers.<RadioListBean>applySchedulers(this, true))
                .subscribe(new RxSubscriber<RadioListBean>() {
                    @Override
                    public void onSuccess(RadioListBean result) {
                        radios = result.getData();
                        items.clear();
                        // A null or empty answer leaves items cleared, so the screen shows no rows
                        // instead of the previous ones.
                        if (CollectionUtil.isNotEmpty(radios)) {
                            items.addAll(radios);
                        }
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * 电台都放入播放列表（已有的不重复），播放页从列表中播放选中的电台
     */
    @Override
    public void onSongSelected(Song song) {
        // Stations are added to the list that getMusicList returns; RadioPlayUI receives only the
        // chosen Music, through the intent.
        List<Music> playlist = MusicPlayer.getInstance().getMusicList();
        if (CollectionUtil.isNotEmpty(radios)) {
            for (RadioBean radio : radios) {
                // Stations whose program URL is already in the playlist are skipped, so repeated
                // visits do not add duplicates.
                if (indexOf(playlist, radio.getProgramUrl()) < 0) {
                    playlist.add(toMusic(radio));
                }
            }
        }
        // The tapped song is found by its path; if no entry matches, it is appended and gets the
        // last index, for example 4 when the list grows to 5.
        int index = indexOf(playlist, song.getPath());
        if (index < 0) {
            playlist.add(new Music(song));
            index = playlist.size() - 1;
        }
        Intent intent = new Intent(this, RadioPlayUI.class);
        intent.putExtra("music", playlist.get(index));
        startActivity(intent);
    }

    private static int indexOf(List<Music> playlist, String path) {
        for (int i = 0; i < playlist.size(); i++) {
            // Entries with a null path never match, and a null path argument matches nothing
            // either, because equals(null) is false.
            if (playlist.get(i).getPath() != null && playlist.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static Music toMusic(RadioBean radio) {
        Music music = new Music();
        music.setId(radio.getRadioId());
        music.setPath(radio.getProgramUrl());
        // The 1000L literal makes the product a long even if programTime is an int; a programTime
        // of 90 gives a duration of 90000.
        music.setDuration(radio.getProgramTime() * 1000L);
        music.setTitle(radio.getName());
        music.setArtist(radio.getPresenterName());
        music.setCoverPath(radio.getImageBigUrl());
        music.setHeadPic(radio.getPresenterImageUrl());
        return music;
    }
}
