package hg.zp.mengnews;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: runs {@link StartSession} (the device's part: start an activity under Robolectric, print its
 * screen, take commands from standard input) and exits, since Robolectric leaves a non-daemon thread behind.
 * Arguments: [activity class name, default the launcher] [key=value ... its extras, as StartSession reads them].
 */
public class Start {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.activity", String.join("\n", args));
        Result r = new JUnitCore().run(StartSession.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
