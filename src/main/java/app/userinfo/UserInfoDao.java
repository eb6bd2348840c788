/*
 * Contract for getting today's UserInfo from a Realm, creating it when missing.
 */
package app.userinfo;

import io.realm.Realm;

public interface UserInfoDao
{
	public UserInfo getOrCreateUserInfo(Realm realm, String deviceId);
}
