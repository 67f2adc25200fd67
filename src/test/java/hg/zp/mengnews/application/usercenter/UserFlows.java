package hg.zp.mengnews.application.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.usercenter.activity.Login;
import hg.zp.mengnews.application.usercenter.activity.MobileReg;
import stubserver.StubServer;

/** What the user-center tests share: a new phone number, register and log in through the screens, wait for the server. */
public final class UserFlows {
    private UserFlows() {}

    public static String newPhone() {
        StubServer.ensureStarted();
        return "138" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Runs the main looper, frames included, until the condition holds (the HTTP calls run on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers through MobileReg and waits for it to hand on to Login. */
    public static void register(String phone, String nick, String password) {
        Activity reg = Robolectric.buildActivity(MobileReg.class).setup().get();
        type(reg, R.id.et_num, phone);
        type(reg, R.id.et_nick, nick);
        type(reg, R.id.et_password, password);
        type(reg, R.id.et_code, "1234");
        reg.findViewById(R.id.btn_reg).performClick();
        waitFor(reg::isFinishing);
    }

    /** Logs in through Login; returns the screen, finished when the server took the password. */
    public static Activity login(String phone, String password) {
        ActivityController<Login> c = Robolectric.buildActivity(Login.class).setup();
        Login login = c.get();
        type(login, R.id.tv_user, phone);
        type(login, R.id.tv_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing() || login.findViewById(R.id.pb).getVisibility() != android.view.View.VISIBLE);
        return login;
    }

    /** A new user, registered and logged in. */
    public static String loggedInUser(String nick) {
        String phone = newPhone();
        register(phone, nick, "secret1");
        if (!login(phone, "secret1").isFinishing()) throw new AssertionError("login failed");
        return phone;
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
