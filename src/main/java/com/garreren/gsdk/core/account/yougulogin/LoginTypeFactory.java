/*
 * Keeps one process-wide login type integer, cached in a static field and stored under a single
 * key in private SharedPreferences. The constructor puts its context in a static field that both
 * methods read, so an instance must be built before either method runs. GetLoginType loads the
 * stored value lazily, while ChangeLoginType overwrites both the cache and the stored value.
 */
package com.garreren.gsdk.core.account.yougulogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class LoginTypeFactory {
	protected static final String	PREFS_FILE		= "Login_Type.xml";

	protected static final String	PREFS_LOGIN_TYPE = "Login_Type";
	
	protected static int			LoginType = 0;
	
	/**
	 * Shared by all instances, so the context from the latest constructor call wins.
	 */
	private static Context			m_context;
	
	public LoginTypeFactory(final Context context) {
		m_context = context;
	}
	
	public int GetLoginType(){
		// Zero means not yet loaded. A stored zero is never cached, so each call then rereads the
		// preferences and writes 0 back.
		if (LoginType == 0) {
			synchronized (LoginTypeFactory.class) {
				if (LoginType == 0) {
					SharedPreferences prefs = m_context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					int loginType = prefs.getInt(PREFS_LOGIN_TYPE, 0);
					
					if (loginType != 0) {
						LoginType = loginType;
						
						Log.i("LoginTypeFactory", "GetLoginType: " + LoginType);
					} else {
						try {
							LoginType = 0;
							Log.i("LoginTypeFactory", "GetLoginType:" + LoginType);
							
						} catch (Exception e) {
							Log.e("LoginTypeFactory", "GetLoginType: error");
							throw new RuntimeException(e);
						}
						prefs.edit().putInt(PREFS_LOGIN_TYPE, LoginType).commit();
					}
				}
			}
		}

		return LoginType;		
	}
	
	/**
	 * Under the class lock, sets the cache first and then commits the value, so later GetLoginType
	 * calls return it without reading preferences when it is nonzero.
	 */
	public int ChangeLoginType(int tempLoginType) {
		synchronized (LoginTypeFactory.class) {
			SharedPreferences prefs = m_context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
			
			try {
				LoginType = tempLoginType;
				
				Log.i("LoginTypeFactory", "ChangeLoginType:" + LoginType);
				
			} catch (Exception e) {
				Log.e("LoginTypeFactory", "ChangeLoginType: error");
				throw new RuntimeException(e);
			}
			// commit writes synchronously, so the value is stored before it is returned.
			prefs.edit().putInt(PREFS_LOGIN_TYPE, LoginType).commit();
		}

		return LoginType;		
	}
}
