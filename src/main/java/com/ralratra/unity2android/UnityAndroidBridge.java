/*
 * Routes messages between Unity and Android. Outgoing strings go to
 * APIGame.ReceiveAnroid2UnityMessage. Incoming calls name a class and a method, which are run by
 * reflection. Init stores the context and activity in public static fields that
 * CallMethod.showMessage also reads.
 */
package com.ralratra.unity2android;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityAndroidBridge
{
    public static UnityAndroidBridge GetUnityAndroidBridgeInstance()
    {
        if (_instance == null)
        {
            _instance = new UnityAndroidBridge();
        }
        return _instance;
    }

    public static UnityAndroidBridge Init(Context context)
    {
        unityContext = context.getApplicationContext();
        unityActivity = (Activity) context;
        return GetUnityAndroidBridgeInstance();
    }

    //Root of Send Message To Unity3D
    public void CallAndroid2Unity(String str)
    {
        UnityPlayer.UnitySendMessage("APIGame", "ReceiveAnroid2UnityMessage", str);
    }
    //Root of Receive Message From Unity3D
    public void ReceiveUnity2Android(String className, String methodName, String[] args)
    {
        ReflectCall(className, methodName, args);
    }
	
	public static void ReflectCall(String className, String methodName, String[] args) 
	{
		try
		{
			 // Every call builds a fresh instance with the no-argument constructor, so instance
			 // state does not carry over between calls. The method must be declared on that class
			 // itself and take exactly String[]. For example, CallMethod and showMessage work
			 // here.
			 Class<?> targetClass = Class.forName(className);
			 Object target = targetClass.newInstance();

			 Method method = targetClass.getDeclaredMethod(methodName, String[].class);
			 // The cast to Object passes the array as one argument instead of spreading it as
			 // varargs.
			 method.invoke(target, (Object)args);
		}
		catch( Exception e)
		{
			// Failures are only printed, so the caller gets no error signal.
			e.printStackTrace();
		}
	}

    private static UnityAndroidBridge _instance;

    public static Activity unityActivity;

    public static Context unityContext;
}
