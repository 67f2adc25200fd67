package hg.zp.mengnews.application.news.bean;

/** A row of DbHelper's channelTable (the list is kept but not filled). */
public class ChannelItem {
}
