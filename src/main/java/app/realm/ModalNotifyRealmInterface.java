/*
 * Declares read-only access to one notification record: 22 getters, string-valued and int-valued,
 * one for each column the Realm proxy maps, which lets callers read a managed row without
 * depending on the proxy class.
 */
package app.realm;

public interface ModalNotifyRealmInterface {
    public int getIsLocal();
    public int getShowAt();
    public int getHandlerAt();
    public String getText();
    public String getAction();
    public int getBtnCloseAt();
    public String getImgUrl();
    public String getContainer();
    public String getBtnBgColor();
    public String getLocation();
    public String getBtnTextColor();
    public String getBtnTitle();
    public String getUniqueId();
    public int getId();
    public int getIsClosed();
    public int getShowToAt();
    public int getIsHandler();
    public int getShowFromAt();
    public String getBody();
    public int getStatus();
    public int getBtnClickAt();
    public String getActionModule();

}
