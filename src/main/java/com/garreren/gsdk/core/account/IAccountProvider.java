/*
 * Contract an account platform implements: an Initialize call, access to its AccountInfo, and
 * GUI-started login, registration, binding, password change and password restore. Each flow
 * reports to its own handler type. It also takes character and server IDs, gives a bind mode, and
 * has one GuiAvailable query for each of the five flows.
 */
package com.garreren.gsdk.core.account;

import com.garreren.gsdk.core.account.bind.EAccountBindMode;
import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;

public interface IAccountProvider {
	void Initialize();

	AccountInfo GetAccountInfo();

	void StartLoginWithGUI(ILoginHandler loginHandler);

	void StartRegistWithGUI(IRegistHandler registHandler);

	void StartBindWithGUI(IBindHandler bindHandler);

	void StartChangePassWithGUI(IChangePassHandler changePassHandler);

	void StartRestorePassWithGUI(IRestorePassHandler restorePassHandler);

	void SetCharacterID(String character_id);

	void SetServerID(int serverID);

	EAccountBindMode GetAccountBindMode();

	boolean GuiAvailableLogin();

	boolean GuiAvailableRegist();

	boolean GuiAvailableBind();

	boolean GuiAvailableChangePass();

	boolean GuiAvailableRestorePass();
}
