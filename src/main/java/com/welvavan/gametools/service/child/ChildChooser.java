/*
 * Builds a reusable prompt view with a title, a description, a tips line and up to three buttons,
 * and reports button presses by number to a listener. One shared instance is created lazily.
 * initView must run first, because every other method uses the views it looks up. A caller
 * configures the buttons with setButtons, fills the text and sets the listener with showMessage,
 * then places the view from getView itself.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.noroot.gametools.R;

public class ChildChooser implements View.OnClickListener {

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot both create
     * one.
     */
    public static synchronized ChildChooser getInstance() {
        if (instance == null) {
            instance = new ChildChooser();
        }

        return instance;
    }

    /**
     * Inflates the layout without a parent and wires all three buttons to this object's onClick;
     * calling it again replaces every view reference.
     */
    public void initView(final Context activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.layout_childchoose, null);

        titleText = (TextView) rootView.findViewById(R.id.ChildChooseTextView);
        tipsText = (TextView) rootView.findViewById(R.id.ChildChooseTextTips);
        descText = (TextView) rootView.findViewById(R.id.ChildChooseTextDesc);
        leftButton = (Button) rootView.findViewById(R.id.ChildChooseBtnLeft);
        rightButton = (Button) rootView.findViewById(R.id.ChildChooseBtnRight);
        middleButton = (Button) rootView.findViewById(R.id.ChildChooseBtnMiddle);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
    }

    /**
     * The left and right buttons show only as a pair: if either text is null, their whole row is
     * GONE. A null middle text makes the middle button INVISIBLE, so it still keeps its space. All
     * three buttons are re-enabled on every call.
     */
    public void setButtons(String textLeft, String textRight, String textMiddle) {
        int middleBtnVisible = View.VISIBLE;
        int bottomBtnsVisible = View.GONE;

        if (textLeft != null && textRight != null) {
            leftButton.setText(textLeft);
            rightButton.setText(textRight);
            bottomBtnsVisible = View.VISIBLE;
        }

        rootView.findViewById(R.id.ChildChooseBtnLayout).setVisibility(bottomBtnsVisible);

        if (textMiddle != null) {
            middleButton.setText(textMiddle);
        } else {
            middleBtnVisible = View.INVISIBLE;
        }

        middleButton.setVisibility(middleBtnVisible);

        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        middleButton.setEnabled(true);
    }

    public void showMessage(String txtTitle, String txtDesc, String txtTips,
            ChildChooseListener listener) {
        int tipsVisible = View.VISIBLE;

        // A null title leaves the view and the previous listener unchanged, and the desc and tips
        // arguments are then ignored.
        if (txtTitle != null) {
            this.listener = listener;
            titleText.setText(Html.fromHtml(txtTitle));

            int descVisible = View.VISIBLE;
            if (txtDesc != null) {
                descText.setText(Html.fromHtml(txtDesc));
            } else {
                descVisible = View.INVISIBLE;
            }

            descText.setVisibility(descVisible);

            // Unlike the title and description, the tips text is set as plain text, not parsed as
            // HTML.
            if (txtTips != null) {
                tipsText.setText(txtTips);
            } else {
                tipsVisible = View.INVISIBLE;
            }

            tipsText.setVisibility(tipsVisible);
        }
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Left reports 1, right 2 and middle 3 to the listener stored by the last showMessage call
        // that had a title.
        if (view.getId() == R.id.ChildChooseBtnLeft) {
            listener.onChooseButton(1);
        }
        if (view.getId() == R.id.ChildChooseBtnRight) {
            listener.onChooseButton(2);
        }
        if (view.getId() == R.id.ChildChooseBtnMiddle) {
            listener.onChooseButton(3);
        }
    }

    private static ChildChooser instance = null;

    private View rootView;
    private TextView titleText;
    private TextView tipsText;
    private TextView descText;
    private Button leftButton;
    private Button rightButton;
    private Button middleButton;
    private ChildChooseListener listener = null;

}
