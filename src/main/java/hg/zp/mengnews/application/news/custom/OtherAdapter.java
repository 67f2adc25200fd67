/*
 * Backs a grid of channels with a list that it holds by reference, showing each channel's name in
 * a subscribe_category_item cell. Two states blank a cell's text but keep its slot: the position
 * set by setRemove, and the last cell while isVisible is false. Changes made through addItem,
 * setRemove and remove refresh the grid; setListDate and setVisible do not.
 */
package hg.zp.mengnews.application.news.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.activity.ChannelActivity;
import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.List;

public class OtherAdapter extends BaseAdapter {

    private Context context;
    public List<ChannelNew> channelList;
    private TextView item_text;
    /**
     * -1 means no removal is pending.
     */
    public int remove_position = -1;
    boolean isVisible = true;

    public OtherAdapter(Context context, List<ChannelNew> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return (null == channelList ? 0 : channelList.size());
    }

    @Override
    public ChannelNew getItem(int position) {
        // Returns null only when the list is null or empty; any other out-of-range position throws
        // from List.get.
        if((null != channelList) && (channelList.size() != 0)){
            return channelList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
       item_text = (TextView) convertView.findViewById(R.id.text_item);

        ChannelNew channel = getItem(position);

        item_text.setText(channel.getName());
        // With isVisible false the last cell stays in place but shows no text.
        if ((isVisible == false) && (position == (channelList.size() - 1))) {
            item_text.setText("");
        }
        if (remove_position == position) {
            item_text.setText("");
        }

        return convertView;
    }

    /**
     * 获取频道列表
     */
    public List<ChannelNew> getChannnelLst() {
        return channelList;
    }

    /**
     * 添加频道
     */
    public void addItem(ChannelNew channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /**
     * 设置删除的position
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public void remove() {
        new ChannelNew();
        ChannelActivity.changeFlag = true;
        // remove_position must first be set to a valid index by setRemove; with the reset value
        // -1, List.remove throws IndexOutOfBoundsException.
        channelList.remove(remove_position);
        remove_position = -1;

        notifyDataSetChanged();
    }

    public void setListDate(List<ChannelNew> newList) {
        // This does not notify the grid, so callers must call notifyDataSetChanged themselves;
        // setVisible behaves the same way.
        channelList = newList;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }


}
