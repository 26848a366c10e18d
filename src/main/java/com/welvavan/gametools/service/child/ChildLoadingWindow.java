/*
 * Drives a loading view with a title, a progress ring and a tips line, held as one lazily created
 * instance. initView must run before the other methods. showLoading resets the view for a new
 * operation, and setProgress updates the ring as that operation goes on.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.progressbar.ProgressBarCircle;
import com.noroot.gametools.R;

public class ChildLoadingWindow {

    public static synchronized ChildLoadingWindow getInstance() {
        if (instance == null) {
            instance = new ChildLoadingWindow();
        }

        return instance;
    }

    public void setProgress(int percent, int total) {
        progressBar.setProgress(percent, total);
    }

    public void initView(final Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.layout_childloading, null);

        tipsText = (TextView) rootView.findViewById(R.id.ChildLoadingTextTips);
        titleText = (TextView) rootView.findViewById(R.id.ChildLoadingTextTitle);
        progressBar = (ProgressBarCircle) rootView.findViewById(R.id.ChildLoadingProgressBar);

        tipStrings = new String[] {
                "联合搜索可以改商店里的价格",
                "示例论坛有更多最新的攻略信息",
                "普通搜索搜不到的时候可以开启反加密",
                "看最新教程和新鲜事请关注示例论坛",
                "遇到问题可以到QQ交流群反馈哦"
        };
    }

    /**
     * Progress is reset to 0 of 0, and a null message falls back to a default title.
     */
    public void showLoading(String msg, String tips) {
        progressBar.setProgress(0, 0);
        if (msg == null) {
            msg = "正在搜索数据，请稍等...";
        }

        titleText.setText(msg);

        if (tips != null) {
            tipsText.setText(tips);
        } else {
            // A null tips argument picks one of the built-in tips at random: with five tips, a
            // Math.random() result of 0.73 gives index 3. The check keeps the index inside the
            // array.
            int index = (int) (Math.random() * (tipStrings.length));
            if (index >= tipStrings.length) {
                index--;
            }

            tipsText.setText(tipStrings[index]);
        }
    }

    public View getView() {
        return rootView;
    }

    private static ChildLoadingWindow instance = null;

    private String[] tipStrings;
    private View rootView;
    private TextView tipsText;
    private TextView titleText;
    private ProgressBarCircle progressBar;

}
