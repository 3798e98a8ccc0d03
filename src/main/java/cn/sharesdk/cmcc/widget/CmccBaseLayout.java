/*
 * Builds, in code, the frame shared by the login screens. It is a vertical white root that holds a
 * blue title bar with a back button, a yellow error bar that hides again 3 seconds after
 * showError, a content area and a bottom block with the terms link. The constructor builds
 * everything at once. showContent then fills the content area with either a fresh
 * CmccLoadingLayout or whatever the subclass draws in renderContent. A tap on back sends a BACK
 * key from a worker thread and then cancels the callback given to setCallback.
 */
package cn.sharesdk.cmcc.widget;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.cmcc.login.CmccAgreementDialog;
import cn.sharesdk.cmcc.utils.CmccCallback;
import cn.sharesdk.framework.utils.DensityHelper;
import cn.sharesdk.framework.utils.ShareSdkLog;

import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

/**
 * 登录授权界面
 */
public abstract class CmccBaseLayout implements View.OnClickListener {
	protected LinearLayout errorBar;
	public ImageView backButton;
	private LinearLayout rootLayout;
	private LinearLayout bottomLayout;
	private LinearLayout contentContainer;
	protected Activity activity;
	private TextView titleText;
	private TextView termsText;
	private TextView errorText;
	protected Context context;
	private UIHandler uiHandler;
	private CmccCallback<String> callback;
	/**
	 * When true, buildUi shows the error bar with the default message as soon as it exists.
	 */
	private boolean showErrorOnStart = true;

	CmccBaseLayout(Activity activity, boolean showErrorOnStart) {
		this.activity = activity;
		this.context = activity.getBaseContext();
		this.showErrorOnStart = showErrorOnStart;
		// The density helper must be initialised before any dipToPx call in buildUi.
		DensityHelper.init(context);
		rootLayout = new LinearLayout(context);
		uiHandler = new UIHandler();
		buildUi();
	}

