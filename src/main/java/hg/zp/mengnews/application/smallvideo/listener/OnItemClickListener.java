package hg.zp.mengnews.application.smallvideo.listener;

/**
 * Tap on the item at a list position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
