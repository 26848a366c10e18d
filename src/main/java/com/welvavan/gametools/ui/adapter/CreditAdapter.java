/*
 * Shows credit entries, each with the sender's formatted nickname, the score and the reason.
 * Highlighted entries are drawn in red; other entries use brown for the nick and black for the
 * reason. listitem_credit is inflated only when no recycled view is offered. Every call rebinds
 * the text, the colors and the sender click listener, so nothing carries over between recycled
 * rows. Tapping the sender area passes the sender's user id on through CreditSenderClickListener.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.topic.CreditItem;
import com.welvavan.widget.EmojiTextView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class CreditAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    Context context;
    private ArrayList<Object> credits;

    public CreditAdapter(Context ctx, ArrayList<Object> mCredits)
    {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.credits = mCredits;
    }

    @Override
    public int getCount()
    {
        return credits.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.credits.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so nothing here can rely on item ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View conView = convertView;
        if (conView == null)
        {
            // Inflated with a null parent, so the layout params of the XML root are not applied.
            conView = inflater.inflate(R.layout.listitem_credit, null);
        }
        
        final CreditItem item = (CreditItem) getItem(position);
        final LinearLayout lySender = (LinearLayout) conView.findViewById(R.id.ly_sender);
        // A fresh listener on each bind keeps the click tied to the entry now shown, not to an
        // earlier one.
        lySender.setOnClickListener(new CreditSenderClickListener(this, item));
        
        EmojiTextView user = (EmojiTextView) conView.findViewById(R.id.tv_nick);
        user.setText(StringUtils.formatNick(item.getNick()));
        
        TextView score = (TextView) conView.findViewById(R.id.tv_score);
        score.setText(String.valueOf(item.getScore()));
        
        EmojiTextView reason = (EmojiTextView) conView.findViewById(R.id.tv_reason);
        reason.setText(item.getReason());
        
        // Both branches set both colors, because a recycled row may still carry red from a
        // highlighted entry.
        if(item.isHighlighted()){
            user.setTextColor(context.getResources().getColor(R.color.red));
            reason.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            user.setTextColor(context.getResources().getColor(R.color.brown));
            reason.setTextColor(context.getResources().getColor(R.color.black));
        }

        return conView;
    }
}
