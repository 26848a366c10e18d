/*
 * Feeds a GiftDramaView grid one cell per GiftItem and tags each cell with its gift so the view's
 * click handler can read it back. Image height comes from the owner's screen width, and prices
 * show only in mode 0.
 */
package com.welvavan.gametools.ui.Profile;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.gametools.api.data.profile.GiftItem;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

class GiftAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied, so refreshGifts on the owner redraws whatever the caller's list
     * holds.
     */
    private List<GiftItem> gifts;
 
    final GiftDramaView owner;

    public GiftAdapter(GiftDramaView owner, List gifts) {
        super();
        this.owner = owner;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only a null convertView inflates a new one.
        RelativeLayout layout = (RelativeLayout) convertView;
        if (layout == null) {
            layout = new RelativeLayout(parent.getContext());
            LayoutInflater.from(parent.getContext()).inflate(R.layout.include_gift_item, layout);
        }
        GiftItem gift = (GiftItem) getItem(position);
        NetImageView bt = (NetImageView) layout.findViewById(R.id.imgGift);
        // Three columns across the screen, minus 32dp of padding
        int width = DisplayUtil.getScreenWidth(owner.context) - DisplayUtil.dipToPx(owner.context, 32);
        // Example: if the screen is 1080px and 32dp converts to 96px, the image height is (1080 -
        // 96) / 3 = 328px.
        width /= 3;
        bt.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, width));
        bt.setDefaultRes(R.drawable.discover_pic);
        bt.loadImage160(gift.getImageUrl());
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(gift.getTitle());

        // Only mode 0 shows the price, in colored HTML followed by the currency word; other modes
        // leave the credits view untouched.
        if (owner.mode == 0) {
            TextView credits = (TextView) layout.findViewById(R.id.credits);
            credits.setText(Html.fromHtml("<font color='#D62841'>" + gift.getPrice() + "</font>葫芦"));
            credits.setVisibility(View.VISIBLE);
        }
        // This tag is what GiftDramaView's dialogs read back as the clicked gift.
        layout.setTag(gift);

        return layout;
    }

}
