/*
 * Callbacks for the playback states of a media item: play, stop, pause and completion.
 */
package hg.zp.mengnews.application.news.custom;

public interface OnMediaChangeListener {
    void onMediaPlay();
    void onMediaStop();
    void onMediaPause();
    void onMediaCompletion();
}