	/**
	 * Children are added to the root in screen order: title bar, error bar, content area, then
	 * bottom block.
	 */
	private void buildUi() {
		int mcc_1dp = DensityHelper.dipToPx(1);
		int mcc_3dp = DensityHelper.dipToPx(3);
		int mcc_5dp = DensityHelper.dipToPx(5);
		int mcc_6dp = DensityHelper.dipToPx(6);
		int mcc_14dp = DensityHelper.dipToPx(14);
		int mcc_15dp = DensityHelper.dipToPx(15);
		int mcc_16dp = DensityHelper.dipToPx(16);
		int mcc_20dp = DensityHelper.dipToPx(20);
		int mcc_28dp = DensityHelper.dipToPx(28);
		int mcc_35dp = DensityHelper.dipToPx(35);
		int mcc_70dp = DensityHelper.dipToPx(70);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		// 头部导航
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setPadding(mcc_20dp, 0, mcc_20dp, 0);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams titlelayoutLp = new LayoutParams(
				LayoutParams.MATCH_PARENT, mcc_70dp);
		titlelayoutLp.gravity = Gravity.CENTER_VERTICAL;
		titleLayout.setBackgroundColor(Color.parseColor("#0085D0"));
		backButton = new ImageView(context);
		LayoutParams backButtonLp = new LayoutParams(mcc_35dp, mcc_35dp);
		backButtonLp.gravity = Gravity.CENTER_VERTICAL;
		backButton.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_left_back"));
		backButton.setOnClickListener(this);
		titleLayout.addView(backButton, backButtonLp);
		titleText = new TextView(context);
		titleText.setText(ResHelper.getStringRes(context,
				"ssdk_cmcc_title_logon"));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_28dp);
		titleText.setTextColor(Color.parseColor("#FFFFFFFF"));
		titleText.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams titleTextLP = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextLP.weight = 1;
		titleLayout.addView(titleText, titleTextLP);
		// The invisible icon is the same size as the back button and still takes up space, so the
		// weighted title text sits centred between two equal 35dp slots.
		ImageView rightIcon = new ImageView(context);
		LayoutParams rightIconLp = new LayoutParams(mcc_35dp, mcc_35dp);
		rightIconLp.gravity = Gravity.CENTER_HORIZONTAL;
		rightIcon.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_left_back"));
		rightIcon.setVisibility(View.INVISIBLE);
		titleLayout.addView(rightIcon, rightIconLp);
		rootLayout.addView(titleLayout, titlelayoutLp);
		// 提示信息
		errorBar = new LinearLayout(context);
		errorBar.setOrientation(LinearLayout.HORIZONTAL);
		errorBar.setBackgroundColor(Color.parseColor("#FEEFB4"));
		errorBar.setPadding(mcc_20dp, mcc_5dp, 0, mcc_5dp);
		// The bar starts INVISIBLE rather than GONE, so it keeps its height and the content below
		// does not shift when it appears.
		errorBar.setVisibility(View.INVISIBLE);
		LayoutParams errorBarLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ImageView errorBarIcon = new ImageView(context);
		errorBarIcon.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_exception_icon"));
		LayoutParams errorBarIconLp = new LayoutParams(mcc_16dp, mcc_16dp);
		errorBarIconLp.gravity = Gravity.CENTER_VERTICAL;
		errorBar.addView(errorBarIcon, errorBarIconLp);
		errorText = new TextView(context);
		errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_20dp);
		errorText.setTextColor(Color.parseColor("#160900"));
		errorText.setText(ResHelper.getStringRes(context,
				"ssdk_cmcc_login_again"));
		errorText.setPadding(mcc_15dp, mcc_5dp, 0, mcc_5dp);
		errorBar.addView(errorText);
		errorBarLp.gravity = Gravity.TOP;
		rootLayout.addView(errorBar, errorBarLp);
		if (showErrorOnStart) {
			// Runs after errorText and errorBar are created above; calling it any earlier would
			// find them unset.
			showError(0);
		}
		// 内容区域
		contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentContainer.setGravity(Gravity.CENTER);
		// A height of 0 with weight 9 lets the content area take the height the other children
		// leave free.
		LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0,
				9);
		contentLp.gravity = Gravity.CENTER;
		rootLayout.addView(contentContainer, contentLp);
		// 底部用户协议等布局
		bottomLayout = new LinearLayout(context);
		bottomLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		bottomLayout.setPadding(0, mcc_6dp, 0, mcc_14dp);
		LayoutParams bottomLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT,0,1);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		bottomLayoutLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		bottomLayoutLp.bottomMargin = mcc_20dp;
		LinearLayout termsLayout = new LinearLayout(context);
		termsLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams termsLayoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		termsLayoutLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		ImageView termsIcon = new ImageView(context);
		termsIcon.setBackgroundResource(ResHelper.getBitmapRes(context,
				"ssdk_checkboxed"));
		LayoutParams termsIconLp = new LayoutParams(mcc_20dp, mcc_20dp);
		termsIconLp.setMargins(0, 0, mcc_3dp, 0);
		termsIcon.setPadding(0, 0, mcc_3dp, 0);
		termsIconLp.gravity = Gravity.CENTER;
		termsLayout.addView(termsIcon, termsIconLp);
		TextView termsMsgText = new TextView(context);
		termsMsgText.setTextColor(Color.parseColor("#A6A6A6"));
		termsMsgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_16dp);
		termsMsgText.setText(ResHelper.getStringRes(context,
				"ssdk_cmcc_login_argree"));
		termsLayout.addView(termsMsgText);
		termsText = new TextView(context);
		termsText.setTextColor(Color.parseColor("#42A4DB"));
		termsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_16dp);
		termsText.setText(ResHelper.getStringRes(context,
				"ssdk_cmcc_terms_of_service"));
		termsText.setOnClickListener(this);
		termsLayout.addView(termsText);
		bottomLayout.addView(termsLayout, termsLayoutLp);
		TextView grantText = new TextView(context);
		grantText.setGravity(Gravity.CENTER);
		grantText.setPadding(0, mcc_1dp, 0, 0);
		grantText.setTextColor(Color.parseColor("#A6A6A6"));
		grantText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mcc_16dp);
		grantText
				.setText(ResHelper.getStringRes(context, "ssdk_cmcc_login_grant"));
		bottomLayout.addView(grantText);
		// The bottom block is added with termsLayoutLp (wrap content), so the weighted bottomLayoutLp
		// above is never applied.
		rootLayout.addView(bottomLayout, termsLayoutLp);
	}

	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * A resId of zero or less falls back to the default "login again" string. The bar is made
	 * visible, and a delayed message hides it 3000 ms later.
	 */
	public void showError(int resId) {
		if (resId <= 0) {
			errorText.setText(ResHelper
					.getStringRes(context, "ssdk_cmcc_login_again"));
		} else {
			errorText.setText(resId);
		}
		errorBar.setVisibility(View.VISIBLE);
		UIHandler.sendEmptyMessageDelayed(-1, 3000l, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				errorBar.setVisibility(View.INVISIBLE);
				return false;
			}
		});
	}

	/**
	 * Called by showContent(false) after the container has been cleared; the subclass adds its
	 * views to container.
	 */
	protected abstract void renderContent(LinearLayout container);

	/**
	 * A bar that shows the named string, centred, in the given size (px) and colour.
	 */
	protected RelativeLayout createTextBar(String textName, int textSize, String textColor) {
		RelativeLayout bar = new RelativeLayout(context);
		TextView text = new TextView(context);
		text.setText(ResHelper.getStringRes(context, textName));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
		// colour without "#".
		text.setTextColor(Color.parseColor(textColor));
		RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		bar.addView(text, textLp);
		return bar;
	}

	public void setCallback(CmccCallback<String> callback) {
		this.callback = callback;
	}

	/**
	 * Each call clears the container first. true builds a new loading view and starts its spin;
	 * false hands the empty container to renderContent.
	 */
	public void showContent(boolean loading) {
		if (loading) {// 加载中
			CmccLoadingLayout cmccLoading = new CmccLoadingLayout(activity);
			contentContainer.removeAllViews();
			contentContainer.addView(cmccLoading.buildView());
			cmccLoading.startSpin();
		} else {
			contentContainer.removeAllViews();
			renderContent(contentContainer);
		}
	}

	/**
	 * GONE frees the bottom block's space; setBottomInvisible below keeps that space reserved
	 * while hiding it.
	 */
	public void setBottomGone(boolean gone) {
		if (gone) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setBottomInvisible(boolean invisible) {
		if (invisible) {
			bottomLayout.setVisibility(View.INVISIBLE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// sendKeyDownUpSync cannot run on the main thread, so it runs on a new thread. It
			// sends BACK to the focused window; if that fails, the activity is finished directly.
			// The callback is then cancelled on this worker thread, one tap at a time.
			Thread backThread = new Thread() {
				public void run() {
					try {
						Instrumentation inst = new Instrumentation();
						inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
					} catch (Throwable t) {
						ShareSdkLog.getInstance().w(t);
						activity.finish();
					}
					synchronized (CmccBaseLayout.this) {
						if (callback != null) {
							callback.cancel();
							callback = null;
						}
					}
				}
			};
			backThread.start();
		} else if (v == termsText) {
			// A tap on the terms text opens the agreement dialog over the current context.
			new CmccAgreementDialog().show(context, null);
		}
	}
}
