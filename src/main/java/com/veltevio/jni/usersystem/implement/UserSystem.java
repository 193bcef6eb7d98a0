/*
 * Implements the game's user-system bridge on top of ChannelInterface: login, purchase, exit and
 * role data are passed to the channel SDK, and the listener singletons report results back to
 * native code. extraAPI turns numeric flags from native code into role-data uploads, a
 * charge-success notice, and a login handoff that also starts the anti-addiction timer. ordId
 * carries the order id from purchase to the later flag 446 call.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.selvalin.sdk.datum.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;

public class UserSystem extends UserSystemBase {
    /**
     * Overwritten by each role-data flag. Fields assigned before a missing key stay changed even
     * though the upload is skipped.
     */
    public ProductInfo.RoleInfo roleInfo = new ProductInfo.RoleInfo();
	public static boolean isInit = false;
	public static String ordId = null;

	@Override
	public void initSDK() {
		// Only binds the Activity for AntiAddiction; the periodic check starts later, at flag 448.
		AntiAddiction.getInstance(mActivity);
	}

	@Override
	public void login() {
		Log.e("pelvero login in java");
        ChannelInterface.login(mActivity,LoginListener.getInstance(),LoginListener.getInstance());
	}

	@Override
	public boolean hasUserCenter() {
		return false;
	}

	@Override
	public void openUserCenter() {

	}

	@Override
	public void purchase(ProductInfo product, UserSystemConfig.USPayType payType) {
		ordId = product.itemInfo.orderID;
		// The amount is multiplied by 100 before being passed on, so an amount of 6 becomes 600.
		// Debug mode forces it to 1.
		int money = product.itemInfo.amount * 100;
		if(UserSystem.isDebugMode) {
			money = 1;
		}
		String notifyUrl = product.itemInfo.notifyURL;
		// A char plus a String yields a String, so the notify URL gets '/' and the fixed suffix
		// appended.
		notifyUrl +='/'+"yingyongbaojh";
		System.out.println("notifyUrl: "+ notifyUrl);
        ChannelInterface.buy(mActivity,
                product.itemInfo.orderID,
                product.roleInfo.roleID,
                product.roleInfo.roleName,
                product.roleInfo.unitServerID,
                product.itemInfo.productName,
                product.itemInfo.productID,
                product.itemInfo.description,
                1,
                money,notifyUrl,
                PayListener.getInstance());
	}

	@Override
	public void logout() {
		// Logout goes through the SDK exit flow, so LogoutListener may end the process rather than
		// only signing out.
		ChannelInterface.exit(mActivity, LogoutListener.getInstance(mActivity));
	}

	@Override
	public void update(String path)
	{
		super.update(path);
	}

	@Override
	public void extraAPI(int flag, String params) {
		super.extraAPI(flag, params);
		Log.e("extraAPI flag " + flag);
		// The flags map to actions: 2015 gives "1", 444 gives "2" and 442 gives "3".
		if(flag == 2015 || flag == 444 || flag == 442) {
			String action = String.valueOf(1);
			if(flag == 2015)
			{
				action = String.valueOf(1);
			}
			else if(flag == 444)
			{
				action = String.valueOf(2);
			}
			else if(flag == 442)
			{
				action = String.valueOf(3);
			}
			Log.e("extraAPI flag " + action);
			try{
				JSONObject jObject  = new JSONObject( params);

				roleInfo.serverID = jObject.getString("serverid");
				roleInfo.zoneName = jObject.getString("servername");
				roleInfo.roleName = jObject.getString("rolename");
				roleInfo.roleID = jObject.getString("roleid");
				roleInfo.roleLevel = jObject.getInt("rolelevel");
				HashMap<String, Object> datas = new HashMap<>();
				datas.put("action",action);
				datas.put("roleID",roleInfo.roleID);
				datas.put("roleName",roleInfo.roleName);
				datas.put("roleLevel",String.valueOf(roleInfo.roleLevel));
				datas.put("serverID",roleInfo.serverID);
				datas.put("serverName",roleInfo.zoneName);
				// Balance, VIP level and party name are fixed values and are not read from params.
				datas.put("balance","0");
				datas.put("vipLevel","0");
				datas.put("partyName","无帮派");
				ChannelInterface.uploadUserData(mActivity, datas);
				Log.e("setExtraData succ,flag " + flag);
			}catch (Exception e) {
				e.printStackTrace();
				Log.e("setExtraData fail");
			}
		}
		if(flag == 446)
		{
			// Sends the order id of the most recent purchase in this process, or null if no
			// purchase has run yet.
			ChannelInterface.onChargeSuccess(ordId);
			Log.e("ChannelInterface.onChargeSuccess");
		}
		if(flag ==448)
		{
			// 3小时后开始防沉迷检查
			AntiAddiction.handler.postDelayed(AntiAddiction.runnable, 1000*60*60*3);
			String uid = null;
			String token = null;
			try{
				JSONObject jObject  = new JSONObject( params);
				uid = jObject.optString("uid", null);
				token = jObject.optString("token", null);
				// Without both uid and token, native code is told the user logged out, and a fresh
				// SDK login starts.
				if(uid != null && token != null)
				{
					JSONObject loginInfo = new JSONObject();
					loginInfo.put("uid",uid);
					loginInfo.put("token",token);
					JSONObject loginRsp = new JSONObject();
					loginRsp.put("code",0);
					loginRsp.put("loginInfo",loginInfo);
					ChannelInterface.onLoginRsp(loginRsp.toString());
					LogD( "ChannelInterface.onLoginRsp succ");

				}
				else
				{
                    UserSystemCallback.getInstance().nativeCallback(UserSystemConfig.USAction.kActionLogout, UserSystemConfig.USStatusCode.kStatusSuccess, "logout");
                    login();
				}
			}  catch (JSONException e) {
				e.printStackTrace();
				LogD( "ChannelInterface.onLoginRsp fail");
			}
		}
	}


	@Override
	public UserSystemConfig.USPayType[] getSupportPayType() {
		// Callers receive null, not an empty array.
		return null;
	}

}
