/*
 * Each test starts from a READY SIM whose line number is 13800138000, with phone-state and SMS
 * permissions granted and a MainActivity set up over it; each test then changes one condition and
 * goes through the flow. nextScreen builds screens from intents one at a time, so a test must take
 * them in the order they were started. Views are found by walking the decor view and matching
 * their text against string resources looked up by name. Unity's answers are read back through
 * UnityLog.
 */
package com.synetec.unityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.cmcc.login.CmccLoginActivity;
import cn.sharesdk.cmcc.utils.CmccCallback;

import com.mob.tools.ShellActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Unity's onLogin and onLogout through MainActivity to the cmcc SDK; each screen is started from
 * the intent that the screens' shell was sent, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class CmccLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager telephony;
    private MainActivity activity;

    @Before
    public void simWithALineNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        // The login screen masks this number as 138****8000: the first three and last four digits
        // stay, and the middle four become stars.
        telephony.setLine1Number("13800138000");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Activity login() {
        // The outer JSON names cmcc and carries params as a string. Unescaped, that string is
        // {"appId":"300011","appKey":"key"}, the object CmccLoginSDK.onLogin parses.
        activity.onLogin("{\"name\":\"cmcc\",\"params\":\"{\\\"appId\\\":\\\"300011\\\",\\\"appKey\\\":\\\"key\\\"}\"}");
        return nextScreen();
    }

    private Activity nextScreen() {
        // Each call consumes the next recorded started intent, so screens come back in launch
        // order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ShellActivity.class, intent).setup().get();
    }

    private String string(String name) {
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    /**
     * Depth-first and pre-order, so views come back in layout order: on the code screen, field 0
     * is the phone and field 1 is the code.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first TextView, buttons included, whose text equals the given string exactly, or
     * null when none does.
     */
    private static TextView text(Activity screen, String text) {
        for (TextView view : views(screen.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** Types the phone on the code screen, asks for the code and types the one the SMS carried. */
    private void typePhoneAndCode(Activity verify, String phone) {
        List<EditText> fields = views(verify.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>());
        fields.get(0).setText(phone);
        text(verify, string("ssdk_cmcc_get_vercode")).performClick();
        // The SMS text is the last entry logged under CmccLoginSession, and the code is its final
        // six characters; a message ending in 482913 would type 482913.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("CmccLoginSession");
        String message = sms.get(sms.size() - 1).msg;
        fields.get(1).setText(message.substring(message.length() - 6));
    }

    /** Taps the bar that sends the code; returns its spinner. */
    private View submitCode(Activity verify) {
        ViewGroup bar = (ViewGroup) text(verify, string("ssdk_cmcc_verify_submit")).getParent();
        bar.performClick();
        // The loading container that CmccVerifyLayout adds to this bar is expected at index 1.
        return bar.getChildAt(1);
    }

    /** The number screen as CmccLoginSDK makes it, its caller writing down each outcome. */
    private CmccLoginActivity numberScreen(final List<String> outcomes) {
        CmccLoginActivity screen = new CmccLoginActivity();
        screen.setCredentials("300011", "key");
        screen.setCallback(new CmccCallback<String>() {
            public void complete(String value) {
                outcomes.add("complete");
            }

            public void error(Throwable throwable) {
                outcomes.add("error");
            }

            public void cancel() {
                outcomes.add("cancel");
            }
        });
        // Shown over the application rather than an activity, so the test reads the first screen
        // back with nextScreen.
        screen.show(app, null);
        return screen;
    }

    @Test
    public void loginWithTheSmsCodeGivesUnityATokenThatLogoutForgets() throws JSONException {
        Activity loginScreen = login();
        // The masked line number must be on the first screen, and must still be there after the
        // switch row asks again.
        assertNotNull(text(loginScreen, "138****8000"));
        ((View) text(loginScreen, string("ssdk_cmcc_switch_number")).getParent()).performClick();
        assertNotNull(text(loginScreen, "138****8000"));
        // The terms heading opens its own screen, which back must finish.
        text(loginScreen, string("ssdk_cmcc_terms_of_service")).performClick();
        Activity terms = nextScreen();
        assertNotNull(text(terms, string("ssdk_cmcc_terms_text")));
        terms.onBackPressed();
        assertTrue(terms.isFinishing());

        text(loginScreen, string("ssdk_cmcc_login_submit")).performClick();
        Activity verify = nextScreen();

        List<EditText> fields = views(verify.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>());
        // Five digits fail the phone rule: an error toast appears and no SMS is logged.
        fields.get(0).setText("12345");
        text(verify, string("ssdk_cmcc_get_vercode")).performClick();
        assertEquals(string("ssdk_sms_dialog_error_title"), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("CmccLoginSession").isEmpty());

        typePhoneAndCode(verify, "13800138000");
        submitCode(verify);
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("login", answer.getString("type"));
        assertEquals(0, answer.getInt("code"));
        // data[0] is itself a JSON string whose token must be non-empty; both screens finish and
        // Unity hears exactly one answer.
        assertTrue(new JSONObject(answer.getJSONArray("data").getString(0)).getString("token").length() > 0);
        assertTrue(verify.isFinishing());
        assertTrue(loginScreen.isFinishing());
        assertEquals(1, UnityLog.answers().size());

        activity.onLogout("{\"name\":\"cmcc\",\"params\":\"\"}");
        assertEquals("logout", UnityLog.lastAnswer().getString("type"));
        assertEquals(0, UnityLog.lastAnswer().getInt("code"));
        // A second logout has no token left and must answer with an error code.
        activity.onLogout("{\"name\":\"cmcc\",\"params\":\"\"}");
        assertEquals(1004, UnityLog.lastAnswer().getInt("code"));
    }

    @Test
    public void aSimWithoutANumberFallsBackToTypingItWithOneOutcome() throws JSONException {
        telephony.setLine1Number(null);
        Activity loginScreen = login();
        // With no line number, the number screen closes itself and the code screen opens with its
        // login-again bar already visible.
        assertTrue(loginScreen.isFinishing());
        Activity verify = nextScreen();
        assertEquals(View.VISIBLE, ((View) text(verify, string("ssdk_cmcc_login_again")).getParent()).getVisibility());

        typePhoneAndCode(verify, "13900139000");
        submitCode(verify);
        // Falling back to typing the number still gives Unity one answer, and that answer is a
        // success.
        assertEquals(1, UnityLog.answers().size());
        assertEquals(0, UnityLog.lastAnswer().getInt("code"));
    }

    @Test
    public void onWifiTheNumberComesTheSmsWayOrTheCodeScreenOpens() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // On Wi-Fi with SMS permitted, the masked number still appears.
        assertNotNull(text(login(), "138****8000"));

        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        Activity loginScreen = login();
        // With SMS denied, the screen asks for it under request code 2; refusing closes the screen
        // and opens the code screen instead.
        assertEquals(2, shadowOf(loginScreen).getLastRequestedPermission().requestCode);
        loginScreen.onRequestPermissionsResult(2, new String[] {Manifest.permission.SEND_SMS},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(loginScreen.isFinishing());
        assertNotNull(text(nextScreen(), string("ssdk_cmcc_get_vercode")));
    }

    @Test
    public void aWrongCodeEndsInALoginError() throws JSONException {
        Activity loginScreen = login();
        text(loginScreen, string("ssdk_cmcc_login_submit")).performClick();
        Activity verify = nextScreen();
        typePhoneAndCode(verify, "13800138000");
        // Seven zeros replace the real six-digit code. The spinner shows, Unity gets an error
        // answer, both screens finish and only one answer is sent.
        views(verify.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(1).setText("0000000");
        assertEquals(View.VISIBLE, submitCode(verify).getVisibility());
        assertEquals(9000, UnityLog.lastAnswer().getInt("code"));
        assertTrue(verify.isFinishing());
        assertTrue(loginScreen.isFinishing());
        assertEquals(1, UnityLog.answers().size());
    }

    @Test
    public void noSimBackOrBadParamsEndTheLoginAtOnce() throws JSONException {
        activity.onLogin("{\"name\":\"cmcc\",\"params\":\"not json\"}");
        // Params that are not JSON are refused before any screen opens.
        assertEquals(1004, UnityLog.lastAnswer().getInt("code"));

        Activity loginScreen = login();
        // Back on the number screen finishes it with a cancel answer.
        loginScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(loginScreen.isFinishing());
        assertEquals(2000, UnityLog.lastAnswer().getInt("code"));

        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        loginScreen = login();
        assertTrue(loginScreen.isFinishing());
        JSONObject answer = UnityLog.lastAnswer();
        assertEquals("login", answer.getString("type"));
        assertEquals(9000, answer.getInt("code"));
        // An absent SIM ends the login at once with an error, and each of the three logins gave
        // exactly one answer.
        assertEquals(3, UnityLog.answers().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCallerHearsOneOutcomeAfterBackOrFromTheCodeScreen() throws Exception {
        List<String> outcomes = new ArrayList<String>();
        CmccLoginActivity screen = numberScreen(outcomes);
        nextScreen().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After back has already cancelled, the session's private callback is made to complete;
        // the caller must still have heard only the cancel.
        Field sessionCallback = CmccLoginActivity.class.getDeclaredField("callback");
        sessionCallback.setAccessible(true);
        ((CmccCallback<String>) sessionCallback.get(screen)).complete("{\"token\":\"late\"}");
        assertEquals(Arrays.asList("cancel"), outcomes);

        outcomes.clear();
        telephony.setLine1Number(null);
        numberScreen(outcomes);
        // The first screen closes itself for lack of a number, and the second is the code screen.
        nextScreen();
        Activity verify = nextScreen();
        typePhoneAndCode(verify, "13900139000");
        submitCode(verify);
        // The typed-number path reaches the caller as a single complete.
        assertEquals(Arrays.asList("complete"), outcomes);
    }
}
