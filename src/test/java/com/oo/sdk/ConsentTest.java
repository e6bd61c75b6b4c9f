/*
 * Tests, under a German locale, the consent dialog shown on launch. "DE" is in
 * AppLovinSdkConfiguration's consent country set, so the state is APPLIES and NoticeSplashActivity
 * waits on the dialog instead of starting MainActivity. The tests check the dialog's texts and
 * policy link, that the agree button follows its checkbox, and that each choice writes AppLovin's
 * privacy preferences before MainActivity starts. Views are looked up by resource name through
 * IdentifierGetter. Outcomes are checked after AppHost.idle(), since SDK initialization answers
 * through a post to the main looper.
 */
package com.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.AppHost;
import com.app.MainActivity;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.oo.sdk.commonlibrary.DialogAgreement;
import com.oo.sdk.utils.IdentifierGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class ConsentTest {
    /**
     * Expected solid colour of the agree button's background while it is enabled; DISAGREE_COLOR
     * is the one while it is disabled.
     */
    private static final int AGREE_COLOR = 0xFF2E7D32;
    private static final int DISAGREE_COLOR = 0xFF9E9E9E;

    @Test
    public void agreeNeedsTheBoxThenGrantsConsentStartsGameAndIsRemembered() {
        Activity notice = AppHost.start(AppHost.launchIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, no next activity has been started.
        assertNull(AppHost.nextStarted());
        assertEquals("Read the full", text(dialog, "tv_agreement_privacy"));
        TextView policy = view(dialog, "tv_agreement_privacy4");
        // The policy text carries its link as a URLSpan, and links[0] is the first such span in
        // the text.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals("http://publisher.example/privacy.html", links[0].getURL());
        assertEquals(0xFF1565C0, policy.getLinkTextColors().getDefaultColor());
        assertEquals("Learn the details.", text(dialog, "tv_agreement_privacy6"));

        Button agree = view(dialog, "btn_agree");
        CheckBox box = view(dialog, "cb_agree");
        // The box starts checked, so the button starts enabled.
        assertTrue(box.isChecked());
        assertAgree(agree, true, AGREE_COLOR);
        box.setChecked(false);
        assertAgree(agree, false, DISAGREE_COLOR);
        // Unchecking disables the button, so tap reports that no click was delivered and the
        // dialog stays.
        assertFalse(tap(agree));
        AppHost.idle();
        assertTrue(dialog.isShowing());
        assertNull(AppHost.nextStarted());
        box.setChecked(true);
        assertAgree(agree, true, AGREE_COLOR);
        assertTrue(tap(agree));
        AppHost.idle();

        assertFalse(dialog.isShowing());
        // The agreement result is kept in a preference file whose name matches its key.
        assertTrue(notice.getSharedPreferences("agreementResult_applovin", Context.MODE_PRIVATE)
                .getBoolean("agreementResult_applovin", false));
        assertTrue(privacy().getBoolean(AppLovinPrivacySettings.HAS_USER_CONSENT, false));
        // Both defaults are the opposite of the expected values, so each check passes only if
        // agreeing wrote the key.
        assertFalse(privacy().getBoolean(AppLovinPrivacySettings.DO_NOT_SELL, true));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // A second launch shows no new dialog, since the latest is still the first one, and goes
        // straight to MainActivity.
        AppHost.start(AppHost.launchIntent());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeRefusesConsentAndStillStartsGame() {
        AppHost.start(AppHost.launchIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();

        view(dialog, "btn_disagree").performClick();
        AppHost.idle();

        assertFalse(dialog.isShowing());
        // Again the defaults differ from the expected values, so disagreeing must have written
        // false consent and true do-not-sell.
        assertFalse(privacy().getBoolean(AppLovinPrivacySettings.HAS_USER_CONSENT, true));
        assertTrue(privacy().getBoolean(AppLovinPrivacySettings.DO_NOT_SELL, false));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * The US locale overrides the class's German one, and the dialog is shown straight from the
     * game activity.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    public void noticeOnlyFormHasNoDisagreeAndAgreeCloses() {
        Activity activity = AppHost.startGame();
        DialogAgreement.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // This form only informs, so the disagree button is gone and agree alone closes it.
        assertEquals(View.GONE, view(dialog, "btn_disagree").getVisibility());
        assertTrue(tap(view(dialog, "btn_agree")));
        assertFalse(dialog.isShowing());
    }

    /** A touch reaches the click listener only on an enabled, clickable view. */
    private static boolean tap(View view) {
        boolean usable = view.isEnabled() && view.isClickable();
        if (usable) {
            view.performClick();
        }
        return usable;
    }

    /**
     * Throws ClassCastException unless the button's background is a GradientDrawable.
     */
    private static void assertAgree(Button agree, boolean enabled, int color) {
        assertEquals(enabled, agree.isEnabled());
        assertEquals(color, ((GradientDrawable) agree.getBackground()).getColor().getDefaultColor());
    }

    /**
     * The same preference file that AppLovinPrivacySettings writes each choice into.
     */
    private static SharedPreferences privacy() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(AppLovinPrivacySettings.PREFS, Context.MODE_PRIVATE);
    }

    private static String text(Dialog dialog, String name) {
        return ((TextView) view(dialog, name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Dialog dialog, String name) {
        return (T) dialog.findViewById(IdentifierGetter.getIDIdentifier(dialog.getContext(), name));
    }
}
