/*
 * Builds the loading view that CmccBaseLayout.showContent(true) places in its content area. It is
 * a transparent, centred column with a 50dp spinning image above a black loading message. The spin
 * turns the image once around its centre every 1000 ms, linearly and without end. showContent adds
 * the result of buildView and then calls startSpin.
 */
package cn.sharesdk.cmcc.widget;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.sharesdk.framework.utils.DensityHelper;

import com.mob.tools.utils.ResHelper;

/**
 * Loading图标界面
 */
public class CmccLoadingLayout {
	private Activity activity;
	private Context context;
	private LinearLayout container;
	private TextView loadingText;
	public CmccLoadingLayout(Activity activity) {
		this.activity=activity;
		this.context=activity.getBaseContext();
	}

	/**
	 * Turns from 0 to 360 degrees about the image's centre (0.5 of its own width and height).
	 * INFINITE repeats it until the view goes away, and fillAfter keeps the final frame.
	 */
	private static RotateAnimation createSpinAnimation() {
		RotateAnimation anim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);
		anim.setFillAfter(true);
		return anim;
	}

	/**
	 * Must init the density helper before dipToPx; here 10dp, 20dp and 50dp are converted to
	 * pixels for the spacing, the text size and the image size.
	 */
	public LinearLayout buildView() {
		DensityHelper.init(context);
		int mcc_10dp = DensityHelper.dipToPx(10);
		int mcc_20dp = DensityHelper.dipToPx(20);
		int mcc_50dp = DensityHelper.dipToPx(50);
		container = new LinearLayout(context);
		LayoutParams containerLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		containerLP.gravity = Gravity.CENTER;
		container.setLayoutParams(containerLP);
		container.setGravity(Gravity.CENTER);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(0x00000000);
		ImageView spinImage = new ImageView(context);
		spinImage.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_loading"));
		spinImage.setVisibility(View.VISIBLE);
		spinImage.setAnimation(createSpinAnimation());
		loadingText = new TextView(context);
		// The 10dp top padding inside the text plus the 10dp top margin outside it leave about
		// 20dp between the image and the glyphs.
		loadingText.setPadding(0, mcc_10dp, 0, 0);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_20dp);
		// Opaque black text, meant for the white root background that CmccBaseLayout sets.
		loadingText.setTextColor(0xff000000);
		loadingText.setText(ResHelper.getStringRes(context, "ssdk_cmcc_loading_text"));
		loadingText.setVisibility(View.VISIBLE);
		LayoutParams imageLp = new LayoutParams(mcc_50dp, mcc_50dp);
		imageLp.gravity = Gravity.CENTER;
		container.addView(spinImage, imageLp);
		LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textLp.gravity = Gravity.CENTER;
		textLp.topMargin = mcc_10dp;
		container.addView(loadingText, textLp);
		return container;
	}

	/**
	 * Called by CmccBaseLayout.showContent right after buildView; it creates a new animation
	 * instance rather than reusing the one attached to the image.
	 */
	public void startSpin() {
		RotateAnimation anim = createSpinAnimation();
		anim.startNow();
	}
}
