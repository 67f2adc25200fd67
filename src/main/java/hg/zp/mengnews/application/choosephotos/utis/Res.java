package hg.zp.mengnews.application.choosephotos.utis;

import android.content.Context;

/** Keeps the application context for the picking helpers (FileUtils). */
public class Res {
	static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}
}
