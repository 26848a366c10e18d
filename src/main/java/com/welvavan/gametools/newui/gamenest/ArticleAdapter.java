/*
 * Shows one topic's articles as a single-column list, one row per article, with author, date,
 * title, thumbnail and a play icon. The data comes in through setItems, which either replaces or
 * extends the internal list and then redraws. Each row's container carries its article as a view
 * tag. One shared ArticleClickListener reads that tag to open the article.
 */
package com.welvavan.gametools.newui.gamenest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.http.HttpRequestManager;
import com.android.volley.toolbox.NetworkImageView;
import com.welvavan.gametools.module.gamenest.GameNestInfo;
import com.welvavan.gametools.newui.home.ReadArticleTracker;
import com.noroot.gametools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {
    /**
     * Owned copy of the articles. setItems adds to it, so the list passed in by a caller is never
     * stored itself.
     */
    private List<GameNestInfo.NestInfoItem> items = new ArrayList<GameNestInfo.NestInfoItem>();
    private Context context;
    /**
     * One listener instance serves every row. It tells rows apart by the tag set in getView.
     */
    private View.OnClickListener clickListener = new ArticleClickListener(this);
    
    public ArticleAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Treats the text as epoch milliseconds and formats it as a year-month-day date in the device
     * time zone. Non-numeric or null text makes parseLong throw NumberFormatException, so the row
     * shows an empty string instead.
     */
    private String formatDate(String timestamp) {
        long tm = 0;
        String str = "";
        try {
            tm = Long.parseLong(timestamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            str = sdf.format(new Date(tm));
        } catch (NumberFormatException e) {
        }
        return str;
    }
    
    public GameNestInfo.NestInfoItem getArticle(int position) {
        return items.get(position);
    }
    
    /**
     * If shouldRefresh is true, the new list replaces the old one; if false, it is appended after
     * the existing articles.
     */
    public void setItems(List<GameNestInfo.NestInfoItem> items, boolean shouldRefresh) {
        if ( shouldRefresh ) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getArticle(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
         // A null convertView means there is no recycled row, so a new one is inflated and its
         // views are cached in a holder. Reused rows get the holder back from their tag.
         if (convertView == null) {
             convertView = LayoutInflater.from(context).inflate(R.layout.item_game_recommend, parent, false);
             holder = new ArticleViewHolder();
             holder.name = (TextView)convertView.findViewById(R.id.name);
             holder.time = (TextView)convertView.findViewById(R.id.time);
             holder.title = (TextView)convertView.findViewById(R.id.title);
             holder.image = (NetworkImageView)convertView.findViewById(R.id.image);
             holder.container = convertView.findViewById(R.id.container);
             holder.playIcon = convertView.findViewById(R.id.play);
             convertView.setTag(holder);
         } else {
             holder = (ArticleViewHolder)convertView.getTag();
         }
         GameNestInfo.NestInfoItem article = getArticle(position);
         holder.image.setImageUrl(article.logo, HttpRequestManager.getInstance()
                 .getImageLoader());
         holder.name.setText(context.getResources().getString(R.string.author) + article.author);
         holder.title.setText(article.title);
         // The title colour is set on both branches because a recycled row may still carry the
         // colour of the previous article.
         if ( ReadArticleTracker.getInstance().isRead(article.articleUrl) ) {
             holder.title.setTextColor(context.getResources().getColor(R.color.art_readed_title));    
         } else {
             holder.title.setTextColor(context.getResources().getColor(R.color.black));    
         }
         holder.time.setText(formatDate(article.createTime));
         // ArticleClickListener reads this tag to know which article was tapped.
         holder.container.setTag(article);
         holder.container.setOnClickListener(this.clickListener);
         // An isVideo of 0 hides the play icon; any other value shows it.
         holder.playIcon.setVisibility(article.isVideo == 0 ? View.GONE : View.VISIBLE);
         return convertView;
    }

}
