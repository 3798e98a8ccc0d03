/*
 * Holds methods meant to be called from Unity, either directly or by name through
 * UnityAndroidBridge.ReflectCall. init must run first to store the context and activity that
 * showAlertView uses. showMessage instead reads UnityAndroidBridge's static fields, so that
 * class's Init must also have run. Results go back to Unity through UnitySendMessage.
 */
package com.ralratra.unity2android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class CallMethod
{
    private static AlertDialog.Builder alert;

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static CallMethod getInvokeClass()
    {
        if (invokeSingleTon == null)
        {
            invokeSingleTon = new CallMethod();
        }
        return invokeSingleTon ;
    }

    public static void init(Context context)
    {
        unityContext = context.getApplicationContext();
        // The cast throws ClassCastException if the context passed in is not an Activity.
        unityActivity = (Activity) context;
    }


    public void sayhello()
    {

    }

    /**
     * Joins all arguments with no separator, so {"a","b"} gives "ab". It shows the result as a
     * long toast and echoes it to Unity. The work is posted to the activity's UI thread.
     */
    public void showMessage(final String args[])
    {
        UnityAndroidBridge.unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                StringBuffer sb = new StringBuffer();
                for(int i = 0; i < args.length; i++)
                {
                    sb.append(args[i]);
                }
                Toast.makeText(UnityAndroidBridge.unityContext,sb.toString(), Toast.LENGTH_LONG).show();
                UnityAndroidBridge.GetUnityAndroidBridgeInstance().CallAndroid2Unity(sb.toString());
            }
        });
    }

    public static void showAlertView()
    {
        // The message is looked up at run time by the resource name msgAlert in the app package,
        // not through a generated R field.
        alert = new AlertDialog.Builder(unityActivity).setTitle("弹出窗口")
                .setMessage(unityContext.getResources().getIdentifier("msgAlert", "string", unityContext.getPackageName()))
                .setPositiveButton("确认", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Confirming the dialog closes the Unity activity.
                        unityActivity.finish();
                    }
                });
        // The dialog is shown on the UI thread, reading the builder from the static field set just
        // above.
        unityActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                alert.show();
                UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityMessage", "Hello World");
            }
        });
    }

    public static int add(int x, int y)
    {
        return x + y;
    }

    private static Context unityContext;
    private static Activity unityActivity;
    private static CallMethod invokeSingleTon;
}
