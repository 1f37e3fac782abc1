/*
 * Tests automatic calling from the contacts page with a real TelesalseService instance wired into
 * bindService, so the screen talks to the same object the test inspects. startAutoCall starts the
 * run and returns the service's floating tool; each test then uses called, back and noCall to
 * follow one call at a time and checks the stored call states and call log at the end.
 */
package com.norberen.financeteam.telesale;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.TelesalseService;
import com.norberen.financeteam.db.CallLogDao;
import com.norberen.financeteam.db.TelContactsBean;
import com.norberen.financeteam.db.TelContactsDBDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 自动拨打 on the contacts page: the service's floating tool pauses, continues and stops the calling. */
public class AutoCallTest extends TelesaleTestBase {
    /**
     * Created by startAutoCall; its binder is what the screen receives on binding.
     */
    TelesalseService service;

    /** Taps the start button (the system binds TelesalseService) and confirms 开始; returns the floating tool. */
    private View startAutoCall() {
        service = Robolectric.buildService(TelesalseService.class).create().get();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);   // as on Android: unbinding calls no onServiceDisconnected
        // Registers the service's own binder for its component so the screen's bind reaches this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TelesalseService.class), service.onBind(new Intent()));
        click(telesale, R.id.telStart);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick();
        shadowOf(getMainLooper()).idle();
        // The floating tool is reachable only through the service's private floatView field.
        return ReflectionHelpers.getField(service, "floatView");
    }

    /** No call follows (the worker thread gets time to send one). */
    private void noCall() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(nextCall());
    }

    @Test
    public void callsTheStoredNumbersOneByOnePausingAndContinuing() throws Exception {
        store("15600000041", "15600000042", "15600000043");
        open("13815000011");
        View tool = startAutoCall();
        // Calling starts with the last stored number, the top row of the newest-first list.
        assertEquals("15600000043", called());
        back();                                     // back from the call: the next number
        assertEquals("15600000042", called());

        TextView pause = tool.findViewById(R.id.auto_call_pause_btn);
        pause.performClick();                       // 暂停
        shadowOf(getMainLooper()).idle();
        assertEquals("继续", pause.getText().toString());
        // Returning from a call while paused must not start the next one.
        back();
        noCall();
        pause.performClick();                       // 继续
        assertEquals("15600000041", called());
        back();
        waitFor("the end", () -> "自动呼叫结束".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialled contact ends in call state 2, and each of the three calls is logged.
        for (TelContactsBean contact : TelContactsDBDao.findAll(app)) assertEquals(2, contact.getCallState());
        assertEquals(3, CallLogDao.findAll(app).size());
    }

    @Test
    public void stopEndsTheAutoCall() throws Exception {
        store("15600000051", "15600000052");
        open("13815000012");
        View tool = startAutoCall();
        assertEquals("15600000052", called());
        tool.findViewById(R.id.auto_call_stop_btn).performClick();
        shadowOf(getMainLooper()).idle();
        back();
        noCall();
        // Only the number dialled before stop was marked called; the other stays untouched.
        assertEquals(1, TelContactsDBDao.findAll(app).stream().filter(c -> c.getCallState() == 2).count());
    }
}
