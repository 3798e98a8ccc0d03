/*
 * Builds a full-screen terms page in code: a white vertical column with a fixed-height blue title
 * bar, and below it a scrolling block of dark grey terms text. The heading and the terms both come
 * from string resources looked up by name. Every size is a dp value converted to pixels.
 */
package cn.sharesdk.cmcc.login;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.utils.DensityHelper;

import com.mob.tools.FakeActivity;
import com.mob.tools.utils.ResHelper;

/**
 * 服务条款界面; back closes it, as on any screen.
 */
public class CmccAgreementDialog extends FakeActivity {

	@Override
	public void onCreate() {
		// DensityHelper is set up with this activity before any of the dipToPx calls that follow.
		DensityHelper.init(activity);
		int mcc_20dp = DensityHelper.dipToPx(20);
		int mcc_24dp = DensityHelper.dipToPx(24);
		int mcc_70dp = DensityHelper.dipToPx(70);
		LinearLayout rootLayout = new LinearLayout(activity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		TextView titleText = new TextView(activity);
		titleText.setText(ResHelper.getStringRes(activity, "ssdk_cmcc_terms_of_service"));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_24dp);
		titleText.setTextColor(Color.parseColor("#FFFFFFFF"));
		titleText.setBackgroundColor(Color.parseColor("#0085D0"));
		titleText.setGravity(Gravity.CENTER);
		rootLayout.addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, mcc_70dp));
		ScrollView scrollView = new ScrollView(activity);
		TextView termsText = new TextView(activity);
		termsText.setText(ResHelper.getStringRes(activity, "ssdk_cmcc_terms_text"));
		termsText.setTextColor(Color.parseColor("#333333"));
		termsText.setPadding(mcc_20dp, mcc_20dp, mcc_20dp, mcc_20dp);
		scrollView.addView(termsText);
		// A height of 0 with weight 1 makes the scroll view fill whatever height the 70dp title
		// leaves.
		rootLayout.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.setContentView(rootLayout);
	}
}
