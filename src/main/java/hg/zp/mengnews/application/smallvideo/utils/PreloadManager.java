package hg.zp.mengnews.application.smallvideo.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads the videos of a list ahead of playing them, into ProxyVideoCacheManager's cache. Each
 * task is keyed by its URL and remembers the list position it was queued for, so that scrolling can
 * pause the ones that are not needed now and resume them when the list settles.
 */
public class PreloadManager {

    private static PreloadManager sInstance;
    private final ProxyVideoCacheManager mCache;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Map<String, Task> mTasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        mCache = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    /**
     * Queues the download of url for the item at position (nothing when it is queued or cached).
     */
    public synchronized void addPreloadTask(String url, int position) {
        if (mTasks.containsKey(url) || mCache.isCached(url)) return;
        Task task = new Task(url, position);
        mTasks.put(url, task);
        task.submit();
    }

    public synchronized void removePreloadTask(String url) {
        Task task = mTasks.remove(url);
        if (task != null) task.cancel();
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * While the list moves away from position, the downloads behind the direction of travel stop
     * (those before position when moving on, after it when moving back), leaving the bandwidth to
     * the video about to play.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (Task task : mTasks.values()) {
            if (isReverseScroll ? task.position > position : task.position < position) {
                task.cancel();
            }
        }
    }

    /**
     * Once the list settles, restarts the paused downloads ahead of position in the direction of
     * travel.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (Task task : mTasks.values()) {
            if (isReverseScroll ? task.position < position : task.position > position) {
                task.submit();
            }
        }
    }

    /**
     * The URL to give the player: the cached file when the download finished, else url.
     */
    public String getPlayUrl(String url) {
        return mCache.getProxyUrl(url);
    }

    private class Task implements Runnable {
        final String url;
        final int position;
        Future<?> future;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void submit() {
            if (future == null || future.isDone()) {
                if (!mCache.isCached(url)) future = mExecutor.submit(this);
            }
        }

        void cancel() {
            if (future != null) future.cancel(true);
        }

        @Override
        public void run() {
            mCache.download(url);
        }
    }
}
