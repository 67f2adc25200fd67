package hg.zp.mengnews.application.choosephotos.utis;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** How many pictures the current screen takes, and the screens taking part in a pick. */
public class PublicWay {
	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
