/*
 * Lays out four rows, top to bottom, inside the container the base layout hands to renderContent:
 * a large centred text for the number, a full-width blue submit button, a blue text bar, and a
 * hidden row with a ticked-box icon and grey grant text. Nothing here sets the number's text or
 * attaches a click listener. The four views are public fields so that code outside this class can
 * do both once renderContent has run.
 */
package cn.sharesdk.cmcc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.utils.DensityHelper;

import com.mob.tools.utils.ResHelper;

/**
 * 本机号码登录界面: the number the service returned, the button to the SMS-code screen, and the
 * row that asks the service again and reveals the grant to read the number.
 */
public class CmccLoginLayout extends CmccBaseLayout {
	/**
	 * Each field is null until renderContent has built its view.
	 */
	public TextView phoneText;
	public Button submitButton;
	public RelativeLayout switchLayout;
	public LinearLayout agreementLayout;

	public CmccLoginLayout(Activity activity) {
		// Passes false for the flag that CmccVerifyLayout names verifyOnly.
		super(activity, false);
	}

	@Override
	protected void renderContent(LinearLayout container) {
		int mcc_10dp = DensityHelper.dipToPx(10);
		int mcc_16dp = DensityHelper.dipToPx(16);
		int mcc_20dp = DensityHelper.dipToPx(20);
		int mcc_30dp = DensityHelper.dipToPx(30);
		// Each size is converted to pixels once and reused, and text sizes are set with
		// COMPLEX_UNIT_PX so these pixel values are not scaled a second time.
		int mcc_50dp = DensityHelper.dipToPx(50);
		// 本机号码
		phoneText = new TextView(context);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_30dp);
		phoneText.setTextColor(Color.parseColor("#333333"));
		phoneText.setGravity(Gravity.CENTER);
		container.addView(phoneText, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		// 短信验证码登录
		submitButton = new Button(context);
		submitButton.setText(ResHelper.getStringRes(context,
				"ssdk_cmcc_login_submit"));
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_20dp);
		submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
		submitButton.setBackgroundColor(Color.parseColor("#0085D0"));
		LayoutParams submitLp = new LayoutParams(LayoutParams.MATCH_PARENT, mcc_50dp);
		submitLp.setMargins(mcc_30dp, mcc_30dp, mcc_30dp, mcc_10dp);
		container.addView(submitButton, submitLp);
		// 重新获取本机号码
		switchLayout = createTextBar("ssdk_cmcc_switch_number", mcc_16dp, "#0080cc");
		switchLayout.setPadding(0, mcc_10dp, 0, mcc_10dp);
		container.addView(switchLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// 授权获取本机号码
		agreementLayout = new LinearLayout(context);
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		agreementLayout.setGravity(Gravity.CENTER);
		// GONE rather than INVISIBLE, so the row takes no space until something makes it visible.
		agreementLayout.setVisibility(View.GONE);
		ImageView checkIcon = new ImageView(context);
		checkIcon.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_checkboxed"));
		// The icon is a 16dp square to match the 16dp grant text beside it; it has no listener, so
		// it only shows a ticked box.
		agreementLayout.addView(checkIcon, new LayoutParams(mcc_16dp, mcc_16dp));
		TextView grantText = new TextView(context);
		grantText.setTextColor(Color.parseColor("#A6A6A6"));
		grantText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_16dp);
		grantText.setPadding(mcc_10dp, 0, 0, 0);
		grantText.setText(ResHelper.getStringRes(context, "ssdk_cmcc_login_grant"));
		agreementLayout.addView(grantText);
		container.addView(agreementLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}
}
