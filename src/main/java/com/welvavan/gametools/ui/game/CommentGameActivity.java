/*
 * Lets the user post a comment on a game, or a reply when a CommentItem arrives in the "comment"
 * extra. onCreate fills the quote header and starts a captcha request, and loadCaptcha disables
 * the submit button while that request runs. submit checks the text and captcha locally, then
 * sendComment posts the request with this activity as listener. onProgress handles the result: it
 * either closes with RESULT_OK, or shows an error dialog and, for error 106, fetches a new
 * captcha.
 */
package com.welvavan.gametools.ui.game;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.request.game.CommentPostRequest;
import com.welvavan.gametools.api.net.request.verify.CaptchaRequest;
import com.welvavan.gametools.widget.ErrorFormatter;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

public class CommentGameActivity extends BaseFrameActivity {
	private long commentId;
	private String title;
	private CommentItem comment;

	private RelativeLayout captchaLayout;
	private NetImageView captchaImage;
	private EditText captchaInput;
	private EmojiTextView quoteText;
	private EmojiTextView quoteNickText;
	private EditText contentEdit;
	private CommentPostRequest postRequest = new CommentPostRequest();
	private CaptchaRequest captchaRequest = new CaptchaRequest();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_crack);
		// This id is the target passed to the post request. A missing extra gives 0.
		commentId = getIntent().getLongExtra("id", 0);
		title = getIntent().getStringExtra("title");
		// A null comment means a new comment on the game. A non-null comment means a reply, which
		// changes the header texts and adds a reply id to the post.
		comment = (CommentItem) 
		     getIntent().getSerializableExtra("comment"); 
		Log.i("CommentCrackActivity", Long.toString(commentId));
		
		rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交");
        rightButton.setOnClickListener(new CommentGameOpenListener(this));
		
		initCommentViews();
		loadCaptcha();
	}


	private void initCommentViews() {
	    msgLayout.setVisibility(View.GONE);
	    
		quoteNickText = (EmojiTextView) findViewById(R.id.quote_nick_text);
		quoteNickText.setVisibility(View.VISIBLE);

		quoteText = (EmojiTextView) findViewById(R.id.quote_text);
		contentEdit = (EditText) findViewById(R.id.content_text);

		// For a new comment, the nick line shows the title cut by StringUtils.truncate with limit
		// 12. A reply instead names the quoted user and shows that comment's text cut with limit
		// 40.
		if (comment == null) {
			titleText.setText("评论应用");
			quoteNickText.setText("评论 " + StringUtils.truncate(title, 12));
		} else {
			titleText.setText("回复评论");
			quoteNickText.setText("回复 " + StringUtils.formatNick(comment.getUser().getNick()));
			quoteText.setText(StringUtils.truncate(comment.getText(), 40));
			quoteText.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * The finish flag is handed to the confirm view's listener together with the dialog.
	 * setCancelable(false) blocks dismissal by the back key or an outside touch, leaving that
	 * listener to act.
	 */
	private void showDialog(String message, boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one,
                null);
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        msg.setText(message);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Passing zero spacing removes the default padding around the inflated layout.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        View tv = view.findViewById(R.id.tv_confirm);
        tv.setOnClickListener(new CommentGameDialogListener(this, dialog, finish));
    }

	/**
	 * Runs from onCreate and again when a post fails with error 106. The view lookups repeat each
	 * time and return the same views.
	 */
	final void loadCaptcha() {
	    captchaLayout = (RelativeLayout) findViewById(R.id.rl_patcha);
	    captchaImage = (NetImageView) findViewById(R.id.iv_patch);
	    captchaInput = (EditText) findViewById(R.id.tv_patch);
	    // Submission stays blocked while a new captcha is being fetched.
	    rightButton.setEnabled(false);
	    
        captchaRequest.setCallback(new CommentGameCallback(this));
        captchaRequest.execute();
        captchaImage.setOnClickListener(new CommentGameLoadListener(this));
	}
	
	final void onCaptchaFailed() {
        ToastUtil.showError(this, "网络问题\n验证失败，不能评论\n请重试");
        finish();
	}

    /**
     * An empty captcha string leaves the captcha row at its current visibility. submit only
     * demands captcha input when the row is visible.
     */
    void showCaptcha(String captcha) {
        if (captcha.length() > 0) {
            captchaLayout.setVisibility(View.VISIBLE);
            captchaImage.loadOriginal(captcha);
        } 
    }
	
    final void submit() {
        // Length is measured after trimming, so "  abcd  " counts as 4 and is rejected. A visible
        // captcha then needs more than one character, so a 1-character entry also fails.
        if (contentEdit.getText().toString().trim().length() < 5) {
        	ToastUtil.showError(this, "内容不能少于5个字符");
        } else if (captchaLayout.getVisibility() == View.VISIBLE
                && captchaInput.getText().toString().length() <= 1) {
            ToastUtil.showError(this, "验证码不能为空");
        } else {
        	// The button is disabled and the loading view shown before posting. onFailure and
        	// onProgress undo both when a result arrives.
        	rightButton.setEnabled(false);
            setProgressText("正在提交");
            setLoadingVisible(true);
        	DisplayUtil.hideSoftInput(contentEdit);
            sendComment();
        }
    }

	private void sendComment() {
		// The content is sent untrimmed, even though the length check above used the trimmed text.
		String content = contentEdit.getText().toString();
		String captcha = captchaInput.getText().toString();

		postRequest.setRequestType(1);
		postRequest.setId(commentId);
		postRequest.setContent(content);
		postRequest.setCaptcha(captcha);
		// Only replies carry the quoted comment's id.
		if (comment != null)
			postRequest.setReplyId(comment.getCommentId());

		// With this activity as listener, results arrive in onSuccess, onFailure or onProgress
		// below.
		postRequest.setListener(this);
		postRequest.post();
		rightButton.setEnabled(false);
	}


	@Override
	public void onSuccess(ResponseData resp) {
	}

	@Override
	public void onFailure(ResponseData resp) {
		// Re-enables the button so the user can retry after a network failure.
		setLoadingVisible(false);
		ToastUtil.showError(this, "提交失败，网络错误");
		rightButton.setEnabled(true);
	}

	@Override
	public void onProgress(ResponseData resp) {
		setLoadingVisible(false);
		// Only progress 1 is acted on. Other progress values just hide the loading view.
		if (resp.getProgress() == 1) {
			rightButton.setEnabled(true);
			// Code 1 is success. RESULT_OK is set before either branch closes the screen, which
			// lets GameDetailActivity's onActivityResult refresh its comments. Position 201 shows
			// the server text in a dialog with finish true; any other position shows it as a toast
			// and finishes immediately.
			if (resp.getCode() == 1) {
				setResult(RESULT_OK);
				if (resp.getPosition() == 201) {
					showDialog((String) resp.getData(), true);
				} else {
				    ToastUtil.showSuccess(this, (String) resp.getData());
					finish();
				}
			} else {
				// The message comes from ErrorFormatter, keyed on resp.getTotal(). For 106,
				// loadCaptcha also runs, which turns the just-enabled button off again.
				showDialog(ErrorFormatter.getMessage(resp.getTotal(), resp.getUrl()), false);
				if (resp.getTotal() == 106) {
					loadCaptcha();
				}
			}
		}
	}
	
}
