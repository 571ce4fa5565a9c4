package com.evronia.makemoney.cashreward.Make_widget;

/**
 * Addresses of the video feeds. All are built on BASE_URL, the feed server's address (the stand-in
 * Make_FeedServer on this machine by default; on the emulator this machine is http://10.0.2.2:8080/).
 */
public class Make_Constant {

    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String AllVideo = BASE_URL + "feed/all";
    public static String EngVideo = BASE_URL + "feed/english";
    public static String GujVideo = BASE_URL + "feed/gujarati";
    public static String MorningVideo = BASE_URL + "feed/morning";
    public static String NightVideo = BASE_URL + "feed/night";
    public static String BirthVideo = BASE_URL + "feed/birthday";
    public static String FestivalVideo = BASE_URL + "feed/festival";
    public static String MahadevVideo = BASE_URL + "feed/mahadev";
    public static String KannadVideo = BASE_URL + "feed/kannad";
    public static String PunjabiVideo = BASE_URL + "feed/punjabi";
    public static String TamilVideo = BASE_URL + "feed/tamil";
}
