package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine, not rebuilt: what the game would receive goes to the Android log. */
public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		// Unity would call this method on the named object; this stub only logs.
		Log.i("Unity", object + "." + method + ": " + message);
	}
}
