/*
 * Sends a push registration id to a server in one asynchronous POST, together with the store id
 * and the device's Android build properties. The caller's handler receives the server's response.
 */
package com.evsavia.www;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evsavia.www.thestarkela.R;

public class DeviceRegistrar	   
{	
		/**
		 * Because the field is static, every call shares this one client instance.
		 */
		private static AsyncHttpClient client =new AsyncHttpClient(); //global variable 
	
	public static void registerDevice(final Context context, String regId,	AsyncHttpResponseHandler handler)
		{	
			final RequestParams params = new RequestParams(); //hashmap key value pairs
			params.put("regid", regId);
			// The store id and the target URL both come from string resources, so they can differ
			// per build without code changes.
			params.put("storeid", context.getString(R.string.storeid));
			
					params.put("api",android.os.Build.VERSION.RELEASE);

					// The build fields go under single-letter keys from a to q. The keys do not
					// name the fields, so this mapping is the only record of which key holds which
					// value.
					params.put("a",android.os.Build.BOARD);
					params.put("b",android.os.Build.BOOTLOADER);
					params.put("c",android.os.Build.BRAND);
					params.put("d",android.os.Build.CPU_ABI);
					params.put("e",android.os.Build.CPU_ABI2);
					params.put("f",android.os.Build.DEVICE);
					params.put("g",android.os.Build.DISPLAY);
					params.put("h",android.os.Build.FINGERPRINT);
					params.put("i",android.os.Build.HARDWARE);
					params.put("j",android.os.Build.HOST);
					params.put("k",android.os.Build.ID);
					params.put("l",android.os.Build.MANUFACTURER);
					params.put("m",android.os.Build.MODEL);
					params.put("n",android.os.Build.PRODUCT);
					params.put("o",android.os.Build.SERIAL);
					params.put("p",android.os.Build.TYPE);
					params.put("q",android.os.Build.USER);
			 
			
			// The call returns at once, and the outcome is delivered later through the handler.
			client.post(context.getString(R.string.posturl), params, handler);
			
		}

}
