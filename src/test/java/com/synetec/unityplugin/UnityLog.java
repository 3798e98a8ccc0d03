package com.synetec.unityplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Reads what Unity received from the Unity stand-in's log, after the main looper has run.
 */
public final class UnityLog {
    private static final String ANSWER = "APIGame.ReceiveAnroid2UnityMessage: ";

    private UnityLog() {
    }

    /** Each message as "GameObject.method: message", in order. */
    public static List<String> received() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The SDK answers that reached APIGame.ReceiveAnroid2UnityMessage, as JSON. */
    public static List<JSONObject> answers() throws JSONException {
        List<JSONObject> answers = new ArrayList<>();
        for (String message : received()) {
            if (message.startsWith(ANSWER)) {
                answers.add(new JSONObject(message.substring(ANSWER.length())));
            }
        }
        return answers;
    }

    public static JSONObject lastAnswer() throws JSONException {
        List<JSONObject> answers = answers();
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }
}
