/*
 * Covers mobile-number sign-in. A new user registers, asks for a code with the mobile number, and
 * enters the code the stub prints in place of sending an SMS. The OTP screen is launched from the
 * intent the login screen started, and a correct code leads to the exam list with the user stored
 * in preferences. Wrong codes, unregistered or already registered numbers and empty fields end in
 * toasts, with no screen started.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.OtpActivity;
import com.calvevia.neuroonetrichy.Common.PreferenceManager;
import com.calvevia.neuroonetrichy.Connection.LoginActivity;
import com.calvevia.neuroonetrichy.Connection.UserRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MobileLoginTest extends AppTest {

    /** LoginActivity asks for its permissions as it opens; that request is no screen of the app. */
    private LoginActivity loginScreen() {
        LoginActivity login = launch(LoginActivity.class, null);
        // Consumes the permission request intent so that a later startedFrom returns the OTP
        // screen's intent.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    /** Asks for a code with the mobile number; the OTP screen opens for a registered one. */
    private OtpActivity askForCode(String mobile) {
        LoginActivity login = loginScreen();
        type(login, R.id.edMobileNumber, mobile);
        login.findViewById(R.id.btLogin).performClick();
        // The OTP screen gets whatever the login screen put in the intent, such as the mobile
        // number.
        return launch(OtpActivity.class, startedFrom(login));
    }

    /** The code the stub printed as the SMS it would have sent. */
    private String smsCode() {
        // The stub prints the SMS once the code request reaches it, so the wait covers the
        // asynchronous request.
        waitFor(() -> stubSaid("your OTP is") != null);
        String sms = stubSaid("your OTP is");
        // The code is the last space-separated word of the latest SMS line, so a line ending "your
        // OTP is 123456" yields "123456".
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }

    @Test
    public void newUserRegistersAndLogsInWithTheTextedCode() {
        UserRegisterActivity register = launch(UserRegisterActivity.class, null);
        type(register, R.id.edName, "Meena Iyer");
        type(register, R.id.edMobile, "9123456780");
        type(register, R.id.edPincode, "600001");
        register.findViewById(R.id.btRegister).performClick();
        // A successful registration returns to the mobile login screen.
        assertEquals(LoginActivity.class.getName(), startedFrom(register).getComponent().getClassName());
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());

        OtpActivity otp = askForCode("9123456780");
        type(otp, R.id.edOtp, smsCode());
        otp.findViewById(R.id.btVerify).performClick();
        assertEquals(ExamListActivity.class.getName(), startedFrom(otp).getComponent().getClassName());
        String userId = PreferenceManager.getUserValue(otp);
        // The stub gives the newly registered user id 502. The stored user model must carry the
        // same id as the plain user value.
        assertEquals("502", userId);
        assertEquals(userId, PreferenceManager.getUserModelData(otp).getUserid());
    }

    @Test
    public void wrongCodeAndUnregisteredMobileGiveToasts() {
        // 9876543210 is a number the stub already knows as registered.
        OtpActivity otp = askForCode("9876543210");
        // Picks a code that cannot equal the one sent: "000000" unless that was the real code, in
        // which case "111111".
        type(otp, R.id.edOtp, smsCode().equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btVerify).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());

        LoginActivity login = loginScreen();
        // 9000000009 is unknown to the stub, so the reply reports it as not registered.
        type(login, R.id.edMobileNumber, "9000000009");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> "Mobile Number is Not Registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndATakenMobileAreRefused() {
        OtpActivity otp = askForCode("9876543210");
        // An empty code is refused locally, so the toast is immediate.
        otp.findViewById(R.id.btVerify).performClick();
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());

        UserRegisterActivity register = launch(UserRegisterActivity.class, null);
        type(register, R.id.edMobile, "9876543210");
        register.findViewById(R.id.btRegister).performClick();
        assertEquals("Please Enter Name and Mobile Number", ShadowToast.getTextOfLatestToast());
        // The missing name stopped the request, so the stub never saw userRegistration.
        assertNull(stubSaid("userRegistration"));

        type(register, R.id.edName, "Ravi Kumar");
        register.findViewById(R.id.btRegister).performClick();
        // With both fields filled, the request goes out and the stub refuses the taken number.
        waitFor(() -> "Mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
