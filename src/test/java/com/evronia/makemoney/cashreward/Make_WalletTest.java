/*
 * Tests the wallet's redeem flow with 12000 points seeded before each test. `redeem` types an
 * amount and taps Redeem. An accepted amount opens a payment dialog, where `pay` types a number
 * and submits. The first test goes through from the main screen's tile and checks the deduction
 * and the refreshed labels. The second checks that wrong amounts, wrong numbers and too few points
 * leave the stored points untouched.
 */
package com.evronia.makemoney.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evronia.makemoney.cashreward.Make_ui.Make_WalletActivity;
import com.evronia.makemoney.cashreward.Make_widget.Make_Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Make_WalletTest {

    @Before
    public void setUp() {
        Make_TestSupport.setUpHost();
        // Called before `editorString`, in the same order the other tests use, to reach the stored
        // preferences.
        Make_Pref.sharedPreferences();
        Make_Pref.editorString("point", "12000");
    }

    /** Types the amount and taps Redeem; returns the amount field. */
    private static EditText redeem(Activity wallet, String coins) {
        EditText edtCoins = wallet.findViewById(R.id.make_edtCoins);
        // Clears any earlier error, so the error read afterwards comes from this tap alone.
        edtCoins.setError(null);
        edtCoins.setText(coins);
        wallet.findViewById(R.id.make_btnRedeem).performClick();
        return edtCoins;
    }

    /** Types the number into the payment dialog and taps its submit; returns the number field. */
    private static EditText pay(Dialog dialog, String number) {
        EditText edtNumber = dialog.findViewById(R.id.make_edtNumber);
        edtNumber.setText(number);
        dialog.findViewById(R.id.make_tvPayment).performClick();
        // Lets the dismissal and toast posted by submit run before the caller checks them.
        ShadowLooper.idleMainLooper();
        return edtNumber;
    }

    @Test
    public void redeemFromTileDeductsAndRefreshesLabels() {
        Activity wallet = Make_TestSupport.tapAndOpen(Make_TestSupport.startFromMain(), R.id.make_Wallet);
        assertEquals("12000 Points", ((TextView) wallet.findViewById(R.id.make_tvPoint)).getText().toString());

        // 10000 passes every check, so no error is set and the payment dialog opens.
        assertNull(redeem(wallet, "10000").getError());
        Dialog dialog = ShadowDialog.getLatestDialog();
        pay(dialog, "9876543210");

        // 12000 - 10000 = 2000, stored as plain digits without padding.
        assertEquals("2000", Make_Pref.sharedPreferences().getString("point", null));
        assertEquals("Your Request is sucessfully submitted. you got payment in 24 hours.", ShadowToast.getTextOfLatestToast());
        assertEquals("2000 Points", ((TextView) wallet.findViewById(R.id.make_tvPoint)).getText().toString());
        assertEquals("2000 Pt", ((TextView) wallet.findViewById(R.id.make_PointToolbar)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongAmountsAndNumbersDeductNothing() {
        Activity wallet = Robolectric.setupActivity(Make_WalletActivity.class);

        // Amounts are checked first, and an amount above the balance gets "Complete Points".
        assertEquals("Enter Coins", redeem(wallet, "").getError().toString());
        assertEquals("Enter 5000", redeem(wallet, "4999").getError().toString());
        assertEquals("Enter 10000", redeem(wallet, "9000").getError().toString());
        assertEquals("Enter 15000", redeem(wallet, "20000").getError().toString());
        assertEquals("Complete Points", redeem(wallet, "15000").getError().toString());
        // None of the rejected amounts opened the payment dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // This amount opens the dialog, and the two numbers checked next both get rejected.
        redeem(wallet, "8000");
        // A 5-digit number and an 11-digit number are both rejected, and the dialog stays open for
        // the next try.
        assertEquals("Enter Valid Number", pay(ShadowDialog.getLatestDialog(), "12345").getError().toString());
        assertEquals("Enter Valid Number", pay(ShadowDialog.getLatestDialog(), "12345678901").getError().toString());
        assertEquals("12000", Make_Pref.sharedPreferences().getString("point", null));

        Make_Pref.editorString("point", "4999");
        // With 4999 points, even the lowest amount, 5000, is refused.
        assertEquals("Complete Points", redeem(wallet, "5000").getError().toString());
        assertEquals("4999", Make_Pref.sharedPreferences().getString("point", null));
    }
}
