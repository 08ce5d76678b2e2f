/*
 * Drives the app the way a user would on the way to adding a device, for the add-device job tests
 * under Robolectric. logIn seeds an account on the server state that AppRunner.server() holds,
 * walks from the launch screen through login to MainActivity2, and saves the account's first home
 * id through SaveUtil, so it has to run before any flow that reads that id. The other steps open
 * the device-type choice, tap with spacing, lay out lists, read the current add-lock step and the
 * latest toast, and feed a generated QR bitmap to the scanner. finish has to end every test so
 * that work still running stays inside that test.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.inuker.bluetooth.library.FakeRadio;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.devices.FramedPeripheral;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the way to adding a device, shared by the add-device job tests. */
final class AddDeviceSteps {
    /**
     * Holds only static steps and is never instantiated.
     */
    private AddDeviceSteps() {
    }

    /**
     * Logs in through the login screen and lands on the home screen, which keeps the account's home as its home
     * list gives it. Returns the home's id.
     */
    static long logIn(AppRunner app, String phone) {
        // a screen an earlier test left opening is no part of this start
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The server account stores the MD5 hash of the same password that is typed in plain text
        // into the login form below.
        AppRunner.server().state().addAccount(phone, MD5Util.md5("abcd1234"));
        app.open(LaunchActivity.class, null);
        // follow returns the next screen the app starts, waiting up to the given milliseconds, or
        // null when none starts. Here the launch screen has to lead on to the login screen.
        Activity login = app.follow(20000);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        // If login does not land on the home screen, the test fails here, before any home id is
        // read or saved.
        assertTrue(app.follow(20000) instanceof MainActivity2);
        // The id of the account's first home on the server is saved through SaveUtil, and later
        // add-device screens and assertions read it back from there.
        long homeId = AppRunner.server().state().homes().first(phone).id;
        SaveUtil.saveHomeId(homeId);
        return homeId;
    }

    /** Opens the device-type choice as the home screen's "add" banner does. */
    static Activity openChoice(AppRunner app) {
        // Opens the choice screen directly with an explicit intent instead of tapping the banner
        // on the home screen.
        return app.open(ChoiceAddDeiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceAddDeiceActivity.class));
    }

    /** Taps a view; the app ignores a second tap within 500 ms, so a user's taps come that far apart. */
    static void tap(AppRunner app, View view) {
        // Advancing the app by 550 ms before each click keeps any two taps in a row more than 500
        // ms apart.
        app.run(550);
        view.performClick();
    }

    /** The rows of a list once it holds some, laid out on a phone-sized screen. */
    static RecyclerView rows(AppRunner app, Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // until polls the condition for up to 10 s, because the adapter and its items can arrive
        // after a request. Laying the list out earlier would lay out an empty list.
        assertTrue(app.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // A RecyclerView creates view holders only while it measures and lays out. Exact 1080×1920
        // specs give it room for the first rows, so row can then find their holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Works only for a position that rows has laid out. findViewHolderForAdapterPosition returns
     * null for any other position, and this line then throws a NullPointerException.
     */
    static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** The step the add-lock screen shows. */
    static Fragment step(Activity start) {
        // The add-lock screen swaps its step fragments in lay_container, so reading this on every
        // call gives the current step, and tests can poll it with until.
        return ((FragmentActivity) start).getSupportFragmentManager().findFragmentById(R.id.lay_container);
    }

    /** The text of the latest toast, a plain one or one the app draws in its own view. */
    static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        View view = latest == null ? null : latest.getView();
        // A toast that the app draws in its own layout carries its text in the
        // android.R.id.message view. When there is no toast, no view or no such child, the plain
        // text ShadowToast recorded is used instead.
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Holds a QR code with this text in front of the scan screen's camera. */
    static void showCode(AppRunner app, Activity scan, String text) {
        // Lets work that is already due on the main thread run, so the capture fragment is in
        // place before it is looked up.
        app.run(0);
        CaptureFragment capture = (CaptureFragment) ((FragmentActivity) scan).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container);
        // The bitmap is handed straight to onPreviewFrame as if the camera had delivered it. What
        // the scan screen decodes from it decides which screen it opens next.
        capture.onPreviewFrame(qrCode(text));
    }

    /**
     * Encodes the text into a 300×300 bit matrix and copies each cell into a black or white pixel.
     * A WriterException is rethrown unchecked, so callers need not declare it.
     */
    private static Bitmap qrCode(String text) {
        int size = 300;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends a test: closes its screens, lets the requests and Bluetooth work they left finish within it (so none
     * reaches the next test's session), takes its devices out of range and leaves Bluetooth on. (Not
     * FakeRadio.reset(): the app's BLE managers are started once for the process and keep their adapter listeners.)
     */
    static void finish(AppRunner app, FramedPeripheral... devices) {
        // Closing the screens first means no new work starts. The next 1.5 s lets requests and
        // Bluetooth work already in flight finish within this test.
        app.close();
        app.run(1500);
        for (FramedPeripheral device : devices) {
            // Device fields a test never set are null and are skipped here.
            if (device != null) {
                device.leave();
            }
        }
        // A test that switched Bluetooth off would otherwise leave it off for the next test.
        FakeRadio.setBluetoothOn(true);
        // Lets the app handle the Bluetooth change before the test ends.
        app.run(0);
    }
}
