/*
 * Exercises the email login screen. The operator's credentials go to the stub and the returned ids
 * are stored in preferences. The reports account is accepted inside the app with no request. Wrong
 * or empty input only shows a toast.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.ExamReportActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.Connection.LoginNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginNewActivityTest extends AppTest {

    @Test
    public void operatorLogsInAndIsStored() {
        Intent next = login(OPERATOR, OPERATOR_PASSWORD);
        assertEquals(ExamListActivity.class.getName(), next.getComponent().getClassName());
        ExamListActivity examList = launch(ExamListActivity.class, next);
        // These values come from the stub's login reply.
        assertEquals("101", PreferenceManager.getUserValue(examList));
        assertEquals("204", PreferenceManager.getCompanyValue(examList));
        assertEquals(true, PreferenceManager.isLogged(examList));
        // The credentials travel in the body of a POST, not in the URL.
        waitFor(() -> stubSaid("POST /login/dologin ") != null);
    }

    @Test
    public void reportsAccountLogsInWithoutTheServer() {
        // The reports account opens the report screen and stores user value 361 without contacting
        // the stub.
        Intent next = login("reports@company.example", "PASSWORD_PLACEHOLDER");
        assertEquals(ExamReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("361", PreferenceManager.getUserValue(launch(ExamReportActivity.class, next)));
        // No dologin line at all confirms that no request was sent.
        assertNull(stubSaid("dologin"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldGiveToasts() {
        LoginNewActivity login = launch(LoginNewActivity.class, null);
        type(login, R.id.edUsername, OPERATOR);
        login.findViewById(R.id.btLoginnew).performClick();
        // The password field is empty, so the check happens before any request and the toast
        // appears at once.
        assertEquals("Please enter the valid details to login !", ShadowToast.getTextOfLatestToast());

        // The reports account's password must match in case too; anything else goes to the server.
        type(login, R.id.edUsername, "reports@company.example");
        type(login, R.id.edPassword, "password_placeholder");
        login.findViewById(R.id.btLoginnew).performClick();
        // This toast arrives only after the stub's rejection, hence the wait, unlike the local
        // check above.
        waitFor(() -> "Invalid username and password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
