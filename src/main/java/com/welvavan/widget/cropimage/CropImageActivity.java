package com.welvavan.widget.cropimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.LoadingDialog;
import com.noroot.gametools.R;

import java.io.InputStream;

/**
 * 裁剪图片：用户在图片上框选一块，保存时缩放到 outputWidth x outputHeight，以 JPEG 写到 outputPath，
 * 返回 RESULT_OK 和 "outputPath"。
 * The picture is the Intent's data (a file or content Uri); extras "outputPath", "outputWidth" and
 * "outputHeight". A picture that can't be read, cancel, or a failed save answer RESULT_CANCELED.
 */
public class CropImageActivity extends Activity implements View.OnClickListener
{
	public static final int REQUEST_CROP = 1003;

	/** The longer side the picture is decoded at, at most. */
	private static final int MAX_DECODE_SIZE = 1280;

	CropImageView cropImageView;
	String outputPath;
	int outputWidth;
	int outputHeight;
	Dialog progressDialog;
	View saveButton;

	/** Starts the crop of input for activity, answered with REQUEST_CROP. */
	public static void start(Activity activity, Uri input, String outputPath, int outputWidth, int outputHeight)
	{
		Intent intent = new Intent(activity, CropImageActivity.class);
		intent.setData(input);
		intent.putExtra("outputPath", outputPath);
		intent.putExtra("outputWidth", outputWidth);
		intent.putExtra("outputHeight", outputHeight);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_crop_image);

		Intent intent = getIntent();
		outputPath = intent.getStringExtra("outputPath");
		outputWidth = intent.getIntExtra("outputWidth", 160);
		outputHeight = intent.getIntExtra("outputHeight", 160);

		cropImageView = (CropImageView) findViewById(R.id.crop_image);
		cropImageView.setAspectRatio(outputWidth, outputHeight);
		Bitmap bitmap = decode(intent.getData());
		if (bitmap == null || outputPath == null)
		{
			ToastUtil.showError(this, "无法读取图片");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		cropImageView.setImageBitmap(bitmap);

		progressDialog = new LoadingDialog(this);
		saveButton = findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new CropClickListener(this));
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	/** Cancel. */
	@Override
	public void onClick(View v)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	/** The picture at uri, sampled down so that its longer side is at most MAX_DECODE_SIZE. */
	private Bitmap decode(Uri uri)
	{
		if (uri == null)
		{
			return null;
		}
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE)
			{
				options.inSampleSize *= 2;
			}
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}
		catch (Exception e)
		{
			return null;
		}
		catch (OutOfMemoryError e)
		{
			return null;
		}
	}
}
