/*
 * Builds a transparent, centred container holding one 30dp dot image that spins. The spin is a
 * linear rotation around the image's centre, one full turn every 1000 ms, repeated without end.
 * buildView attaches the animation to the image; startSpin creates a separate animation of the
 * same kind and starts it.
 */
package cn.sharesdk.cmcc.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.sharesdk.framework.utils.DensityHelper;

import com.mob.tools.utils.ResHelper;

public class CmccDotLoadingLayout {
	private Activity activity;
	private Context context;
	private LinearLayout container;

	public CmccDotLoadingLayout(Activity activity) {
		this.activity = activity;
		this.context = this.activity.getBaseContext();
	}

	/**
	 * Rotates from 0 to 360 degrees about the point at half the view's own width and height. The
	 * linear interpolator keeps the speed constant, and fillAfter keeps the final frame when it
	 * stops.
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
	 * The helper is initialised before dipToPx so that 30dp converts with this context's density;
	 * each call replaces container with a new view tree.
	 */
	public LinearLayout buildView() {
		DensityHelper.init(context);
		int mcc_30dp = DensityHelper.dipToPx(30);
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
				"ssdk_load_dot_white"));
		spinImage.setVisibility(View.VISIBLE);
		spinImage.setAnimation(createSpinAnimation());
		LayoutParams imageLp = new LayoutParams(mcc_30dp, mcc_30dp);
		imageLp.gravity = Gravity.CENTER;
		container.addView(spinImage, imageLp);
		return container;
	}

	public void startSpin() {
		RotateAnimation anim = createSpinAnimation();
		anim.startNow();
	}

}
