/*
 * Parses a string of four values, each following a ':' and ended by a 'p', into the static width,
 * height, left and top fields. These fields hold the strings from the latest call for any reader.
 * Each stage scans forward for the next ':' and then the next 'p', then slices off what remains
 * for the following stage.
 */
package hg.zp.mengnews.application.news.custom;

public class ScanWorker {
    public static String width;
    public static String height;
    public static String left;
    public static String top;

    // 依次解析 ":<宽>p", ":<高>p", ":<左>p", ":<上>p"
    public static void pointlistInit(String newpl){
        // Trace for "size:120p:80p:10p:5p": the first ':' leaves "120p:80p:10p:5p", width becomes
        // "120", and the rest ":80p:10p:5p" yields height "80", left "10" and top "5". Any 'p'
        // before the first ':' is ignored.
        int f = 0;
        String sl = null;
        while (f < newpl.length()){
            if(newpl.substring(f,f + 1).equals(":")){
                sl = newpl.substring(f+1, newpl.length());
                break;
            }else{
                f++;
            }
        }
        int fw = 0;
        String sl2 = null;
        // If a ':' or 'p' is missing, the next slice stays null and the following loop throws
        // NullPointerException. Fields already set keep their new values, and the rest keep the
        // old ones.
        while (fw < sl.length()){
            if(sl.substring(fw,fw + 1).equals("p")){
                // The value is whatever lies between ':' and the first 'p', with no check that it
                // is numeric; ":p" gives an empty string.
                width = sl.substring(0, fw);
                sl2 = sl.substring(fw+1, sl.length());
                break;
            }else{
                fw++;
            }
        }
        int fh = 0;
        String sl3= null;
        while (fh < sl2.length()){
            if(sl2.substring(fh,fh + 1).equals(":")){
                sl3 = sl2.substring(fh+1, sl2.length());
                break;
            }else{
                fh++;
            }
        }
        int fh2 = 0;
        String sl4= null;
        while (fh2 < sl3.length()){
            if(sl3.substring(fh2,fh2+ 1).equals("p")){
                height = sl3.substring(0, fh2);
                sl4 = sl3.substring(fh2+1, sl3.length());
                break;
            }else{
                fh2++;
            }
        }
        int fl = 0;
        String sl5 = null;
        while (fl < sl4.length()){
            if(sl4.substring(fl,fl + 1).equals(":")){
                sl5 = sl4.substring(fl+1, sl4.length());
                break;
            }else{
                fl++;
            }
        }
        int fl2 = 0;
        String sl6= null;
        while (fl2 < sl5.length()){
            if(sl5.substring(fl2,fl2 + 1).equals("p")){
                left = sl5.substring(0, fl2);
                sl6 = sl5.substring(fl2+1, sl5.length());
                break;
            }else{
                fl2++;
            }
        }
        int fto = 0;
        String sl7= null;
        while (fto < sl6.length()){
            if(sl6.substring(fto,fto + 1).equals(":")){
                sl7 = sl6.substring(fto+1, sl6.length());
                break;
            }else{
                fto++;
            }
        }

        int ft = 0;
        // If no 'p' follows the last ':', the loop ends without assigning, and top keeps its
        // previous value.
        while (ft < sl7.length()){
            if(sl7.substring(ft,ft + 1).equals("p")){
                top = sl7.substring(0, ft);
                break;
            }else{
                ft++;
            }
        }
    }
}
