/*
 * Lays out the code-entry screen inside the base layout's container: a phone field, a row holding
 * a code field and a blue get-code text, and a blue bar that sends the code with a dot spinner at
 * its right. The two EditTexts stay local. Each gets a FieldWatcher that copies its text into
 * phone or code on every change, so other code reads the typed values from those strings, not from
 * the views. The resend text, the bar and the spinner's container are public so that code outside
 * can wire them and show them.
 */
package cn.sharesdk.cmcc.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.utils.DensityHelper;

import com.mob.tools.utils.ResHelper;

/**
 * 验证码输入界面: the phone and code fields, whose current text phone and code hold, the get-code
 * button and the bar that sends the code to be checked.
 */
public class CmccVerifyLayout extends CmccBaseLayout {
	/**
	 * Both start as empty strings, so reading them before anything is typed gives "" and not null.
	 */
	public String phone = "";
	public String code = "";
	public TextView resendButton;
	public RelativeLayout submitLayout;
	public LinearLayout loadingContainer;

	/**
	 * verifyOnly shows the error bar at start: the number could not be found, so it must be typed.
	 */
	public CmccVerifyLayout(Activity activity, boolean verifyOnly) {
		super(activity, verifyOnly);
	}

	/**
	 * Every field is single-line, with 18dp dark grey text; inputType picks the soft keyboard,
	 * phone keys for the number and digits for the code.
	 */
	private EditText createField(String hintName, int inputType) {
		EditText field = new EditText(context);
		field.setHint(ResHelper.getStringRes(context, hintName));
		field.setInputType(inputType);
		field.setSingleLine(true);
		field.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityHelper.dipToPx(18));
		field.setTextColor(Color.parseColor("#333333"));
		return field;
	}

	@Override
	protected void renderContent(LinearLayout container) {
		int mcc_10dp = DensityHelper.dipToPx(10);
		int mcc_18dp = DensityHelper.dipToPx(18);
		int mcc_30dp = DensityHelper.dipToPx(30);
		int mcc_50dp = DensityHelper.dipToPx(50);
		// The same LayoutParams object is given to both the phone field and the code row, so both
		// get 30dp side margins and 10dp above and below.
		LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowLp.setMargins(mcc_30dp, mcc_10dp, mcc_30dp, mcc_10dp);
		// 手机号
		EditText phoneEdit = createField("ssdk_cmcc_phone_hint", InputType.TYPE_CLASS_PHONE);
		phoneEdit.addTextChangedListener(new FieldWatcher(true));
		container.addView(phoneEdit, rowLp);
		// 验证码和获取验证码按钮
		LinearLayout codeRow = new LinearLayout(context);
		codeRow.setOrientation(LinearLayout.HORIZONTAL);
		codeRow.setGravity(Gravity.CENTER_VERTICAL);
		EditText codeEdit = createField("ssdk_cmcc_code_hint", InputType.TYPE_CLASS_NUMBER);
		codeEdit.addTextChangedListener(new FieldWatcher(false));
		// A width of 0 with weight 1 lets the code field take all the row width the get-code text
		// does not use.
		codeRow.addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		resendButton = new TextView(context);
		resendButton.setText(ResHelper.getStringRes(context, "ssdk_cmcc_get_vercode"));
		resendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_18dp);
		resendButton.setTextColor(Color.parseColor("#0080cc"));
		resendButton.setPadding(mcc_10dp, mcc_10dp, 0, mcc_10dp);
		codeRow.addView(resendButton);
		container.addView(codeRow, rowLp);
		// 提交验证码
		submitLayout = createTextBar("ssdk_cmcc_verify_submit", mcc_18dp, "#FFFFFFFF");
		submitLayout.setBackgroundColor(Color.parseColor("#0085D0"));
		CmccDotLoadingLayout dotLoading = new CmccDotLoadingLayout(activity);
		loadingContainer = dotLoading.buildView();
		// The spinner is built hidden, placed 10dp in from the bar's right edge, centred
		// vertically, and set spinning once here.
		loadingContainer.setVisibility(View.GONE);
		RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingLp.addRule(RelativeLayout.CENTER_VERTICAL);
		loadingLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		loadingLp.rightMargin = mcc_10dp;
		submitLayout.addView(loadingContainer, loadingLp);
		dotLoading.startSpin();
		LayoutParams submitLp = new LayoutParams(LayoutParams.MATCH_PARENT, mcc_50dp);
		submitLp.setMargins(mcc_30dp, mcc_30dp, mcc_30dp, 0);
		container.addView(submitLayout, submitLp);
	}

	/**
	 * Keeps phone or code equal to its field's text.
	 */
	private class FieldWatcher implements TextWatcher {
		private final boolean isPhone;

		FieldWatcher(boolean isPhone) {
			this.isPhone = isPhone;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including text set from code, so each time the field's whole
			// text replaces the stored string.
			if (isPhone) {
				phone = s.toString();
			} else {
				code = s.toString();
			}
		}
	}
}
