package app.userinfo;

import app.realm.s;

public interface UserInfoDao
{
	public UserInfo getOrCreateUserInfo(s realm, String deviceId);
}
