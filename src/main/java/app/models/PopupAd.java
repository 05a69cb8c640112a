package app.models;

/** An app of the config's Popup_Ads list, shown by the trending dialog. */
public class PopupAd {
    public String appId;
    public String appName;
    public String appIcon;
    public String appDescription;
}
