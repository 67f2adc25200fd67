package hg.zp.mengnews.application.choosephotos.utis;

import java.util.ArrayList;
import java.util.List;

/** The pictures picked so far (camera or AlbumActivity), shared by the writing screens. */
public class Bimp {
	public static int max = 0;
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
