/*
 * Tests the home management screen that opens from the account settings. openHomes seeds an
 * account, names its homes in order, walks through JobSteps.accountSettings to the list and waits
 * until every row is bound; rowName and rename then act on RecyclerView view holders, which exist
 * only for laid-out rows. Results are checked both on screen and directly in the server's
 * HomeState. tearDown uses JobSteps.close, which leaves app time after closing so a late reply
 * cannot reach the next test.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;
import com.quaremex.smartlock.server.HomeState;
import com.quaremex.smartlock.start.AppRunner;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditHomeDialog;
import com.ralnolor.common.utils.MD5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The homes of the account, from the account settings: listed, renamed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class HomeManageJobTest {
    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    /** The account's first home gets the first name, and the other homes are added after it. */
    private HomeManageActivity openHomes(String phone, String... homes) {
        HomeState state = AppRunner.server().state().homes();
        AppRunner.server().state().addAccount(phone, MD5Util.md5("abcd1234"));
        // The account already has one home, so it is renamed in place and only the rest are added;
        // the account ends with exactly homes.length homes, and homes must hold at least one name.
        state.first(phone).name = homes[0];
        for (int i = 1; i < homes.length; i++) {
            state.add(phone, homes[i]);
        }
        JobSteps.accountSettings(app, phone).findViewById(R.id.rl_home_manager).performClick();
        // follow waits up to 5 s for the screen the tap starts.
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof HomeManageActivity);
        RecyclerView list = screen.findViewById(R.id.rv_home_list);
        // The count alone can be right before the rows are laid out, so this also waits for the
        // last row's holder, without which rowName would fail on a null row.
        assertTrue(app.until(() -> list.getAdapter().getItemCount() == homes.length && row(list, homes.length - 1) != null, 10000));
        return (HomeManageActivity) screen;
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the position has no bound holder, as for a row not laid out.
        return holder == null ? null : holder.itemView;
    }

    private static String rowName(RecyclerView list, int position) {
        // Throws on a position with no bound row, so callers use it only after openHomes has
        // waited for the rows.
        return ((TextView) row(list, position).findViewById(R.id.tv_home_name)).getText().toString();
    }

    /** Taps the row's edit icon and answers the rename dialog with the name. */
    private Dialog rename(RecyclerView list, int position, String name) {
        row(list, position).findViewById(R.id.iv_home_edit).performClick();
        // The latest dialog is the one the edit tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditHomeDialog);
        ((EditText) dialog.findViewById(R.id.ed_home_name)).setText(name);
        dialog.findViewById(R.id.txv_ok).performClick();
        // 50 ms of app time lets the dialog's handling run and any request start.
        app.run(50);
        return dialog;
    }

    @Test
    public void theHomesAreListedAndOneIsRenamedAndOneDeleted() {
        HomeManageActivity screen = openHomes("13900000631", "Home A", "Home B");
        HomeState homes = AppRunner.server().state().homes();
        RecyclerView list = screen.findViewById(R.id.rv_home_list);
        assertEquals("Home A", rowName(list, 0));
        assertEquals("Home B", rowName(list, 1));

        rename(list, 0, "Sea View");
        // toastShown searches every toast shown, so a later toast cannot hide this one.
        assertTrue(app.until(() -> JobSteps.toastShown("修改成功"), 10000));
        // The server's list keeps the account's homes in the order they were made, so index 0 is
        // the renamed first home.
        assertEquals("Sea View", homes.of("13900000631").get(0).name);
        // Lets the list rebind before its first row is read again.
        app.run(100);
        assertEquals("Sea View", rowName(list, 0));

        row(list, 1).findViewById(R.id.iv_home_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.label_HomeManageActivity_del_message),
                ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        assertTrue(app.until(() -> JobSteps.toastShown("删除成功"), 10000));
        assertEquals(1, homes.of("13900000631").size());
        assertEquals("Sea View", homes.of("13900000631").get(0).name);
        assertEquals(1, list.getAdapter().getItemCount());
        // After the deletion the stored home id reads -1.
        assertEquals(-1L, SaveUtil.loadHomeId().longValue());
    }

    @Test
    public void anEmptyOrUnchangedNameSendsNothingAndAHomeGoneMeanwhileGetsTheServersMessage() {
        HomeManageActivity screen = openHomes("13900000632", "Home C");
        HomeState homes = AppRunner.server().state().homes();
        RecyclerView list = screen.findViewById(R.id.rv_home_list);
        int sent = AppRunner.server().calls("home/updateHomeName");

        // An empty name draws a warning toast and the dialog stays open.
        Dialog dialog = rename(list, 0, "");
        assertTrue(JobSteps.toastShown("请输入修改的名称"));
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // The unchanged name closes the dialog; the 1.5 s that follow give any request time to
        // arrive, so an unchanged count shows none was sent.
        dialog = rename(list, 0, "Home C");
        assertFalse(dialog.isShowing());
        app.run(1500);
        assertEquals(sent, AppRunner.server().calls("home/updateHomeName"));

        // The home is removed on the server behind the screen, so the rename that follows gets the
        // server's error and the row keeps its old name.
        homes.remove(homes.of("13900000632").get(0).id);
        rename(list, 0, "Home D");
        assertTrue(app.until(() -> JobSteps.toastShown("家庭不存在"), 10000));
        assertEquals("Home C", rowName(list, 0));
    }
}
