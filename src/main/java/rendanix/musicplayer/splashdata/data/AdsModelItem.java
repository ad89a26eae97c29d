/*
 * Plain data holder for one advertised app: ID, name, store link, icon file name and privacy link,
 * filled by setters.
 */
package rendanix.musicplayer.splashdata.data;

public class AdsModelItem {
	private String AppID;
	private String AppName;
	private String AppLink;
	private String Icon;
	private String PrivacyLink;
	   
	public String getAppID() {
		return AppID;
	}
	public void setAppID(String appID) {
		this.AppID = appID;
	}	
	/**
	 * The name, link and icon getters have package access, so only classes in this package can
	 * read them.
	 */
	String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		this.AppName = appName;
	}	
	String getAppLink() {
		return AppLink;
	}
	public void setAppLink(String appLink) {
		this.AppLink = appLink;
	}	
	String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		this.Icon = icon;
	}
	public void setPrivacyLink(String privacyLink) {
		this.PrivacyLink = privacyLink;
	}
	public String getPrivacyLink() {
		return PrivacyLink;
	}
}
