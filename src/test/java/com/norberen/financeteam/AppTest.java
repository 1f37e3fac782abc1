package com.norberen.financeteam;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.utils.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.xutils.x;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norberen.financeteam.bean.SoftWarePayBean;
import com.norberen.financeteam.activity.PrepareActivity;
import com.norberen.financeteam.data.Preference;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in in-process, HttpUtils pointed at it, and helpers to wait for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        // xUtils keeps the first Application it was given; each test has its own
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        // as on a device, starting a screen that the manifest does not declare fails; the outside apps that jobs call
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        outsideApp("org.robolectric.permissioncontroller", "android.content.pm.action.REQUEST_PERMISSIONS", null, null);
        outsideApp("com.android.dialer", Intent.ACTION_CALL, "tel", null);
        outsideApp("com.android.gallery", Intent.ACTION_PICK, null, "image/*");
        outsideApp("com.android.gallery", "com.android.camera.action.CROP", null, "image/*");
        outsideApp("com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        server = Server.start(0);
        HttpUtils.HOST = "http://127.0.0.1:" + server.port();
    }

    private static void outsideApp(String packageName, String action, String scheme, String type) throws Exception {
        IntentFilter filter = new IntentFilter(action);
        if (scheme != null) filter.addDataScheme(scheme);
        if (type != null) filter.addDataType(type);
        ComponentName screen = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(screen);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(screen, filter);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Calls an endpoint of the backend stand-in directly (test set-up), returning the reply body. */
    protected String call(String endpoint, String... namesAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtils.HOST + "/" + endpoint).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a user (password "123456") through the stand-in and returns the user's id. */
    protected String signUp(String phone, String name) {
        String vcode = JSON.parseObject(call("getIdentifyCode", "mobile", phone)).getString("vcode");
        return JSON.parseObject(call("register", "phone", phone, "pwd", "123456", "name", name, "vcode", vcode))
                .getJSONObject("auInfo").getString("id");
    }

    /** Creates a company whose creator is the user; type "1" is the loan agency (orders and products open). */
    protected String createCompany(String userId, String phone, String coName) {
        return JSON.parseObject(call("createCo", "name", coName, "userId", userId, "mobile", phone, "invitationCode", "", "type", "1", "pwd", "123456"))
                .getJSONObject("auInfo").getString("jrq_mechanism_id");
    }

    /**
     * Pays for the company's software service as UnpaidActivity and RechargeActivity do: oaRecharge with the
     * SoftWarePayBean, then the billing stand-in answering paid for this call only.
     */
    protected void buySubscription(String userId, String mechId, int persons, int months) {
        double price = 0, discount = 1;
        for (Object p : JSON.parseObject(call("queryMoneyList")).getJSONArray("data"))
            if (((JSONObject) p).getIntValue("type") == 0 && ((JSONObject) p).getIntValue("key") == persons) price = ((JSONObject) p).getDoubleValue("value");
        for (Object d : JSON.parseObject(call("queryDiscountList")).getJSONArray("data"))
            if (String.valueOf(months).equals(((JSONObject) d).getString("time"))) discount = ((JSONObject) d).getDoubleValue("discount");
        SoftWarePayBean bean = new SoftWarePayBean();
        bean.setUserId(userId);
        bean.setMech_id(mechId);
        bean.setMoney(price * persons * months * discount);
        bean.setVipTime(months);
        bean.setPersonSize(persons);
        String payInfo = JSON.parseObject(call("oaRecharge", "payInfo", bean.toString())).getString("payInfo");
        PayTask.testAnswer = "9000";
        try {
            assertTrue(new PayTask(null).pay(payInfo, true).contains("9000"));
        } finally {
            PayTask.testAnswer = null;
        }
    }

    /** Logs in through the login view (as after the guide) and returns the screen that opens next. */
    protected Activity login(String phone) {
        Preference.getInstance().setFirstInto();
        PrepareActivity prepare = launch(PrepareActivity.class, new Intent().putExtra("isLogin", true));
        waitFor("the area list", () -> Preference.getInstance().getDistrict() != null);
        type(prepare, R.id.phoneEV, phone);
        type(prepare, R.id.pwdET, "123456");
        click(prepare, R.id.loginBtn);
        return next(prepare);
    }

    /** The app's next start: auto-login with the stored phone and password; returns the screen it opens. */
    protected Activity restart() {
        return next(launch(PrepareActivity.class, new Intent()));
    }

    /** Waits (letting the clock run) until the activity starts another one, and starts that one. */
    protected Activity next(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // (a permission request leaves an Intent for no screen of the app: passed over)
        while ((next = shadowOf(activity).getNextStartedActivity()) == null || next.getComponent() == null) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("no screen opened", System.currentTimeMillis() < end);
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (the replies of x.http() come back on it). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) { // the app's worker threads may be changing what the condition reads
                failure = e;
            }
            if (System.currentTimeMillis() >= end) {
                if (failure != null) throw failure;
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one and returns that Intent. */
    protected Intent waitForStarted(Activity activity, Class<?> target) {
        waitFor("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName());
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the RecyclerView's row at the position (laid out first if it is not yet). */
    protected static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** From the main screen: the Chat tab's system conversation, and the screen that it starts. */
    protected Activity systemMessages(Activity main) {
        click(main, R.id.main_chat_btn);
        ListView conversations = main.findViewById(R.id.conversationlist);
        waitFor("the system conversation", () -> conversations.getCount() == 1);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        Intent view = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities(); // and MainActivity's storage permission request
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        try {
            return next(launch(Class.forName(screen).asSubclass(Activity.class), view));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // xUtils drops a click that comes within 300 ms (real time) of the one before; a user's taps are slower
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }
}
