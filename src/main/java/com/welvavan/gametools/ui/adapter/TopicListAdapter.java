/*
 * Renders a topic list in two row shapes. Notice or weighted topics use listitem_topic_top, with a
 * title and a tag icon. All other topics use listitem_topic_other, which holds both a text block
 * and a picture block, and only one of them is shown. getItemViewType keeps the two layouts apart,
 * so a recycled view always matches the row's shape. For the other layout, getView picks the
 * picture block when the first image is non-null, and the text block otherwise. The picture block
 * then measures the title against itemWidth to choose between two content views.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    private Context        context;

    private List<Object>   items    = null;
    private int            itemWidth   = 0;

    public TopicListAdapter(Context ctx, ArrayList<Object> items)
    {
        this.items = items;
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        // Screen width minus the pixel value of 114 dp. For example, if dipToPx returns 342 on a
        // 1080 px screen, itemWidth is 738.
        itemWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 114);
    }

    private void bindTopItem(View conView,TopicItem item){
        EmojiTextView title = (EmojiTextView) conView.findViewById(R.id.title);
        title.setText(item.getTitle());
        ImageView icView = (ImageView) conView.findViewById(R.id.iv_tag);
        // Notice wins when both flags are set. Topics with neither flag never reach this method,
        // because getItemViewType sends them to the other layout.
        if (item.isNotice()) {
            icView.setImageResource(R.drawable.ic_notice);
        } else if (item.isWeight()) {
            icView.setImageResource(R.drawable.ic_weight);
        }
    }

    private void bindTextItem(View conView,TopicItem item){
        // The same layout serves both shapes, so each bind shows its own block and hides the
        // other.
        conView.findViewById(R.id.topic_w).setVisibility(View.VISIBLE);
        conView.findViewById(R.id.topic_pic).setVisibility(View.GONE);

        // A line value of 1 shows the separator; any other value hides it.
        if(item.getLine()==1){
            conView.findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
        }
        else{
            conView.findViewById(R.id.topicListLine).setVisibility(View.GONE);
        }

        // The row's tag carries the post id of the topic now bound.
        conView.setTag(item.getPostID());

        EmojiTextView nick = (EmojiTextView) conView.findViewById(R.id.nick_w);
        // Nicks are cut to 4 here and in the picture block.
        nick.setText(StringUtils.truncate(item.getUserInfo().nick, 4));

        TextView publishTime = (TextView) conView.findViewById(R.id.publish_time_w);
        publishTime.setText(TimeUtils.formatTime(item.getActiveTime()));

        TextView hitNum = (TextView) conView.findViewById(R.id.hit_num_w);
        hitNum.setText(Long.toString(item.getHit()));

        TextView commentNum = (TextView) conView.findViewById(R.id.comment_num_w);
        commentNum.setText(Long.toString(item.getCommentCount()));

        EmojiTextView title = (EmojiTextView) conView.findViewById(R.id.title_w);
        title.setText(TopicAdapterFactory.getTitleText(context,item));

        EmojiTextView tvcontent = (EmojiTextView) conView.findViewById(R.id.tv_content_w);
        tvcontent.setText(item.getDetail());
    }

    private void bindPicItem(View conView,TopicItem item){
        conView.findViewById(R.id.topic_pic).setVisibility(View.VISIBLE);
        conView.findViewById(R.id.topic_w).setVisibility(View.GONE);

        if(item.getLine() == 1){
            conView.findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
        }
        else{
            conView.findViewById(R.id.topicListLine).setVisibility(View.GONE);
        }
        
        conView.setTag(item.getPostID());

        NetImageView iconView = (NetImageView) conView.findViewById(R.id.iv_pic);
        iconView.setDefaultRes(R.drawable.discover_pic);
        // getView guarantees that this first image exists and is non-null.
        iconView.loadImage160(item.getImages().get(0));
        TextView tvicon = (TextView) conView.findViewById(R.id.tv_pic);;

        int size = item.getImages().size();
        // The count label appears only for more than one image; 3 images give "3图".
        if(size>1){
            tvicon.setVisibility(View.VISIBLE);
            tvicon.setText(String.valueOf(size)+"图");
        }else{
            tvicon.setVisibility(View.GONE);
        }

        EmojiTextView nick = (EmojiTextView) conView.findViewById(R.id.nick);
        nick.setText(StringUtils.truncate(item.getUserInfo().nick, 4));

        TextView publishTime = (TextView) conView.findViewById(R.id.publish_time);
        publishTime.setText(TimeUtils.formatTime(item.getActiveTime()));

        TextView hitNum = (TextView) conView.findViewById(R.id.hit_num);
        hitNum.setText(Long.toString(item.getHit()));

        TextView commentNum = (TextView) conView.findViewById(R.id.comment_num);
        commentNum.setText(Long.toString(item.getCommentCount()));

        EmojiTextView title = (EmojiTextView) conView.findViewById(R.id.title);
        title.setText(TopicAdapterFactory.getTitleText(context,item));

        EmojiTextView tvcontent = (EmojiTextView) conView.findViewById(R.id.tv_content);
        tvcontent.setText(item.getDetail());

        EmojiTextView tvcontent2 = (EmojiTextView) conView.findViewById(R.id.tv_content2);
        tvcontent2.setText(item.getDetail());
        // Title width in pixels with the view's current paint. A title wider than itemWidth shows
        // tv_content; otherwise tv_content2 is shown, and both hold the same detail text.
        int titleWidth = (int) title.getPaint().measureText(title.getText().toString());
        if(titleWidth>itemWidth){
            tvcontent.setVisibility(View.VISIBLE);
            tvcontent2.setVisibility(View.GONE);
        }else{
            tvcontent.setVisibility(View.GONE);
            tvcontent2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount(){
        // View types must lie in the range 0 to count minus 1, and getItemViewType returns 1 or 2,
        // so the count has to be at least 3.
        return 3;
    }

    @Override
    public int getItemViewType(int position){
        TopicItem item = (TopicItem) getItem(position);
        // Notice or weighted topics get type 1; all others get type 2.
        if(item.isNotice() || item.isWeight()){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The type decides which layout is inflated. The list recycles views only within a type,
        // so a reused view already has the matching layout.
        int type = getItemViewType(position);
        View conView = convertView;
        final TopicItem item = (TopicItem) getItem(position);
        if (conView == null)
        {
            if(type == 1){
                conView = inflater.inflate(R.layout.listitem_topic_top, null);
            }else{
                conView = inflater.inflate(R.layout.listitem_topic_other, null);
            }
            
        }

        if(type == 1){
            bindTopItem(conView,item);
        }
        else if (item.getImages().size() > 0 && item.getImages().get(0) != null) //picture item
        {
            bindPicItem(conView,item);
        }
        else
        {
            bindTextItem(conView,item);
        }
        return conView;
    }
}
