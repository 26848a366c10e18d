/*
 * Shows a grid of gifts and, on a tap, a one-button dialog whose text depends on mode: 0 compares
 * the signed-in user's credits with the gift price, 1 shows the gift's description. setGift builds
 * the adapter and wires this view as the grid's click handler. setUser fills the credits and
 * nickname the exchange dialog relies on, so exchange taps do nothing until it has run. Each
 * dialog's confirm button gets a listener that only dismisses it.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.profile.GiftInfo;
import com.welvavan.gametools.api.data.profile.GiftItem;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

import java.util.List;

public class GiftDramaView extends LinearLayout implements OnItemClickListener {
    /**
     * Filled by setUser; stays 0 when the profile has no user.
     */
    private long credits = 0;

    /**
     * Null until setUser runs, which makes showExchangeDialog return silently.
     */
    private String nickname;

    private GiftAdapter adapter;

    /**
     * Read by GiftAdapter to decide whether to show prices, and by onItemClick to pick the dialog.
     */
    int mode = 0;

    /**
     * Package-visible so GiftAdapter can measure the screen with it.
     */
    Context context;

    public GiftDramaView(Context context, int mode) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.include_video_detail_drama, this);
        this.mode = mode;
    }

    /**
     * Returns early, in this order: when no user is signed in (opening login instead), when
     * setUser has not run, or when the tapped cell carries no gift.
     */
    private void showExchangeDialog(View view) {
        Session session = Session.getInstance();
        if (!session.isUserValid()) {
            ToastUtil.openLogin(context);
            return;
        }
        if (nickname == null) {
            return;
        }
        GiftItem gift = (GiftItem) view.getTag();
        if (gift == null) {
            return;
        }

        String msg = "";
        // Example: a price of 50 with 30 credits falls to the else branch and reports both
        // numbers; 50 credits or more gives the exchange instructions instead.
        if (credits >= gift.getPrice()) {
            msg = "恭喜你已经拥有足够葫芦换取该礼物。在每周五到三楼公共版找<换葫芦>的置顶公告，那里有"
                    + "兑换礼物的方法。不明白的地方请联系客服QQ(12345678)。";
        } else {
            msg = "该礼品需要(" + gift.getPrice() + ")葫芦。很遗憾你的葫芦只有(" + credits + ")。请继续努力哦~";
        }
        Builder builder = new Builder(getContext());
        builder.setInverseBackgroundForced(true);
        View inflater = LayoutInflater.from(getContext()).inflate(
                R.layout.include_dialog_one, null);
        ((TextView) inflater.findViewById(R.id.tv_msg)).setText(msg);
        builder.setCancelable(true);
        AlertDialog dlg = builder.create();
        // The content view is set on the created dialog with zero spacing rather than on the
        // builder.
        dlg.setView(inflater, 0, 0, 0, 0);
        dlg.show();
        // The listener is attached after show() and holds the dialog, so a confirm tap closes it.
        View confirmBtn = inflater.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(new ExchangeDialogCloseListener(this, dlg));
    }

    private void showDescriptionDialog(View view) {
        GiftItem gift = (GiftItem) view.getTag();
        String d = gift.getDescription();
        // A gift without a description opens no dialog.
        if (d == null) {
            return;
        }
        Builder builder = new Builder(getContext());
        builder.setInverseBackgroundForced(true);
        View inflater = LayoutInflater.from(getContext()).inflate(
                R.layout.include_dialog_one, null);
        ((TextView) inflater.findViewById(R.id.tv_msg)).setText(d);
        builder.setCancelable(true);
        AlertDialog dlg = builder.create();
        dlg.setView(inflater, 0, 0, 0, 0);
        dlg.show();
        View confirmBtn = inflater.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(new DramaDialogCloseListener(this, dlg));
    }

    /**
     * Only redraws an existing adapter; does nothing before setGift.
     */
    public void refreshGifts() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 0) {
            showExchangeDialog(view);
        } else if (mode == 1) {
            showDescriptionDialog(view);
        }
    }

    public void setGift(GiftInfo profile) {
        List<GiftItem> gifts = profile.getGifts();
        GridView drama = (GridView) findViewById(R.id.drama);
        // A new adapter is made on each call, so every setGift replaces the grid's content with
        // the given profile's list.
        adapter = new GiftAdapter(this, gifts);
        drama.setAdapter(adapter);
        drama.setOnItemClickListener(this);
        drama.setSelector(getContext().getResources().getDrawable(R.drawable.bglistitem_selector_topic));
        drama.setBackgroundColor(getContext().getResources().getColor(R.color.background_normal));
    }

    public void setUser(GiftInfo profile) {
        // A missing user yields 0 credits and an empty name.
        credits = profile.getUser() == null ? 0 : profile.getUser().getCredits();
        String name = profile.getUser() == null ? "" : profile.getUser().getNickname();
        // Nickname is stored only through truncate with a limit of 10; in this class it is read
        // only by the null check in showExchangeDialog.
        nickname = StringUtils.truncate(name, 10);
    }
}
