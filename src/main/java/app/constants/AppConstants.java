package app.constants;

import java.util.ArrayList;

/** App-wide settings and state, shared by every screen as plain statics. */
public class AppConstants {
    // The backend's base URL is a setting: the system property backend.url, this machine by default.
    public static String backendUrl = System.getProperty("backend.url", "http://127.0.0.1:8080/");
    public static String PREFERENCE_NAME = "live_video_call";

    public static String appConfigUrl = backendUrl + "app_config";
    public static String adConfigUrl = backendUrl + "ad_config";
    public static String generalConfigUrl = backendUrl + "general_config";
    public static String moreAppsConfigUrl = backendUrl + "more_apps";
    public static String channelUrl = backendUrl + "channel";
    public static String apiUrl = backendUrl + "api";
    public static String agoraUrl, videoUrl, videoUrl2, agoraAppIdOtherUrl, agoraAppIdNewUrl, agoraUrlOther;

    public static int rotationIndex = 0;
    public static ArrayList<RandomUser> randomUsers = new ArrayList<>();
    public static String noticeTitle = "", noticeDetail = "", noticeLink = "";

    public static String selectedGender, selectedAge, selectedCity;
    public static boolean isDating;
    public static boolean shouldRefresh;

    public static boolean isCallActive;
    public static String agoraAppId, token, channelName;
    public static String otherAppId, otherToken, otherChannelName;
    public static String appId, appCertificate;

    /** A user a dummy call can be made with; its id is the address of the user's media. */
    public static class RandomUser {
        public String userId;
    }
}
