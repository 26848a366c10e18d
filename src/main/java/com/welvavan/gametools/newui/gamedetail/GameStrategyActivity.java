/*
 * Hosts a game's guide pages. It reads the guide item from the launching intent, puts the item's
 * area name in the title bar, and wires the run, repair and close buttons. It also fills a
 * ViewPager with StrategyPagerAdapter pages, which a tab strip labels. Two seconds after setup it
 * posts message 1 to StrategyHandler. requestData starts an UpdateCheck whose result goes to
 * StrategyTaskListener, and showVersionDialog shows a non-cancelable update dialog whose three
 * buttons get listeners that hold the dialog and the URL.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvavan.gametools.api.request.UpdateCheck;
import com.welvavan.gametools.module.game.GameSpecInfo.GameSpecItemInfo;
import com.welvavan.gametools.newui.NewUiActivityBase;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.widget.title.TitleBar;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;
import com.noroot.gametools.R;

//攻略界面
public class GameStrategyActivity extends NewUiActivityBase{
    
	private TitleBar titleBar;
	private UpdateCheck specRequest;
    private Handler handler = new StrategyHandler(this);
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    
    /**
     * Each call replaces specRequest with a new UpdateCheck. The listener is set before execute so
     * that the result has somewhere to go.
     */
    final void requestData() {
        specRequest = new UpdateCheck();
        specRequest.setListener(new StrategyTaskListener(this));
        specRequest.execute();
    }
    
    final void showVersionDialog(String info, String url) {
        // This check runs before the dialog is built and again right before show, so no dialog is
        // built or shown for an activity that is closing, whose window can no longer host one.
        if (isFinishing())
            return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setInverseBackgroundForced(true);
        
        View dialogView = LayoutInflater.from(this).inflate(R.layout.include_dialog_three, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        tvTitle.setText("版本更新");
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tvMsg.setText(info);
        // Because the dialog is not cancelable, the back key does not close it; each button's
        // listener is handed the dialog instead.
        dialog.setCancelable(false);
        AlertDialog alert = dialog.create();
        // Zero spacing lets the custom layout fill the dialog with no inset.
        alert.setView(dialogView, 0, 0, 0, 0);
        if (isFinishing())
            return;
        alert.show();
        View dlgCancel = dialogView.findViewById(R.id.tv_cancel);
        dlgCancel.setOnClickListener(new DismissClickListener(this, alert));
        View dlgShare = dialogView.findViewById(R.id.tv_other);
        dlgShare.setOnClickListener(new ShareClickListener(this, alert, url));
        View dlgDown = dialogView.findViewById(R.id.tv_confirm);
        dlgDown.setOnClickListener(new DownloadClickListener(this, alert, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_spec_detail);
        
        //到达攻略页后要在VIEWPAGER中加界面
        GameSpecItemInfo gameSpec = getIntent().getParcelableExtra("game_spec");
        // Without a guide item the screen stays bare: no title text, no button listeners, no pages
        // and no delayed message.
        if (gameSpec != null) {
        	//设置标题名字
        	titleBar = (TitleBar) findViewById(R.id.title_bar);
        	titleBar.setLeftLayout(R.layout.layout_title_game_spec);
            TextView title = (TextView) titleBar.findViewById(R.id.header_title);
            title.setText(gameSpec.areaName);
            View leftLayout = (View) titleBar.findViewById(R.id.rl_header_back);
            //titlebar 的运行按钮被点击时
            Button runbtn = (Button) this.findViewById(R.id.BtnRootRun);
            runbtn.setOnClickListener(new NoRootClickListener(this));
            //titlebar 的修复按钮被点击时
            Button fixbtn = (Button) this.findViewById(R.id.FixButton);
            fixbtn.setOnClickListener(new RepairClickListener(this));
            
            leftLayout.setOnClickListener(new CloseClickListener(this));
            //左标签部分功能
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            // Up to three pages on each side of the current one stay alive, so switching tabs does
            // not rebuild their fragments or restart their requests.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(new StrategyPagerAdapter(this, getSupportFragmentManager(), gameSpec));
            tabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tab);
            tabStrip.setTextColorResource(R.color.text_color);
            tabStrip.setTextSize(DisplayUtil.sp(this, 15));
            tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
            tabStrip.setIndicatorTextColor(true);
            tabStrip.setDividerColor(getResources().getColor(R.color.white));
            tabStrip.setShouldExpand(true);
            tabStrip.setViewPager(viewPager);
            // Message 1 reaches StrategyHandler 2000 ms after setup, once for each creation of the
            // activity.
            handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
