/*
 * Covers the area chooser and the app's update check. Location is faked by granting permission,
 * giving the GPS provider a last fix and shadowing the geocoder to name a city; the main screen
 * and the chooser then show that city, and picking a city or the whole country updates App's
 * current city. The chooser is also driven in its province, city and district modes and with a
 * missing or partial stored area list. The version check runs once with no newer release and once
 * after a newer one is uploaded, following the download to its end.
 */
package com.norberen.financeteam.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.*;
import android.os.Environment;
import android.widget.TextView;

import com.norberen.financeteam.App;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ChooseAreaActivity;
import com.norberen.financeteam.activity.MainActivity;
import com.norberen.financeteam.activity.PrepareActivity;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AreaAndUpdateTest extends MainAreaTest {

    /** The geocoder's answer for any place: the city a test names. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** Taps the row of the area list that shows the name. */
    private static void pick(ChooseAreaActivity choose, String name) {
        // Rows are matched by name through the adapter, and the row view it builds is clicked, so
        // the row need not be on screen.
        StickyListHeadersListView list = choose.findViewById(R.id.chooseAreaSLHLV);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.norberen.financeteam.bean.AreaBean) list.getAdapter().getItem(i)).getName())) {
                list.getAdapter().getView(i, null, list.getWrappedList()).performClick();
                return;
            }
        }
        // When no row has that name, the test fails and names the missing area.
        throw new AssertionError(name + " not listed");
    }

    private static Dialog updateDialog() {
        // The update dialog is told apart from other dialogs by its versionCode view; only one
        // that is still showing counts, and the result is null when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.versionCode) != null) return dialog;
        }
        return null;
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void theLocatedCityShowsAndTheChosenCityFollows() {
        // Permission, an enabled GPS provider and a last known fix let the app locate itself, and
        // the geocoder shadow turns the fix into 广州市.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CityGeocoder.city = "广州市";

        MainActivity main = creator("13800000621");
        waitFor("the city", () -> "广州市".equals(text(main, R.id.main_work_loc_msg)));
        // The located city also becomes the current city id.
        assertEquals(7, App.currentCityID);

        click(main, R.id.main_work_loc_layout);
        ChooseAreaActivity choose = (ChooseAreaActivity) open(main);
        assertEquals("当前定位：广州市", text(choose, R.id.chooseAreaCuCity));
        pick(choose, "杭州市");
        assertEquals("杭州市", App.currentCityName);
        assertEquals(14, App.currentCityID);

        click(main, R.id.main_work_loc_layout);
        choose = (ChooseAreaActivity) open(main);
        // The country button sets the current city id to 1 in this mode.
        click(choose, R.id.chooseAreaCountry);
        assertEquals(1, App.currentCityID);
    }

    /** Province, city and district (a consignee's address) and the unlimited choice (a product's area). */
    @Test
    public void provinceCityDistrictAndUnlimited() {
        signUp("13800000623", "张三");
        login("13800000623");
        // PCD asks for province, city and district in turn; the result carries the three names
        // joined by spaces and the id of each level.
        ChooseAreaActivity choose = launch(ChooseAreaActivity.class, new Intent().putExtra("gpsCity", "").putExtra("chooseType", "PCD"));
        pick(choose, "广东省");
        pick(choose, "广州市");
        pick(choose, "天河区");
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("广东省 广州市 天河区", result.getStringExtra("areaName"));
        assertEquals(6, result.getIntExtra("pId", 0));
        assertEquals(7, result.getIntExtra("cId", 0));
        assertEquals(8, result.getIntExtra("dId", 0));

        // In PCDUNLIMITED the country button reads 不限 once a province is picked, and it returns
        // that province with city id -1.
        choose = launch(ChooseAreaActivity.class, new Intent().putExtra("gpsCity", "").putExtra("chooseType", "PCDUNLIMITED"));
        pick(choose, "浙江省");
        assertEquals("不限", text(choose, R.id.chooseAreaCountry));
        click(choose, R.id.chooseAreaCountry);
        result = shadowOf(choose).getResultIntent();
        assertEquals(13, result.getIntExtra("pId", 0));
        assertEquals(-1, result.getIntExtra("cId", 0));
    }

    /** A start whose area request failed still opens the main screen; areas without their letters are sorted and searched. */
    @Test
    public void aMissingAreaListOrMissingLettersStillWork() {
        creator("13800000625");
        // With no stored area list, a restart still reaches the main screen.
        Preference.getInstance().setDistrict(null);
        assertTrue(restart() instanceof MainActivity);
        // Only 浙江省 has shortpinyin, and 天河区 has no first_char; a search for zhe must give one row
        // without the missing fields breaking the list.
        Preference.getInstance().setDistrict("[{\"id\":6,\"name\":\"广东省\",\"first_char\":\"G\",\"reid\":0,\"type\":\"0\"},"
                + "{\"id\":13,\"name\":\"浙江省\",\"first_char\":\"Z\",\"shortpinyin\":\"zhejiangsheng\",\"reid\":0,\"type\":\"0\"},"
                + "{\"id\":8,\"name\":\"天河区\",\"reid\":7,\"type\":\"2\"},{\"id\":9,\"name\":\"越秀区\",\"first_char\":\"Y\",\"reid\":7,\"type\":\"2\"}]");
        ChooseAreaActivity choose = launch(ChooseAreaActivity.class, new Intent().putExtra("gpsCity", "").putExtra("chooseType", "PCD"));
        type(choose, R.id.chooseAreaSearchET, "zhe");
        assertEquals(1, ((StickyListHeadersListView) choose.findViewById(R.id.chooseAreaSLHLV)).getAdapter().getCount());
    }

    @Test
    public void anEqualVersionSaysSoANewerOneOffersTheDownload() throws Throwable {
        MainActivity main = creator("13800000624");
        // There is no update dialog at first, and the About screen's version check reports the
        // installed version as the latest.
        assertNull(updateDialog());
        Activity set = meRow(main, R.id.mainMeSet);
        click(set, R.id.aboutSet);
        click(open(set), R.id.app_version_code);
        waitForToast("已是最新版本");

        // the next release is published on the stand-in
        File apk = File.createTempFile("release", ".apk");
        // A 2 MiB file, 2 × 1024 × 1024 bytes, which the dialog later reports as 2.00MB.
        Files.write(apk.toPath(), new byte[2 * 1024 * 1024]);
        RequestParams release = new RequestParams(HttpUtils.HOST + "/uploadRelease");
        release.setMultipart(true);
        release.addBodyParameter("version", "2");
        release.addBodyParameter("versionShort", "1.1");
        release.addBodyParameter("changelog", "修复问题");
        release.addBodyParameter("file", apk);
        // The upload must answer with code 200 before the app looks for updates.
        assertTrue(x.http().postSync(release, String.class).contains("\"code\":200"));

        // Starting the app again runs the update check, which now finds version 2 and shows its
        // short version and changelog.
        open(launch(PrepareActivity.class, new Intent()));
        waitFor("the update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("V1.1 修复问题", ((TextView) dialog.findViewById(R.id.versionCode)).getText() + " " + ((TextView) dialog.findViewById(R.id.versionMsg)).getText());
        // Statistics are registered for external storage so that a free-space query there gets an
        // answer during the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        dialog.findViewById(R.id.versionBtn).performClick();
        // Progress reaches the file's full size, and the test then waits for the button to offer a
        // retry.
        waitFor("the download", () -> "2.00MB/2.00MB".equals(((TextView) dialog.findViewById(R.id.versionProMsg)).getText().toString()));
        waitFor("the retry", () -> "点击重试".equals(((TextView) dialog.findViewById(R.id.versionBtn)).getText().toString()));
    }
}
