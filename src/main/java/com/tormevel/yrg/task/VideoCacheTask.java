/*
 * A startup Task that builds one HttpProxyCacheServer from mContext and registers it with Latte's
 * configurator for later playback.
 */
package com.tormevel.yrg.task;

import com.danikula.videocache.HttpProxyCacheServer;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.launch.task.Task;

public class VideoCacheTask extends Task {
    @Override
    public void run() {
        // 视频预加载：播放处经 ConfigKeys.VIDEO_CACHE 取代理地址
        Latte.getConfigurator().withVideoCache(new HttpProxyCacheServer(mContext));
    }
}
